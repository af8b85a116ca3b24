/*
 * Dagger component injecting the food main fragment from the application component's bindings plus
 * FoodModule's layout manager and geocoder.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.food.di.modules.FoodModule;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = FoodModule.class)
public interface FoodFragmentComponent {

    void inject(FoodMainFragment fragment);
}
