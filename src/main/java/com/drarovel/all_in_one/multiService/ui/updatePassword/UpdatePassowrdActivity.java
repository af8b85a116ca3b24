package com.drarovel.all_in_one.multiService.ui.updatePassword;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * Opened from the login screen; shown here in its plainest form.
 */
public class UpdatePassowrdActivity extends PlainScreenActivity {

    public UpdatePassowrdActivity() {
        super(R.string.update_password);
    }
}
