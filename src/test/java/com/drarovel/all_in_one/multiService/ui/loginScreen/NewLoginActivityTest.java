/*
 * Takes a new user from the splash through the intro to NewLoginActivity and checks each way in:
 * phone or email with a password, OTP, demo and Skip. It also checks the refusals, the
 * country-code choice, the password toggle, and the links to forgot password, back and sign-up.
 * toLogin also asserts that the login screen is current, and login returns the backend's login
 * config so a test can switch the mode. Every test makes its config edits before calling toLogin.
 * assertHomeWith is the shared success check: the home must be the only activity, and the session
 * must be logged in with the given first name and a token.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    /** Starts the app as a new user does and goes from the intro to the login screen. */
    private static AppHost toLogin(AppHost host) {
        // intro_login is tapped on the screen the splash leads to. For a new user that screen is
        // the intro, as MultiServiceSplashScreenTest checks.
        host.start(MultiServiceSplashScreen.class).tap("intro_login");
        assertEquals(host.screen(), NewLoginActivity.class, host.current().getClass());
        return host;
    }

    private static JsonObject login(AppHost host) {
        return host.backend.config.getAsJsonObject("login");
    }

    private static void assertHomeWith(AppHost host, String firstName) {
        assertEquals(host.screen(), MultiHomeScreenActivity.class, host.current().getClass());
        // A size of one means the splash, intro and login screens have all finished, so back from
        // the home cannot return to them.
        assertEquals(1, host.activities().size());
        SessionManager session = new SessionManager(host.app);
        assertTrue(session.isLoggedIn());
        assertEquals(firstName, session.getUserDetails().get(SessionManager.USER_FIRST_NAME));
        // The stored access token must begin with "Bearer ", so it is kept with its scheme prefix.
        assertTrue(session.getAccessToken().startsWith("Bearer "));
    }

    @Test
    public void aUserLogsInWithPhoneAndPassword() {
        try (AppHost host = toLogin(new AppHost())) {
            host.type("edt_phone_login", "9876543210").type("edt_pass_login", "secret12").tap("login_btn");

            assertHomeWith(host, "Asha");
            assertEquals("INR", new SessionManager(host.app).getUserDetails().get(SessionManager.CURRENCY));
            assertEquals("9876543210", new SessionManager(host.app).getUserDetails().get(SessionManager.USER_PHONE));
            // The password entered is not kept: USER_PASSWORD reads as an empty string after a
            // successful login.
            assertEquals("", new SessionManager(host.app).getUserDetails().get(SessionManager.USER_PASSWORD));
        }
    }

    @Test
    public void aUserWhoOwesDocumentsGetsTheDocumentScreenAndIsNotLoggedIn() {
        try (AppHost host = new AppHost()) {
            // With user_document true, the Kenyan user's login must open DocumentActivity and
            // leave the session logged out.
            host.backend.config.getAsJsonObject("general_config").addProperty("user_document", true);
            toLogin(host).tap("country_code_dialog").tap("+254 Kenya");
            host.type("edt_phone_login", "712345678").type("edt_pass_login", "secret34").tap("login_btn");

            assertEquals(host.screen(), DocumentActivity.class, host.current().getClass());
            assertFalse(new SessionManager(host.app).isLoggedIn());
        }
    }

    @Test
    public void aUserLogsInWithEmailAndPassword() {
        try (AppHost host = new AppHost()) {
            // Email on and phone off turn the phone field's hint into Enter email and remove the
            // country-code row. The same edt_phone_login field then takes the address.
            login(host).addProperty("email", true);
            login(host).addProperty("phone", false);
            toLogin(host);
            EditText field = (EditText) host.find("edt_phone_login");
            assertEquals("Enter email", field.getHint().toString());
            assertNull(host.find("ll_country_code"));

            host.type("edt_phone_login", "asha@example.com").type("edt_pass_login", "secret12").tap("login_btn");

            assertHomeWith(host, "Asha");
        }
    }

    @Test
    public void aUserLogsInWithTheOtpAndAWrongOneIsRefused() {
        try (AppHost host = new AppHost()) {
            // With OTP on, the password row is absent. btnLoginWithOtp opens VerifyOtpForLogin
            // with the number prefixed by +91.
            login(host).addProperty("otp", true);
            toLogin(host);
            assertNull(host.find("llPassword"));

            host.type("edt_phone_login", "9876543210").tap("btnLoginWithOtp");
            assertEquals(host.screen(), VerifyOtpForLogin.class, host.current().getClass());
            assertEquals("+919876543210", host.current().getIntent().getStringExtra("Phone"));
            // The expected code is taken from the otp extra. 0000 must be refused with a toast and
            // keep the verify screen, and only the extra's code then succeeds.
            String otp = host.current().getIntent().getStringExtra("otp");

            host.type("edt_otp", "0000").tap("btn_verify_otp");
            assertEquals("The OTP is not correct", host.toast());
            assertEquals(VerifyOtpForLogin.class, host.current().getClass());

            host.type("edt_otp", otp).tap("btn_verify_otp");
            assertHomeWith(host, "Asha");
        }
    }

    @Test
    public void theOtpGoesToTheVerifyScreenForTheNumberWithoutItsLeadingZero() {
        try (AppHost host = new AppHost()) {
            login(host).addProperty("otp", true);
            // maxNumPhone 11 on the first country lets eleven digits be typed. The leading 0 of
            // 09876543210 is dropped, giving +919876543210.
            host.backend.config.getAsJsonArray("countries").get(0).getAsJsonObject().addProperty("maxNumPhone", 11);
            toLogin(host).type("edt_phone_login", "09876543210").tap("btnLoginWithOtp");
            assertEquals("+919876543210", host.current().getIntent().getStringExtra("Phone"));

            host.type("edt_otp", host.current().getIntent().getStringExtra("otp")).tap("btn_verify_otp");
            assertHomeWith(host, "Asha");
        }
    }

    @Test
    public void theDemoLoginOpensHomeWithTheDemoInstructions() {
        try (AppHost host = toLogin(new AppHost())) {
            // The demo button logs in as Test. The home receives DEMO_LOGIN "1" and shows the demo
            // notice.
            host.tap("btnLoginDemo");

            assertHomeWith(host, "Test");
            assertEquals("1", host.current().getIntent().getStringExtra("DEMO_LOGIN"));
            assertNotNull(host.find("You are using the demo account: orders you place are not delivered."));
        }
    }

    @Test
    public void skipLogsInWithTheFixedCredentials() {
        try (AppHost host = toLogin(new AppHost())) {
            host.tap("Skip");

            assertHomeWith(host, "Test");
            // Skip also logs in as Test, but with DEMO_LOGIN "0", so the demo notice is tied to
            // the demo button only.
            assertEquals("0", host.current().getIntent().getStringExtra("DEMO_LOGIN"));
        }
    }

    @Test
    public void emptyFieldsAndWrongCredentialsAreRefused() {
        try (AppHost host = toLogin(new AppHost())) {
            // An empty phone, and then an empty password, each give Required field missing, and no
            // progress indicator appears, so no request is made.
            host.tap("login_btn");
            assertEquals("Required field missing", host.toast());
            host.type("edt_phone_login", "9876543210").tap("login_btn");
            assertEquals("Required field missing", host.toast());
            assertNull(host.find("progressIndicator"));

            // A wrong password and an unknown number both give the same mismatch toast, keep the
            // login screen, and leave the session logged out.
            host.type("edt_pass_login", "wrong").tap("login_btn");
            assertEquals("The phone number or email and the password do not match", host.toast());
            host.type("edt_phone_login", "9000000000").type("edt_pass_login", "secret12").tap("login_btn");
            assertEquals("The phone number or email and the password do not match", host.toast());
            assertEquals(NewLoginActivity.class, host.current().getClass());
            assertFalse(new SessionManager(host.app).isLoggedIn());
        }
    }

    @Test
    public void theCountryCodeComesFromTheConfiguredCountries() {
        try (AppHost host = toLogin(new AppHost())) {
            // The default code is +91 and the dialog lists +91 India.
            assertEquals("+91", host.text("country_code_dialog"));
            host.tap("country_code_dialog");
            assertNotNull(host.find("+91 India"));

            host.tap("+254 Kenya");
            assertEquals("+254", host.text("country_code_dialog"));
            host.type("edt_phone_login", "7123456789");
            // After Kenya is picked, the typed 7123456789 is cut to 712345678, so the field length
            // follows the chosen country.
            assertEquals("712345678", host.text("edt_phone_login"));

            host.type("edt_pass_login", "secret34").tap("login_btn");
            assertHomeWith(host, "Ravi");
        }
    }

    @Test
    public void theCountryPickerOffersTheConfiguredCountries() {
        try (AppHost host = new AppHost()) {
            // app_isocode_list true replaces the code button with a CountryCodePicker set to IN.
            // After setCountryForNameCode("KE"), the same nine-digit cut applies.
            host.backend.config.addProperty("app_isocode_list", true);
            CountryCodePicker picker = (CountryCodePicker) toLogin(host).find("country_code");
            assertNull(host.find("country_code_dialog"));
            assertEquals("IN", picker.getSelectedCountryNameCode());

            picker.setCountryForNameCode("KE");
            host.type("edt_phone_login", "7123456789");
            assertEquals("712345678", host.text("edt_phone_login"));
        }
    }

    @Test
    public void thePasswordShowsAndHidesAndTheLinksLeadOn() {
        try (AppHost host = toLogin(new AppHost())) {
            TextView password = (TextView) host.find("edt_pass_login");
            // passwordshow removes the PasswordTransformationMethod and passwordhide restores it.
            host.tap("passwordshow");
            assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
            host.tap("passwordhide");
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

            host.tap("forgot_password");
            assertEquals(NewForgotPassoword.class, host.current().getClass());
            // back from forgot password returns to the login screen, and llBack from there leads
            // to the intro.
            host.back().tap("llBack");
            assertEquals(IntroActivity.class, host.current().getClass());

            // back from sign-up lands on the intro, so the login screen is not kept beneath
            // SignUpScreenActivity.
            host.tap("intro_login").tap("signup_btn");
            assertEquals(SignUpScreenActivity.class, host.current().getClass());
            host.back();
            assertEquals(IntroActivity.class, host.current().getClass());
        }
    }

    @Test
    public void withRegistrationByPhoneTheHintPickerIsOfferedAndTheScreenGoesOnWithoutIt() {
        try (AppHost host = toLogin(new AppHost())) {
            // The first outside intent must be the Google phone-number hint picker. With no
            // result, the login screen stays current and the phone field stays empty.
            assertTrue(host.outside().toString(), host.outside().get(0).contains("com.google.android.gms.auth.api.credentials.PICKER"));

            assertEquals(NewLoginActivity.class, host.current().getClass());
            assertEquals("", host.text("edt_phone_login"));
        }
    }
}
