package com.drarovel.all_in_one.taxi.boltui;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The taxi part's main screen in its other design.
 */
public class BoltMainActivity extends PlainScreenActivity {

    public BoltMainActivity() {
        super(R.string.taxi);
    }
}
