/*
 * Runs the startup sequence that leads into the app. The steps are location permission, then
 * notification permission on Android 13 and later, then GPS, network, a location fix, and finally
 * a configuration request to the server. onResume starts the chain, and the permission results,
 * the GPS and internet dialogs and the location callback each resume it at the next step. The
 * configuration response is saved in SessionManager and the static modelAppConfiguration, then a
 * second request loads translated strings into Restring. After that the activity shows an update
 * or maintenance dialog, or routes to biometric login, the home screen or the intro screen and
 * finishes itself. The dialog flags and configRequested are the shared state that keeps repeated
 * onResume and onRestart calls from stacking dialogs or posting the configuration twice.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.MyService;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelUpdateString;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.wang.avi.AVLoadingIndicatorView;

import dev.b3nedikt.restring.Restring;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiServiceSplashScreen extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private static final String TAG = "MultiSplashActivity";

    /**
     * Holds 0 until the configuration POST is issued, then 1. fetchRemoteConfig checks it, so
     * however often the permission, GPS and location chain reaches that method, one activity
     * instance sends a single configuration request.
     */
    int configRequested =0;
    FrameLayout root;

    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    SamLocationRequestService samLocationRequestService;

    SessionManager sessionManager;

    public static Activity splash;
    private Intent serviceintent;

    ImageView splash_screen;
    ImageView splash_logo;

    ProgressBar splash_progress;
    AVLoadingIndicatorView progressIndicator;

    LinearLayout traslayout_top;

    /**
     * Each flag is set when its dialog is shown and cleared by that dialog's buttons.
     * showGPSDialog and showUpdationDialog test their own flag; the internet flag is tested only
     * by startInternetCheckProcess, not by showInternetDialog itself.
     */
    private boolean is_gps_dialog_shown = false;

    private boolean is_internet_dialog_is_shown = false;
    private boolean is_version_dialog_is_shown = false;
    /**
     * Requested with code 1. The notification set below uses code 100 and is asked for only on API
     * 33 (TIRAMISU) and later, where POST_NOTIFICATIONS is a runtime permission.
     */
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    String[] PERMISSIONS_NOTIFICATION = {
            Manifest.permission.POST_NOTIFICATIONS
    };

    String appVersionName;
    /**
     * Overwritten with the Firebase token only in the Firebase branch of fetchRemoteConfig.
     */
    String PLAYER_ID = "NA";
    /**
     * Configuration request body. As a field, it keeps its keys across fetchRemoteConfig calls and
     * each call overwrites them; the strings request builds its own local map.
     */
    HashMap<String, String> data = new HashMap<>();
    ApiManagerNew apiManager;
    ObjectMapper mapper = new ObjectMapper();
    /**
     * Filled as decimal strings by the location callback. They stay empty and are sent that way
     * when executeService throws before delivering a fix.
     */
    String LATITUDE = "";
    String LONGITUDE = "";
    /**
     * Set from the configuration response in onFetchComplete. The update, maintenance and login
     * steps read it, so they may only run after that response has been parsed.
     */
    public static ModelAppConfiguration modelAppConfiguration;


    TextView loadingTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        apiManager = new ApiManagerNew(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_service_splash_screen);
        // Must follow setContentView, because the generated binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        samLocationRequestService = new SamLocationRequestService(this, true);
        sessionManager = new SessionManager(this);
        splash = this;
        serviceintent = new Intent(this, MyService.class);

        // Reads a pending Firebase Dynamic Link from the launch intent and saves its invitedBy
        // query value as the referral code. The listener is tied to this activity, so it is
        // removed if the activity stops first.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Log.d("Normalsign", "Successful");
                        Uri deeplink = null;
                        if (pendingDynamicLinkData != null) {
                            deeplink = pendingDynamicLinkData.getLink();
                        }
                        Log.d("Normalsign", deeplink + "");
                        FirebaseAuth.getInstance().getCurrentUser();
                        if (deeplink != null) {
                            // getBooleanQueryParameter returns false when the parameter is missing
                            // or equals false or 0, so a link with invitedBy=0 stores no code.
                            if (deeplink.getBooleanQueryParameter("invitedBy", false)) {
                                referrerUid = deeplink.getQueryParameter("invitedBy");
                                Log.d("Normalsign", referrerUid + "");
                                sessionManager.setReferalCode(referrerUid + "");
                            }
                        }
                    }
                });


        int currenApiVersion = android.os.Build.VERSION.SDK_INT;

        // Must run before any navigation, since appVersionName is passed as the app_version extra
        // to the home screen.
        getAppVersionCode();

        /*
         *    Loading business logo image on splash
         */
        Glide.with(this)
                .load(R.drawable.app_logo)
                .into(splash_logo);


        /*
         *   Reading the OneSignal subscription state
         */

        try {
            // Reads the OneSignal subscription state and logs the player ID; any exception here is
            // ignored so startup goes on.
            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            String userID = status.getSubscriptionStatus().getUserId();
            boolean pushStatus = status.getPermissionStatus().getEnabled();
            boolean subscriptionStatus = status.getSubscriptionStatus().getSubscribed();
            boolean userSubscriptionSetting = status.getSubscriptionStatus().getUserSubscriptionSetting();
            status.getSubscriptionStatus().getUserId();
            String getPushToken = status.getSubscriptionStatus().getPushToken();
            DrarovelLog.logI(TAG, "Player ID = " + status.getSubscriptionStatus().getUserId());
        } catch (Exception e) {

        }


        try {
            // Logs the current Firebase instance token; failures are ignored.
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.e("**Firebase", token + "");
        } catch (Exception e) {

        }


        // Also added by fetchPlayerId; playerIdTimer removes it before fetchPlayerId adds it back.
        OneSignal.addSubscriptionObserver(osSubscriptionObserver);






        /*
         *    Logging the signing key hash
         */

        try {
            // Hashes each signing certificate of the package named here with SHA-1 and logs the
            // digest Base64-encoded. If that package is not installed, nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.example.user",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT) + " com.example.user");
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }


    /**
     * setNegativeButtonText is required here: build() throws without it when device credentials
     * are not allowed.
     */
    private BiometricPrompt.PromptInfo getBiometricPrompt() {
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for my app")
                .setSubtitle("Login with your biometric credential")
                .setNegativeButtonText("cancel");
        return builder.build();

    }

    /**
     * The main executor delivers the callbacks on the main thread, so they can touch views and
     * start activities directly.
     */
    private BiometricPrompt getBiometricPromptHandler() {
        return new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {


            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.e("###", errorCode + " " + errString);
                // With no enrolled biometrics, the user is let through after a toast, as if
                // authentication had succeeded. The negative button finishes the splash. Any other
                // error code is only logged and leaves the overlay visible.
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    Toast.makeText(MultiServiceSplashScreen.this, "" + errString, Toast.LENGTH_SHORT).show();
                    onBiometricSuccess();


                } else if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    finish();
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                onBiometricSuccess();

            }

            // A failed match only notifies; the prompt stays open for another attempt.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });
    }

    /**
     * Hides the overlay shown during the prompt, opens the home screen with the version extra and
     * finishes. If starting it throws, the splash stays open.
     */
    private void onBiometricSuccess() {

        traslayout_top.setVisibility(View.GONE);
        try {
            startActivity(new Intent(this, MultiHomeScreenActivity.class).putExtra("app_version", appVersionName));
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * Runs before onCreate, so sessionManager is not yet set and a SessionManager on newBase is
     * used. The saved language becomes the default locale and the resource configuration. Restring
     * wraps the context so the strings it holds replace the packaged ones.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String languageCode = new SessionManager(newBase).getLanguage() + "";
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        newBase.getResources().updateConfiguration(config, newBase.getResources().getDisplayMetrics());
        super.attachBaseContext(Restring.wrapContext(newBase));
    }

    /**
     * Reads this app's own versionName from PackageManager into appVersionName.
     */
    private void getAppVersionCode() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appVersionName = info.versionName;
    }

    /**
     * With a connection, asks the location service for a fix and continues from its callback.
     * Without one, shows the internet dialog unless it is already up.
     */
    private void startInternetCheckProcess() {
        DrarovelLog.logI(TAG, "Now Checking net Connectivity");
        if (AppUtils.isNetworkConnected(this)) {
            DrarovelLog.logI(TAG, "Internet Connectivity Status true");
            try {
                // The callback stores the coordinates and saves the country code of the first
                // geocoded address, then fetches the configuration. A geocoder IOException is
                // logged and the fetch still happens.
                samLocationRequestService.executeService(location -> {
                    LATITUDE = "" + location.getLatitude();
                    LONGITUDE = "" + location.getLongitude();
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    try {
                        List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        // getFromLocation can return null or an empty list when no address
                        // matches; then no country code is saved.
                        if (null != listAddresses && listAddresses.size() > 0) {
                            String countryCode = listAddresses.get(0).getCountryCode();
                            sessionManager.setCountrCode("" + countryCode);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fetchRemoteConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                });
            } catch (Exception e) {
                // If executeService itself throws, the configuration is fetched at once without
                // coordinates.
                try {
                    fetchRemoteConfig();
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        } else {
            DrarovelLog.logI(TAG, "Internet Connectivity Status false, Now Showing Internet Dialog");
            if (!is_internet_dialog_is_shown) {
                showInternetDialog();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs on return, for example from the location settings, and shows the GPS dialog again if
     * GPS is still off. onResume follows and calls startGPSCheck, and is_gps_dialog_shown stops it
     * from showing a second copy.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!AppUtils.checkGPSisOnOrNot(this)) {
            showGPSDialog();
        }
    }

    /**
     * Because this runs each time the activity comes to the front, the chain restarts from the
     * first missing permission after any other screen closes. The order is location (code 1), then
     * notifications on API 33+ (code 100), then the GPS check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!AppUtils.hasPermissions(this, PERMISSIONS_NOTIFICATION)) {
                    DrarovelLog.logI("MultiHomeScreenActivity", "Checking Permission On Splash");
                    ActivityCompat.requestPermissions(this, PERMISSIONS_NOTIFICATION, 100);
                } else {
                    startGPSCheck();
                }
            } else {
                startGPSCheck();
            }
        }
    }


    /**
     * Builds the configuration body from device, location and session values and posts it tagged
     * APP_CONFIGURATIONS. player_id is the Firebase token when the session's Firebase setting is
     * on; otherwise it is the OneSignal user ID, or an empty string when OneSignal has none.
     * Exceptions are left to the callers, which catch and log them.
     */
    private void fetchRemoteConfig() throws Exception {
        if (AppUtils.isNetworkConnected(this)) {
            DrarovelLog.logI(TAG, "Started fetching Configurations");
            data.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            data.put("c_lat", "latitude");
            data.put("c_long", "longitude");
            data.put("apk_version", "" + "1.4");
            data.put("language_code", "some language code ");
            data.put("manufacture", "" + Build.MANUFACTURER);
            data.put("model", "" + Build.MODEL);
            data.put("device", "" + 1);
            data.put("operating_system", "" + Build.VERSION.SDK_INT);
            data.put("package_name", "com.example.user");
            data.put("latitude", "" + LATITUDE);
            data.put("longitude", "" + LONGITUDE);

            // user_id is added only for a logged-in session.
            if (sessionManager.isLoggedIn()) {
                data.put("user_id", sessionManager.getUserDetails().get("user_id"));
            }

            if(sessionManager.getFirebaseNotification()==true){
                PLAYER_ID = FirebaseInstanceId.getInstance().getToken() + "";
                Log.e("#####playidfire", PLAYER_ID);
                data.put("player_id", "" + FirebaseInstanceId.getInstance().getToken());

                try {
                    // The flag is set before the call, so a later pass through this method, during
                    // or after the request, does not post again.
                    if (configRequested == 0) {
                        configRequested = 1;
                        apiManager._post_with_secreteonly("APP_CONFIGURATIONS", GET_APP_CONFIGURATION_URL, data, sessionManager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else {
                // In this branch the guard also covers reading the OneSignal ID, so later passes
                // add no player_id and send nothing.
                if(configRequested==0){
                    if (OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId()==null){
                        data.put("player_id", "");
                    }else {
                        data.put("player_id", "" + OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
                    }
                    configRequested=1;
                    apiManager._post_with_secreteonly("APP_CONFIGURATIONS", GET_APP_CONFIGURATION_URL, data, sessionManager);
                }
            }

        } else {

            // Reached when connectivity drops between startInternetCheckProcess and this check.
            // This path does not test is_internet_dialog_is_shown first.
            showInternetDialog();
        }
    }
    String referrerUid;
    /**
     * Returns a small translation map for a locale. The English entries apply to any locale whose
     * string form is en. The US entries are added only when the argument is the Locale.US instance
     * itself, since that check compares references. Any other locale gets an empty map.
     */
    public Map<String, CharSequence> getStrings(Locale locale) {
        Map<String, CharSequence> translationMap = new HashMap<String, CharSequence>();
        if (locale.toString().equals(Locale.ENGLISH + ""))
        {

            translationMap.put("place_order", "Bfhbefrvhbhvb");

            translationMap.put("payment_methods", "Sample????");
        }
        else if (locale==Locale.US)
        {
            translationMap.put("LOGIN_ACTIVITY__loginnnnn", "Login Button button");
            translationMap.put("LOGIN_ACTIVITY__new_here_sign_up", "Subtitle US (from restring).");
        }


        return translationMap;
    }



    private static final String GET_APP_CONFIGURATION_URL = "https://server.example/public/api/user/configuration";

    /**
     * Used as both the request URL and the tag that onFetchComplete switches on. It can label a
     * case because it is a static final String constant.
     */
    private static final String POST_STRING_URL = "https://server.example/public/api/user/getString";

    /**
     * Picks the next screen from the configuration and the session. With face recognition on, a
     * logged-in user goes through the biometric prompt over the traslayout_top overlay and anyone
     * else goes to the intro. With it off, a logged-in user goes straight to the home screen.
     */
    private void startCheckingLoginProcedure() {
        if (modelAppConfiguration.getData().getGeneral_config().isUser_face_recognition()) {
            if (new SessionManager(this).isLoggedIn()) {
                traslayout_top.setVisibility(View.VISIBLE);
                BiometricPrompt biometricPrompt = getBiometricPromptHandler();
                biometricPrompt.authenticate(getBiometricPrompt());
            } else {
                // On this path finish runs even if starting the intro throws. On the home-screen
                // path below, finish sits inside the try.
                try {
                    startActivity(new Intent(MultiServiceSplashScreen.this, IntroActivity.class));
                } catch (Exception e) {

                }
                finish();
            }

        } else {

            if (new SessionManager(this).isLoggedIn()) {
                DrarovelLog.logI(TAG, "Driver is logged in and now launching TrialActivity");
                try {
                    startActivity(new Intent(this, MultiHomeScreenActivity.class).putExtra("app_version", appVersionName));
                    finish();
                } catch (Exception e) {

                }

            } else {
                startActivity(new Intent(this, IntroActivity.class));
                finish();
            }
        }
    }

    /**
     * Settles the session language against the stored configuration. A non-empty saved language is
     * kept. Otherwise the configured default is used when its locale is in the language list, or
     * en when it is not. An empty list changes nothing. Example: list en, ar with default fr and
     * no saved language reaches the last entry unmatched and saves en.
     */
    private void setlanguage() {

        String defaultlanguage = sessionManager.getAppConfig().getData().getGeneral_config().getDefault_language();
        for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
            if (sessionManager.getAppConfig().getData().getLanguages().get(i).getLocale().equals(defaultlanguage)) {
                sessionManager.setLanguage(
                        (sessionManager.getLanguage() != null && !sessionManager.getLanguage().equals(""))
                                ? sessionManager.getLanguage()
                                : defaultlanguage);
                break;
            } else {
                if (i == sessionManager.getAppConfig().getData().getLanguages().size() - 1) {
                    sessionManager.setLanguage(
                            (sessionManager.getLanguage() != null && !sessionManager.getLanguage().equals(""))
                                    ? sessionManager.getLanguage()
                                    : "en");
                    break;
                }
            }
        }

    }


    /*
     * Function, show GPS dialog
     * if it is turn off
     * Positive button opens the location settings
     * Cancel button finishes the activity
     */
    public void showGPSDialog() {

        // The flag stops onRestart and onResume from stacking two dialogs. Only the settings
        // button resets it, since cancel finishes the activity.
        if (!is_gps_dialog_shown) {
            DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must choose settings or cancel. The check runs again
            // from onRestart and onResume when they come back.
            builder.setCancelable(false);
            builder.setTitle(R.string.enable_app_location);
            builder.setMessage(R.string.in_order_to_use_app_settings)
                    .setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(onGPS);
                            dialog.dismiss();
                            is_gps_dialog_shown = false;
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });


            AlertDialog alert = builder.create();
            alert.show();
            is_gps_dialog_shown = true;
        }

    }

    /**
     * Retry reruns startInternetCheckProcess from the start, and cancel finishes the splash.
     * Unlike the other dialogs, this one keeps the default cancelable setting.
     */
    private void showInternetDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        is_internet_dialog_is_shown = false;
                        startInternetCheckProcess();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });


        AlertDialog alert = builder.create();
        alert.show();
        is_internet_dialog_is_shown = true;
    }

    /**
     * Shows the server's version message. OK opens the store page with the market scheme and falls
     * back to the web address when no app handles it. Only an optional update adds do-it-later,
     * which continues to the maintenance dialog or the login step. A mandatory update gives no way
     * to continue into the app from here.
     */
    private void showUpdationDialog(boolean isMandatory, String message) {
        if (!is_version_dialog_is_shown) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            is_version_dialog_is_shown = false;
                            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
            if (!isMandatory) {

                builder.setNegativeButton(R.string.do_it_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                is_version_dialog_is_shown = false;
                                if (modelAppConfiguration.getData().getApp_maintainance().isShow_dialog()) {
                                    showAppmaintainanceDialog();
                                } else {
                                    startCheckingLoginProcedure();
                                }

                            }
                        });
            }


            builder.show();
            is_version_dialog_is_shown = true;
        }
    }


    /**
     * Mirrors onResume for the two request codes. After the location grant (code 1) it asks for
     * notifications on API 33+ or moves to the GPS check. After the notification grant (code 100)
     * it starts the GPS check. A denial only logs, so the chain halts until onResume runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {

                if (AppUtils.hasPermissions(this, PERMISSIONS)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!AppUtils.hasPermissions(this, PERMISSIONS_NOTIFICATION)) {
                            DrarovelLog.logI("MultiHomeScreenActivity", "Checking Permission On Splash");
                            ActivityCompat.requestPermissions(this, PERMISSIONS_NOTIFICATION, 100);
                        } else {
                            startGPSCheck();
                        }
                    } else {
                        startGPSCheck();
                    }
                } else {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }

                return;
            }

            case 100:
                if (AppUtils.hasPermissions(this, PERMISSIONS_NOTIFICATION)) {
                    startGPSCheck();
                } else {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }

                return;

        }
    }

    /**
     * Shows the GPS dialog when location is off; otherwise continues to the network check.
     */
    private void startGPSCheck() {
        DrarovelLog.logI(TAG, "Checking GPS status");
        if (!AppUtils.checkGPSisOnOrNot(this)) {
            showGPSDialog();
        } else {
            DrarovelLog.logI(TAG, "Now GPS Status = true");
            startInternetCheckProcess();
        }
    }


    /**
     * Listener callback for request state: shows the loading label while state is API_STARTED and
     * clears it for any other state.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
        if (state == ApiManagerNew.API_STARTED) {
            loadingTxt.setText(R.string.loading);

        } else {
            loadingTxt.setText("");
        }
    }

    /**
     * A change from unsubscribed to subscribed is left alone; every other subscription change sets
     * the loading label.
     */
    OSSubscriptionObserver osSubscriptionObserver = new OSSubscriptionObserver() {

        @Override
        public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
            if (!stateChanges.getFrom().getSubscribed() &&
                    stateChanges.getTo().getSubscribed()) {
                //Subscribed for OneSignal push notifications!
            } else {
                loadingTxt.setText(R.string.loading);
            }

        }

    };


    /**
     * Handles both responses by tag, matching the first argument given to _post_with_secreteonly.
     * The configuration is parsed, saved and applied to the theme, then the strings request is
     * sent. The strings response fills Restring and leads to the update, maintenance or login
     * step.
     */
    @Override
    public void onFetchComplete(Object response, String url) {
        switch (url) {

            case "APP_CONFIGURATIONS":
                try {

                    modelAppConfiguration = SingletonGson.getInstance().fromJson(response + "", ModelAppConfiguration.class);
                    // Logo and primary colour are saved first because the status bar and progress
                    // tint below read the colour back from the session.
                    sessionManager.setBusinessLogo("" + modelAppConfiguration.getData().getTheme_cofig().getUser_app_logo());
                    sessionManager.setPrimaryColor("" + modelAppConfiguration.getData().getTheme_cofig().getPrimary_color_user());
                    sessionManager.setAppConfig("" + response);

                    // Example: a loading bar value of ballPulse becomes ballPulseIndicator here
                    // and BallPulseIndicator after capitalize. That name is then passed to
                    // progressIndicator.setIndicator.
                    String loadingType=modelAppConfiguration.getData().getApp_loading_bar()+"Indicator";

                    sessionManager.setLoadingBar(""+capitalize(loadingType));
                    Log.d("Indicator",""+sessionManager.getLoadingBar());

                    changeStatusbarColour(sessionManager.getPrimaryColor() + "");

                    // Color.parseColor throws IllegalArgumentException, a RuntimeException, for a
                    // colour string it cannot read, such as an empty one. The bar then falls back
                    // to colorPrimary.
                    try {
                        splash_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(sessionManager.getPrimaryColor() + "")));
                    } catch (RuntimeException e) {
                        splash_progress.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    }


                    // Repeats the tint, then sets up the indicator. If the colour cannot be
                    // parsed, the indicator setup is skipped and only logged.
                    try {
                        splash_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(sessionManager.getPrimaryColor() + "")));
                        progressIndicator.setIndicator(sessionManager.getLoadingBar()+"");
                        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
                        progressIndicator.smoothToShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Runs before the strings request so that its loc value reflects the
                    // configured default language.
                    try {
                        setlanguage();
                    } catch (Exception e) {

                    }


                    // A local map that shadows the data field. It carries the cached strings
                    // version, the language code (en when none is saved), the platform and the app
                    // type.
                    HashMap data = new HashMap();
                    data.put("version", sessionManager.getUpdateStringVersion());
                    if (sessionManager.getLanguage() != null && !sessionManager.getLanguage().equals("")) {
                        data.put("loc", "" + sessionManager.getLanguage());
                    } else {
                        data.put("loc", "" + "en");
                    }
                    data.put("platform", "android");
                    data.put("app", "USER");
                    //this will fetch the string.xml

                    try {
                        apiManager._post_with_secreteonly(POST_STRING_URL, POST_STRING_URL, data, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    // Any failure parsing or applying the configuration stops the flow here and
                    // leaves an indefinite snackbar with the message on the root layout.
                    Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_INDEFINITE).show();
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
                break;
            case POST_STRING_URL:

                // The latest strings version is saved so the next strings request sends it as
                // version.
                ModelUpdateString modelUpdateString = SingletonGson.getInstance().fromJson(response + "", ModelUpdateString.class);
                sessionManager.setUpdatedStringVersion(modelUpdateString.getData().getLatest_version());

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject dataJsonObject = null;

                try {
                    dataJsonObject = new JSONObject(jsonObject.get("data") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                Map<String, CharSequence> stringMap;
                // The anonymous TypeReference subclass keeps the generic type, so Jackson reads
                // data.string into a map of keys to CharSequence values. Restring stores that map
                // under the locale named in data.locale.
                TypeReference<Map<String, CharSequence>> reference = new TypeReference<Map<String, CharSequence>>() {};
                try {
                    stringMap = mapper.readValue(dataJsonObject.get("string") + "", reference);
                    Restring.putStrings(new Locale(dataJsonObject.get("locale") + ""), stringMap);


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The language is settled again and made the default locale before any dialog or
                // next screen appears, so those screens use the strings just loaded.
                sessionManager.getDefaultLanguage();
                setlanguage();
                Locale.setDefault(new Locale("" + new SessionManager(this).getLanguage()));

                // An update dialog comes first, then maintenance. The login step runs only when
                // neither is flagged.
                if (modelAppConfiguration.getData().getApp_version().isShow_dialog()) {
                    showUpdationDialog(modelAppConfiguration.getData().getApp_version().isMandatory(), modelAppConfiguration.getData().getApp_version().getDialog_message());
                } else {
                    if (modelAppConfiguration.getData().getApp_maintainance().isShow_dialog()) {
                        showAppmaintainanceDialog();
                    } else {
                        startCheckingLoginProcedure();
                    }
                }

                break;

        }

    }

    /**
     * A zero result for the strings request is not fatal: the flow continues as after a strings
     * response, with no strings loaded. For the configuration request, a non-cancelable alert
     * appears and its OK finishes the splash.
     */
    @Override
    public void onFetchResultZero(String data, String url) {
        if (url.equals(POST_STRING_URL)) {
            sessionManager.getDefaultLanguage();
            setlanguage();
            Locale.setDefault(new Locale("" + new SessionManager(this).getLanguage()));
            if (modelAppConfiguration.getData().getApp_version().isShow_dialog()) {
                showUpdationDialog(modelAppConfiguration.getData().getApp_version().isMandatory(), modelAppConfiguration.getData().getApp_version().getDialog_message());
            } else {
                if (modelAppConfiguration.getData().getApp_maintainance().isShow_dialog()) {
                    showAppmaintainanceDialog();
                } else {
                    startCheckingLoginProcedure();
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.alert);
            builder.setMessage(R.string.it_seems_no_proper_data_added_from_admin)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();


        }
    }


    /**
     * Its only button finishes the splash, so a maintenance flag keeps the user out of the app.
     */
    private void showAppmaintainanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.your_app_is_in_maintainance);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });


        builder.show();
    }

    /**
     * Uppercases the first character and keeps the rest. Null and strings of length 0 or 1 come
     * back unchanged, so x stays lowercase.
     */
    public static String capitalize(String str)
    {
        if(str == null || str.length()<=1) return str;
        return str.substring(0,1).toUpperCase() + str.substring(1);
    }


    /**
     * Waits 5 seconds, ignoring the 1-second ticks. If OneSignal then reports a subscription, it
     * fetches the configuration. Otherwise it removes the observer and calls fetchPlayerId, which
     * adds it back and starts another timer, so polling repeats every 5 seconds until subscribed.
     * An exception in onFinish is swallowed and ends the polling.
     */
    private void playerIdTimer() {
        Log.e(TAG, "Timer");
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    if (OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getSubscribed()) {
                        Log.e(TAG, "three");
                        fetchRemoteConfig();
                    } else {
                        OneSignal.removeSubscriptionObserver(osSubscriptionObserver);
                        fetchPlayerId();
                    }

                } catch (Exception e) {

                }

            }
        }.start();
    }


    /**
     * Fetches the configuration at once when OneSignal is already subscribed. Otherwise it
     * registers the observer and starts the polling timer.
     */
    private void fetchPlayerId() {
        if (OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getSubscribed()) {
            try {
                Log.e(TAG, "two");
                fetchRemoteConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            OneSignal.addSubscriptionObserver(osSubscriptionObserver);
            playerIdTimer();
        }
    }


}
