package com.drarovel.all_in_one.multiService.ui.signup;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * Opened from the intro and login screens; shown here in its plainest form.
 */
public class SignUpScreenActivity extends PlainScreenActivity {

    public SignUpScreenActivity() {
        super(R.string.sign_up);
    }
}
