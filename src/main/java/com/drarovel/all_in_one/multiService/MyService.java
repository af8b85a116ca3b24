package com.drarovel.all_in_one.multiService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service. The splash prepares its intent; nothing in the app starts it.
 */
public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
