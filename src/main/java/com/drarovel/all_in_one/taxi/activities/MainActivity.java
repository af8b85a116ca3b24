/*
 * A screen with nothing of its own: it only passes the taxi title string to PlainScreenActivity.
 */
package com.drarovel.all_in_one.taxi.activities;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The taxi part's main screen.
 */
public class MainActivity extends PlainScreenActivity {

    public MainActivity() {
        super(R.string.taxi);
    }
}
