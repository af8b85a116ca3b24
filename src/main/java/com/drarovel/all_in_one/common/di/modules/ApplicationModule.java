/*
 * Gives Dagger the app-wide objects: the Application as the Context, a SessionManager built on it,
 * and a Retrofit NetworkService on MyApplication's shared OkHttpClient. The Application passed to
 * the constructor backs every provider.
 */
package com.drarovel.all_in_one.common.di.modules;

import android.app.Application;
import android.content.Context;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    SessionManager provideSessionManager() {
        return new SessionManager(application);
    }

    /**
     * Unscoped, so each injection builds a new Retrofit client. Gson parses the bodies, and the
     * RxJava 2 adapter lets service methods return types such as Single.
     */
    @Provides
    NetworkService provideNetworkService() {
        return new Retrofit.Builder()
                .baseUrl(NetworkService.BASE_URL)
                .client(MyApplication.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetworkService.class);
    }
}
