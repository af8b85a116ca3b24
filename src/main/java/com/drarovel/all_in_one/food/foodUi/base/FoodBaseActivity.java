/*
 * Fixes the order of setup for food screens in onCreate: layout, then injection through a new
 * component built on the application's component, then view binding, then the subclass's setup and
 * observers. Subclasses give the layout id and, in getDependancies, call the component's injection
 * method so that viewModel and sessionManager get set.
 */
package com.drarovel.all_in_one.food.foodUi.base;

import android.os.Bundle;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.di.components.DaggerActivityComponent;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * A food screen: its layout, its injected view model and session, its bound views, then its own setup and observers.
 */
public abstract class FoodBaseActivity<VM> extends BaseActivity {

    @Inject
    protected VM viewModel;

    @Inject
    protected SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideId());
        // Injection runs after setContentView and before ButterKnife and setupView, so setupView
        // can use both the bound views and the injected fields.
        getDependancies(DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).applicationComponent).build());
        ButterKnife.bind(this);
        setupView(savedInstanceState);
        bindObserver();
    }

    protected abstract int provideId();

    protected abstract void getDependancies(ActivityComponent activityComponent);

    protected abstract void setupView(Bundle savedInstanceState);

    protected void bindObserver() {
    }
}
