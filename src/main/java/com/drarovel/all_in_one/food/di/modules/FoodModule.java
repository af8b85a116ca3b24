package com.drarovel.all_in_one.food.di.modules;

import android.content.Context;
import android.location.Geocoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

/**
 * What the food screens get besides the application's parts: a list's layout manager and the geocoder.
 */
@Module
public class FoodModule {

    @Provides
    LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Provides
    Geocoder provideGeocoder(Context context) {
        return new Geocoder(context);
    }
}
