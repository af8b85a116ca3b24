package com.drarovel.all_in_one.multiService.ui;

import com.drarovel.all_in_one.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void bio() {
        ShadowLog.stream = System.out;
        try (AppHost host = new AppHost()) {
            host.backend.config.getAsJsonObject("general_config").addProperty("user_face_recognition", true);
            host.signIn().start(MultiServiceSplashScreen.class);
            System.out.println("SCREEN " + host.screen());
            System.out.println("FRAGS " + ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager().getFragments());
            System.out.println("QUEUE " + shadowOf(Looper.getMainLooper()).isIdle() + " next " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            host.settle();
            System.out.println("SCREEN2 " + host.screen());
        }
    }
}
