package com.drarovel.all_in_one.multiService.ui.forgotpassword;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * Opened from the login screen; shown here in its plainest form.
 */
public class NewForgotPassoword extends PlainScreenActivity {

    public NewForgotPassoword() {
        super(R.string.forgot_password);
    }
}
