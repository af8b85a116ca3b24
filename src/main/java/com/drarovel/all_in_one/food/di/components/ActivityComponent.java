/*
 * Dagger component that injects the food cart screen from the application component's bindings.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface ActivityComponent {

    void injection(CartActivity activity);
}
