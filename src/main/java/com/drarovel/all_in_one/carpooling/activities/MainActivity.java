/*
 * The carpooling main screen is a plain screen titled with the carpooling string resource.
 */
package com.drarovel.all_in_one.carpooling.activities;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The carpooling part's main screen.
 */
public class MainActivity extends PlainScreenActivity {

    public MainActivity() {
        super(R.string.carpooling);
    }
}
