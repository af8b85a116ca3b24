package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;

import dagger.Component;

/**
 * What the grocery screens get injected: the application's parts and the list layout.
 */
@Component(dependencies = ApplicationComponent.class, modules = GroceryActivityModule.class)
public interface GroceryActivityComponent {

    void injection(GroceryCartActivity activity);
}
