package com.drarovel.all_in_one.multiService.baseClass;

import android.os.Bundle;
import android.widget.TextView;

import com.drarovel.all_in_one.R;

/**
 * A screen of a part of the app that is only opened from here: it shows its name.
 */
public class PlainScreenActivity extends BaseActivity {

    private final int name;

    protected PlainScreenActivity(int name) {
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(name);
    }
}
