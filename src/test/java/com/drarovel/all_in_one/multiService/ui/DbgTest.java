package com.drarovel.all_in_one.multiService.ui;

import com.drarovel.all_in_one.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void hint() {
        try (AppHost host = new AppHost()) {
            host.start(MultiServiceSplashScreen.class);
            ShadowLog.stream = System.out;
            host.tap("intro_login");
            System.out.println("SCREEN " + host.screen());
            System.out.println("OUTSIDE " + host.outside());
            System.out.println("SENDER " + shadowOf(host.current()).getNextStartedActivityForResult());
            System.out.println("SENDER2 " + shadowOf(host.current()).peekNextStartedActivity());
            System.out.println("SENDER3 " + shadowOf(host.app).getNextStartedActivity());
        }
    }
}
