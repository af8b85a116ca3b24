/*
 * Opens the place picker at once and turns its answer into a SelectedAddress returned to the
 * caller. onCreate starts the picker only on a fresh start, and the search button can start it
 * again. onActivityResult parses the picker's coordinates and name, then finishes.
 */
package com.drarovel.all_in_one.common.addAddress;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;

/**
 * Adds an address: the place picker finds the place, and the pick goes back as "address", a SelectedAddress. The
 * address search starts this screen with FLAG_ACTIVITY_FORWARD_RESULT, so the pick reaches the address search's
 * caller.
 */
public class AddAddressActivity extends BaseActivity {

    private static final int PLACE_PICKER_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // On a restore the picker was already started before, so starting it again would stack a
        // second one.
        if (savedInstanceState == null) {
            onSearchClick();
        }
    }

    @OnClick(R.id.add_address_search)
    void onSearchClick() {
        startActivityForResult(new Intent(this, NewPlacePickerActivity.class), PLACE_PICKER_REQUEST_CODE);
    }

    @OnClick(R.id.back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen open, so the user can search again.
        if (requestCode == PLACE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The address id is empty because a picked place is not a saved one; the coordinates
            // arrive as strings, and parseDouble throws on a missing one.
            setResult(RESULT_OK, new Intent().putExtra("address", new SelectedAddress("",
                    Double.parseDouble(data.getStringExtra("LATITUDE")),
                    Double.parseDouble(data.getStringExtra("LONGITUDE")),
                    data.getStringExtra("ADDRESS_NAME"))));
            finish();
        }
    }
}
