package com.drarovel.all_in_one.common.di.components;

import android.content.Context;

import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.Component;

/**
 * What the whole app shares: the application context, the session and the backend's Retrofit service.
 */
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void injection(SearchLocationActivity activity);

    Context context();

    SessionManager sessionManager();

    NetworkService networkService();
}
