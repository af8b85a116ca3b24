package com.drarovel.all_in_one.multiService.baseClass;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.multiService.utils.DrarovelLog;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Tints the status bar with a colour given as "#RRGGBB"; a colour that does not parse leaves it as it is.
     */
    protected void changeStatusbarColour(String colour) {
        try {
            getWindow().setStatusBarColor(Color.parseColor(colour));
        } catch (Exception e) {
            DrarovelLog.logE("BaseActivity", "status bar colour " + colour + ": " + e.getMessage());
        }
    }
}
