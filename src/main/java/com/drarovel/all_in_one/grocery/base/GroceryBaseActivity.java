package com.drarovel.all_in_one.grocery.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryActivityComponent;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import javax.inject.Inject;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The base of the grocery screens: the layout and its bound views, the injected view model and session, then the
 * screen's observers and views, in that order.
 */
public abstract class GroceryBaseActivity<V extends ViewModel> extends BaseActivity {

    @Inject
    protected V viewModel;
    @Inject
    protected SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideId());
        ButterKnife.bind(this);
        getDependancies(DaggerGroceryActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).applicationComponent)
                .build());
        bindObserver();
        setupView(savedInstanceState);
    }

    /** Hands the answer to EasyPermissions, which runs the screen's @AfterPermissionGranted method once granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected abstract void getDependancies(GroceryActivityComponent component);

    protected void bindObserver() {
    }

    protected abstract void setupView(Bundle savedInstanceState);

    protected abstract int provideId();
}
