package com.drarovel.all_in_one.common.food_grocery.ui.track;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The tracking of a food or grocery order on its way.
 */
public class TrackingOrder extends PlainScreenActivity {

    public TrackingOrder() {
        super(R.string.track_order);
    }
}
