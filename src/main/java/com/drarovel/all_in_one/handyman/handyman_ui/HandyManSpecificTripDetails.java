package com.drarovel.all_in_one.handyman.handyman_ui;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * A handyman job's details and tracking, in its plainest form.
 */
public class HandyManSpecificTripDetails extends PlainScreenActivity {

    public HandyManSpecificTripDetails() {
        super(R.string.handyman_trip_details);
    }
}
