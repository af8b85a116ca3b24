package com.drarovel.all_in_one.handyman.handyman_ui;

import android.os.Bundle;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/**
 * A handyman job's details and tracking, in its plainest form.
 */
public class HandyManSpecificTripDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.handyman_trip_details);
    }
}
