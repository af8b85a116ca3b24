package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;

import dagger.Component;

/**
 * Gives the home screen what it needs from the application's component (the local cart database).
 */
@Component(dependencies = ApplicationComponent.class)
public interface ItemHolderComponent {

    void injection(MultiHomeScreenActivity activity);
}
