package com.drarovel.all_in_one.multiService.ui.signup;

import android.os.Bundle;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/**
 * Opened from the intro and login screens; shown here in its plainest form.
 */
public class SignUpScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText("SignUpScreenActivity");
    }
}
