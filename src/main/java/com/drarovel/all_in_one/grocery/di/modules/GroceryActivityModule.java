/*
 * Gives the grocery screens a vertical LinearLayoutManager, built from the Context that the
 * component graph injects.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

@Module
public class GroceryActivityModule {

    @Provides
    static LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
}
