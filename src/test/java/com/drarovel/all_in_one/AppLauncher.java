package com.drarovel.all_in_one;

import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the program: the backend replacement on a loopback port and the launcher activity in Robolectric, then
 * reads a user's actions from standard input and prints the screen after each:
 * <pre>
 *   tap ID-OR-TEXT        taps a view by its id name or by the text it shows
 *   type ID TEXT          types the text into a field
 *   back                  presses back
 *   location LAT LNG      moves the device
 *   screen                prints the screen again
 *   quit
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(AppLauncher.class, "run")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        try (AppHost host = new AppHost()) {
            System.out.println("backend at " + host.backend.url());
            host.start(MultiServiceSplashScreen.class);
            print(host);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] words = line.trim().split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "tap":
                            host.tap(line.trim().substring(4).trim());
                            break;
                        case "type":
                            host.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "back":
                            host.back();
                            break;
                        case "location":
                            host.location(Double.parseDouble(words[1]), Double.parseDouble(words[2])).settle();
                            break;
                        case "screen":
                        case "":
                            break;
                        default:
                            System.out.println("? tap ID-OR-TEXT | type ID TEXT | back | location LAT LNG | screen | quit");
                            continue;
                    }
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
                print(host);
            }
        }
    }

    private static void print(AppHost host) {
        for (String screen : host.reached) {
            System.out.println("-> " + screen);
        }
        host.reached.clear();
        System.out.print(host.screen());
    }
}
