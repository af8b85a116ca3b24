/*
 * A plain screen whose only setup here is passing the delivery string resource to the shared base.
 */
package com.drarovel.all_in_one.delivery;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The delivery part's main screen.
 */
public class MainScreenActivity extends PlainScreenActivity {

    public MainScreenActivity() {
        super(R.string.delivery);
    }
}
