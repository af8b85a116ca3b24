package com.drarovel.all_in_one.handyman.handyman_ui;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * A service provider's profile, in its plainest form.
 */
public class ManProfileActivity extends PlainScreenActivity {

    public ManProfileActivity() {
        super(R.string.handyman_provider_profile);
    }
}
