/*
 * Declares the time-slot call for Retrofit, which turns it into a POST to BASE_URL plus the path,
 * answered as one ModelTimeSlots.
 */
package com.drarovel.all_in_one.handyman.apis;

import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.drarovel.all_in_one.handyman.apis.requestbodies.TimeSlotsHandyManRequestBody;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The handyman calls made through Retrofit (base URL {@link #BASE_URL}).
 */
public interface HandyManApiService {

    String BASE_URL = "https://backend.example/public/api/user/";

    /**
     * The access token and locale go as headers, and the body is written as JSON by the Gson
     * converter.
     */
    @POST("handyman/get-time-slots")
    Single<ModelTimeSlots> getTimeSlotsHandyman(@Header("Authorization") String accessToken, @Body TimeSlotsHandyManRequestBody body, @Header("locale") String language);
}
