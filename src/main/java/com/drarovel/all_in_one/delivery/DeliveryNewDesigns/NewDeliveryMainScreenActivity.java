package com.drarovel.all_in_one.delivery.DeliveryNewDesigns;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The delivery part's main screen in its newer design.
 */
public class NewDeliveryMainScreenActivity extends PlainScreenActivity {

    public NewDeliveryMainScreenActivity() {
        super(R.string.delivery);
    }
}
