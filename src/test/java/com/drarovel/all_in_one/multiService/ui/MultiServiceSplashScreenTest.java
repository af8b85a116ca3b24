/*
 * Starts MultiServiceSplashScreen under Robolectric and checks what the launch stores and where it
 * leads: the intro for a new user, the home for a signed-in one, a biometric prompt first when
 * face recognition is on, and the dialogs for an update, maintenance, no network, location off or
 * a refused configuration. Each test changes host.backend.config or a route before start. It then
 * reads SessionManager, the current activity, host.reached, host.outside() or the dialog text.
 * dialogMessage fails the test when no dialog is open, and otherwise returns the text of
 * android.R.id.message.
 */
package com.drarovel.all_in_one.multiService.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.BackendServer;
import dev.b3nedikt.restring.Restring;

@RunWith(RobolectricTestRunner.class)
public class MultiServiceSplashScreenTest {

    @Test
    public void firstStartStoresTheConfigurationAndStringsThenOpensTheIntro() {
        try (AppHost host = new AppHost()) {
            host.start(MultiServiceSplashScreen.class);

            assertEquals(host.screen(), IntroActivity.class, host.current().getClass());
            SessionManager session = new SessionManager(host.app);
            // The session must hold the country code, primary colour, logo, loader name, both
            // configured countries, the language and string version 1.0, all from the
            // configuration.
            assertEquals("IN", session.getCountryCode());
            assertEquals("#1565C0", session.getPrimaryColor());
            assertEquals("https://backend.example/images/logo.png", session.getBusinessLogo());
            assertEquals("BallPulseIndicator", session.getLoadingBar());
            assertEquals(2, session.getAppConfig().getData().getCountries().size());
            assertEquals("en", session.getLanguage());
            assertEquals("1.0", session.getUpdateStringVersion());
            // Builds a configuration in the stored language and wraps its context with Restring,
            // so R.string.loading is read through Restring for that locale and must give the
            // loading text.
            Configuration language = new Configuration(host.app.getResources().getConfiguration());
            language.setLocale(new Locale(session.getLanguage()));
            assertEquals("Getting things ready…",
                    Restring.wrapContext(host.app.createConfigurationContext(language)).getResources().getString(R.string.loading));
        }
    }

    @Test
    public void aLoggedInUserGoesHome() {
        try (AppHost host = new AppHost()) {
            host.signIn().start(MultiServiceSplashScreen.class);

            assertEquals(host.screen(), MultiHomeScreenActivity.class, host.current().getClass());
        }
    }

    @Test
    public void withFaceRecognitionTheBiometricPromptComesBeforeTheHome() {
        try (AppHost host = new AppHost()) {
            host.backend.config.getAsJsonObject("general_config").addProperty("user_face_recognition", true);
            // With user_face_recognition on, the assertion below needs BiometricPrompt in
            // host.reached ahead of MultiHomeScreenActivity. If the home were never reached,
            // indexOf would give -1 and the second comparison would fail as well.
            host.signIn().start(MultiServiceSplashScreen.class);

            // the host recognises the device's owner
            assertTrue(host.reached.toString(), host.reached.indexOf("BiometricPrompt") >= 0
                    && host.reached.indexOf("BiometricPrompt") < host.reached.indexOf("MultiHomeScreenActivity"));
            assertEquals(host.screen(), MultiHomeScreenActivity.class, host.current().getClass());
            // A single entry in host.activities() means the splash has finished and only the home
            // remains.
            assertEquals("the splash is closed", 1, host.activities().size());
        }
    }

    @Test
    public void withFirebaseTheConfigurationIsAskedForOnce() {
        try (AppHost host = new AppHost()) {
            host.backend.config.getAsJsonObject("general_config").addProperty("user_face_recognition", true);
            // Firebase notifications are switched on in the session before start, with face
            // recognition also on.
            new SessionManager(host.app).setFirebaseNotification(true);
            host.signIn().start(MultiServiceSplashScreen.class);
            // Two backs must not bring up the prompt again. The count of BiometricPrompt entries
            // in host.reached must be exactly 1.
            host.back().back();

            assertEquals(host.reached.toString(), 1, host.reached.stream().filter("BiometricPrompt"::equals).count());
        }
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateThatCanWait() {
        try (AppHost host = new AppHost()) {
            // With latest_version "1.10" the splash must offer an update. Without mandatory, Do it
            // later is offered and leads on to the intro.
            host.backend.config.getAsJsonObject("app_version").addProperty("latest_version", "1.10");
            host.start(MultiServiceSplashScreen.class);
            assertEquals("A new version of the app is available.", dialogMessage(host));

            host.tap("Do it later");
            assertEquals(IntroActivity.class, host.current().getClass());
        }
    }

    @Test
    public void aMandatoryUpdateOnlyLeadsToTheStore() {
        try (AppHost host = new AppHost()) {
            host.backend.config.getAsJsonObject("app_version").addProperty("latest_version", "1.5");
            host.backend.config.getAsJsonObject("app_version").addProperty("mandatory", true);
            host.start(MultiServiceSplashScreen.class);
            assertNull(host.find("Do it later"));

            host.tap("OK");
            assertTrue(host.outside().toString(), host.outside().get(0).contains("market://details"));
            assertEquals(MultiServiceSplashScreen.class, host.current().getClass());
        }
    }

    @Test
    public void maintenanceStopsTheApp() {
        try (AppHost host = new AppHost()) {
            // show_dialog in app_maintainance brings up the maintenance message, and OK leaves no
            // current activity.
            host.backend.config.getAsJsonObject("app_maintainance").addProperty("show_dialog", true);
            host.start(MultiServiceSplashScreen.class);
            assertEquals("The app is under maintenance. Please try again later.", dialogMessage(host));

            host.tap("OK");
            assertNull(host.current());
        }
    }

    @Test
    public void withoutNetworkTheInternetDialogRetries() {
        try (AppHost host = new AppHost()) {
            // With the network off, the internet dialog appears. Retry after the network is back
            // carries on to the intro.
            host.network(false).start(MultiServiceSplashScreen.class);
            assertEquals("It seems you are out of internet connection.", dialogMessage(host));

            host.network(true).tap("Retry");
            assertEquals(IntroActivity.class, host.current().getClass());
        }
    }

    @Test
    public void withoutLocationTheGpsDialogLeadsToTheSettings() {
        try (AppHost host = new AppHost()) {
            // With location off, the GPS dialog's button sends out the LOCATION_SOURCE_SETTINGS
            // intent.
            host.locationOff().start(MultiServiceSplashScreen.class);
            assertEquals("In order to use the app, turn on location in the settings.", dialogMessage(host));

            host.tap("Open location settings");
            assertTrue(host.outside().get(0).contains("android.settings.LOCATION_SOURCE_SETTINGS"));
        }
    }

    @Test
    public void aRefusedConfigurationShowsTheAlertAndCloses() {
        try (AppHost host = new AppHost()) {
            // When the configuration route fails, the admin alert is shown, and OK leaves no
            // current activity.
            host.backend.route("/public/api/user/configuration", call -> BackendServer.fail("No configuration"));
            host.start(MultiServiceSplashScreen.class);
            assertEquals("It seems no proper data has been added by the admin.", dialogMessage(host));

            host.tap("OK");
            assertNull(host.current());
        }
    }

    @Test
    public void aLanguageWithoutStringsCarriesOnWithTheAppsOwn() {
        try (AppHost host = new AppHost()) {
            // default_language and the first language's locale both become fr. The language is
            // stored as fr, the string version stays "0.0", and the intro still opens.
            host.backend.config.getAsJsonObject("general_config").addProperty("default_language", "fr");
            host.backend.config.getAsJsonArray("languages").get(0).getAsJsonObject().addProperty("locale", "fr");
            host.start(MultiServiceSplashScreen.class);

            assertEquals(host.screen(), IntroActivity.class, host.current().getClass());
            assertEquals("fr", new SessionManager(host.app).getLanguage());
            assertEquals("0.0", new SessionManager(host.app).getUpdateStringVersion());
        }
    }

    @Test
    public void anInvitationLinkStoresTheReferralCode() {
        try (AppHost host = new AppHost()) {
            // The referral code must be read from the invitedBy query parameter of the launch URI
            // and stored. The flow then continues to the intro.
            host.start(new Intent(host.app, MultiServiceSplashScreen.class)
                    .setData(Uri.parse("https://all-in-one-app.page.link/?invitedBy=FRIEND42")));

            assertEquals("FRIEND42", new SessionManager(host.app).getReferalCode());
            assertEquals(IntroActivity.class, host.current().getClass());
        }
    }

    private static String dialogMessage(AppHost host) {
        assertNotNull(host.screen(), host.dialog());
        TextView message = host.dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
