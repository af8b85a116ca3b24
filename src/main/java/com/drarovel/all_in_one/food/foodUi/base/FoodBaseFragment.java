/*
 * Spreads a food tab's setup over the fragment lifecycle: injection in onCreate through a
 * component built on the application's component, inflation in onCreateView, then view binding,
 * setupView and observers in onViewCreated. Since injection runs only in onCreate, the same view
 * model stays while the view is destroyed and remade, while binding and observers are redone each
 * time a view is made. Subclasses give the layout id and call the component's inject method in
 * getDependancies.
 */
package com.drarovel.all_in_one.food.foodUi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.food.di.components.DaggerFoodFragmentComponent;
import com.drarovel.all_in_one.food.di.components.FoodFragmentComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * A food tab: its injected view model (kept while the fragment lives), its layout and bound views, then its own
 * setup and observers.
 */
public abstract class FoodBaseFragment<VM> extends Fragment {

    @Inject
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached; by onCreate it is.
        getDependancies(DaggerFoodFragmentComponent.builder()
                .applicationComponent(((MyApplication) requireActivity().getApplication()).applicationComponent).build());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(provideId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupView(view, savedInstanceState);
        bindObserver();
    }

    protected abstract int provideId();

    protected abstract void setupView(View view, Bundle savedInstanceState);

    protected abstract void getDependancies(FoodFragmentComponent component);

    protected void bindObserver() {
    }
}
