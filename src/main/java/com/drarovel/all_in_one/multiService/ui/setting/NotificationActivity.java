/*
 * A plain screen whose only part of its own is the notifications title it gives to
 * PlainScreenActivity.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The user's notifications.
 */
public class NotificationActivity extends PlainScreenActivity {

    public NotificationActivity() {
        super(R.string.notifications);
    }
}
