package com.drarovel.all_in_one.handyman.apis;

import com.drarovel.all_in_one.common.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The handyman calls' Retrofit, over the app's one HTTP client.
 */
public class ApiClientHandyMan {

    private static ApiClientHandyMan instance;

    public final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(HandyManApiService.BASE_URL)
            .client(MyApplication.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    /** The one instance, made again when the app has made its HTTP client again. */
    public static ApiClientHandyMan getInstance() {
        if (instance == null || instance.retrofit.callFactory() != MyApplication.okHttpClient) {
            instance = new ApiClientHandyMan();
        }
        return instance;
    }
}
