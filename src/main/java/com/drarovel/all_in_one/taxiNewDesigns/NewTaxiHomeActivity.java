/*
 * Adds nothing to PlainScreenActivity but the taxi title string, handed to the base constructor.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The taxi part's home screen.
 */
public class NewTaxiHomeActivity extends PlainScreenActivity {

    public NewTaxiHomeActivity() {
        super(R.string.taxi);
    }
}
