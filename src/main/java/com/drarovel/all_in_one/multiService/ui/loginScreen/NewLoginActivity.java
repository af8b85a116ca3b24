/*
 * Drives the login screen. It styles the form from session settings and chooses how the user
 * enters their identity: as an email, or as a phone number with a country code taken from either a
 * picker or a dialog. It then sends login, demo-login or OTP requests through ApiManagerNew.
 * Replies return to onFetchComplete under the name each request was tagged with, and a LOGIN or
 * DEMO_LOGIN reply is chained into a USER_DETAILS request that fills the session and routes to the
 * home or document screen. Selected_country_postion and MAX_PHONE_LENGTH are shared state: country
 * selection writes them, while the phone filter, request numbers and phone-hint result read them.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.apporioinfolabs.ats_sdk.ATS;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hbb20.CountryCodePicker;
import com.onesignal.OneSignal;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ApiManagerNew callback receiver: every request here passes this activity as the
 * listener and tags the call with the name onFetchComplete switches on.
 */
public class NewLoginActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    LinearLayout ll_country_code;
    LinearLayout ll_phone_layout;
    EditText edt_phone_login;
    EditText edt_email_login;
    EditText edt_pass_login;
    Button login_btn;
    TextView forgot_password;
    LinearLayout signup_btn;
    Button btnLoginDemo;
    LinearLayout llViaPhone;
    LinearLayout llViaEmail;
    LinearLayout llBack;
    Button btnLoginWithOtp;
    LinearLayout llPassword;
    TextView tvPassword;
    ImageView passwordshow;
    ImageView passwordhide;
    LinearLayout Skip_Layout;
    TextView login_text;
    TextView country_code_dialog;
    /**
     * The view binder does not cover this picker, so onCreate looks it up before initialization,
     * which relies on it being set.
     */
    CountryCodePicker country_code;
    /**
     * Index into the config's country list. It stays 0 until a country is chosen or matched. It
     * selects the phone code that is prefixed to numbers in requests and stripped from hinted
     * numbers.
     */
    int Selected_country_postion;
    String countryIso;
    ArrayList<String> countryAreaNames = new ArrayList<>();
    private final String TAG = "NewLoginActivity";
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Filled asynchronously by the OneSignal ids callback, so a request sent before that callback
     * runs carries an empty player_id.
     */
    private String PLAYER_ID = "";
    /**
     * Set to the current instance in initialization.
     */
    public static Activity activity;
    private ApiManagerNew api_manager;
    private ProgressDialog progressDialog;
    Gson gson;
    GsonBuilder gsonBuilder;
    /**
     * Digit limit used until a country is applied; setCountryCodeWithValidation replaces it with
     * that country's maximum.
     */
    private int MAX_PHONE_LENGTH = 10;
    private SessionManager sessionManager;
    int click = 0;
    private String phoneNumber = "";
    /**
     * Set in getUserDetailFromToken and read after the USER_DETAILS reply, where it passes
     * DEMO_LOGIN as "1" or "0" to the home screen.
     */
    private String loginFrom = "";
    AVLoadingIndicatorView progressIndicator;
    /**
     * Request code that pairs getPhone's hint picker with its branch in onActivityResult.
     */
    private static final int RESOLVE_HINT = 1011;
    String mobNumber;
    /**
     * The number part sent with the last OTP or login request. The OTP reply reuses it to rebuild
     * the full number for the verify screen.
     */
    String phone_numer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Looked up by hand because initialization uses it before the other views would otherwise
        // be usable.
        country_code = findViewById(R.id.country_code);
        country_code.showNameCode(false);
        initialization();
    }

    private void initialization() {
        // Binding must come first, because every following line uses views assigned by the binder.
        ButterKnife.bind(NewLoginActivity.this);
        activity = NewLoginActivity.this;
        sessionManager = new SessionManager(NewLoginActivity.this);
        // Indicator style and colour come from session settings. parseColor throws if the stored
        // primary colour is not a valid colour string.
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        changeStatusbarColour(""+sessionManager.getPrimaryColor());
        btnLoginWithOtp.setBackground(AppUtils.getRoundCornerBackground(""+sessionManager.getPrimaryColor()));
        login_btn.setBackground(AppUtils.getRoundCornerBackground(""+sessionManager.getPrimaryColor()));
        login_text.setTextColor(Color.parseColor(sessionManager.getPrimaryColor()));
        if (sessionManager.getLanguage().equals("ar")) {
            edt_phone_login.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // When registration by phone is enabled, the phone-number hint picker opens straight away;
        // its result arrives later in onActivityResult.
        if (sessionManager.getAppConfig().getData().getRegister().isPhone()) {
            getPhone();
        }
        if (sessionManager.getLanguage().equals("ar")) {
            edt_phone_login.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt_pass_login.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // In dialog mode each configured country is listed as phone code plus name. Choosing row
        // pos applies that country's length limit, shows its phone code and records pos, so the
        // rows must keep the config list order.
        country_code_dialog.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewLoginActivity.this);
            builder.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(NewLoginActivity.this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                arrayAdapter.add(sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionManager.getAppConfig().getData().getCountries().get(i).getName());
            }
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setAdapter(arrayAdapter, (dialog, pos) -> {
                setCountryCodeWithValidation(pos);
                country_code_dialog.setText("" + sessionManager.getAppConfig().getData().getCountries().get(pos).getPhonecode());
                Selected_country_postion = pos;
                dialog.dismiss();
            });
            builder.show();
        });

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The session's country code is later compared case-insensitively with each configured
        // country in setCountrieCode to preselect one.
        countryIso = sessionManager.getCountryCode();
        // The config chooses between the picker widget and the plain code dialog. In dialog mode
        // the first configured country is applied by default.
        if (sessionManager.getAppConfig().getData().isApp_isocode_list()) {
            country_code.setVisibility(View.VISIBLE);
            country_code_dialog.setVisibility(View.GONE);

            setCountrieCode();

        } else {
            country_code.setVisibility(View.GONE);
            country_code_dialog.setVisibility(View.VISIBLE);
            setCountryCodeWithValidation(0);
            country_code_dialog.setText("" + sessionManager.getAppConfig().getData().getCountries().get(0).getPhonecode());
            Selected_country_postion = 0;
        }

        Log.e("***AndroidId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        api_manager = new ApiManagerNew(NewLoginActivity.this, NewLoginActivity.this);


        try {
            // OneSignal reports the ids through a callback. Exceptions from the call are
            // swallowed, so the screen still works without a player id.
            OneSignal.idsAvailable((userId, registrationId) ->
                    PLAYER_ID = userId);
        } catch (Exception e) {

        }
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();

        // setListeners sets the password or OTP visibility first. setLoginMethodViaConfig then
        // reapplies the input type, hint and length filter for the current config and country.
        setListeners();
        setLoginMethodViaConfig();

        // Storage permissions are requested with request code 1, which onRequestPermissionsResult
        // handles.
        boolean isallgranted = AppUtils.hasPermissions(NewLoginActivity.this, PERMISSIONS);
        if (!isallgranted) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(NewLoginActivity.this, PERMISSIONS, 1);
        }

        // The two eye icons swap places: tapping hide masks the password again and brings back the
        // show icon.
        passwordhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordshow.setVisibility(View.VISIBLE);
                passwordhide.setVisibility(View.GONE);
                edt_pass_login.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        });

        // Tapping show reveals the password text through HideReturnsTransformationMethod and swaps
        // in the hide icon.
        passwordshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordhide.setVisibility(View.VISIBLE);
                passwordshow.setVisibility(View.GONE);
                edt_pass_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


            }
        });


        // Skip sends the same LOGIN request as the login button, with fixed identity values chosen
        // by email or phone login mode, so its reply follows the normal LOGIN chain. Unlike the
        // button, it does not show the progress indicator first.
        Skip_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<String, String>();
                if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
                    params.put("phone", "test@gmail.com");
                } else {
                    params.put("phone", "+91987654321");
                }
                params.put("password", "12345678");
                params.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("package_name", "com.contrato.user");
                params.put("player_id", "" + PLAYER_ID);
                params.put("ats_id", "" + ATS.getAtsid());
                params.put("apk_version", "1.4");
                params.put("device", "1");
                params.put("operating_system", "" + Build.VERSION.SDK_INT);
                params.put("manufacture", "" + Build.MANUFACTURER);
                params.put("model", "" + Build.MODEL);
                try {
                    api_manager._post_with_secreteonly("LOGIN", "https://api.example/public/api/user/on-board", params, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
                }
            }
        });


    }


    /**
     * Limits the picker to the configured countries and keeps Selected_country_postion in step
     * with it. The comma-joined codes become the picker's master list; for example, two countries
     * "IN" and "AE" give "IN,AE,". The session's country is then selected in the picker.
     */
    private void setCountrieCode() {
        String[] country_codes = new String[sessionManager.getAppConfig().getData().getCountries().size()];
        String countryCodes = "", myCountrieCode = "";
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            myCountrieCode = sessionManager.getCountryCode();
            String country_code = sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code();

            countryCodes = countryCodes + country_code + ",";
            country_codes[i] = country_code;
        }

        country_code.setCustomMasterCountries(countryCodes);
        country_code.setCountryForNameCode(myCountrieCode);
        // On each picker change, the selected name code is matched against the config list to find
        // the index. If codes repeat, the last match wins.
        country_code.setOnCountryChangeListener(() -> {

            for (int i = 0; i < country_codes.length; i++) {
                if (country_code.getSelectedCountryNameCode().equalsIgnoreCase("" + sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                    setCountryCodeWithValidation(i);
                    Selected_country_postion = i;
                }
            }
        });


        // Initial match for the session country. If nothing matches, the position keeps its
        // earlier value and no length limit is applied here.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            if (countryIso.equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                setCountryCodeWithValidation(i);
                Selected_country_postion = i;
            }

        }
    }


    /**
     * With OTP login in the config, the password row and forgot link are hidden and the OTP button
     * is shown; otherwise the reverse. After that, every button's click handler is wired.
     */
    private void setListeners() {
        if (sessionManager.getAppConfig().getData().getLogin().isOtp()) {
            llPassword.setVisibility(View.GONE);
            tvPassword.setVisibility(View.GONE);
            btnLoginWithOtp.setVisibility(View.VISIBLE);
            forgot_password.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.VISIBLE);
            tvPassword.setVisibility(View.VISIBLE);
            btnLoginWithOtp.setVisibility(View.GONE);
            forgot_password.setVisibility(View.VISIBLE);


        }
        llBack.setOnClickListener(view -> finish());

        // OTP login sends only the full phone number: the selected country's phone code plus the
        // typed number, with leading zeros removed when the config asks for that. An empty field
        // sends nothing and shows no message.
        findViewById(R.id.btnLoginWithOtp).setOnClickListener(view -> {
            if (!edt_phone_login.getText().toString().equals("")) {
                HashMap<String, String> params = new HashMap<>();
                try {
                    // If reading this flag throws, the raw text is used instead, through the catch
                    // below.
                    if(sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()){
                        phone_numer = trimLeadingZeros(edt_phone_login.getText().toString());}
                    else {
                        phone_numer = edt_phone_login.getText().toString();
                    }
                } catch (Exception e) {
                    phone_numer = edt_phone_login.getText().toString();
                }
                params.put("type", "3");
                params.put("for", "PHONE");
                params.put("user_name", sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode() + phone_numer);
                try {
                    progressIndicator.smoothToShow();
                    api_manager._post_with_secreteonly("OTP", "https://api.example/public/api/user/otp", params, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });
        // Demo login sends only device and push identifiers. Its reply is tagged DEMO_LOGIN, so
        // the home screen later receives DEMO_LOGIN "1".
        btnLoginDemo.setOnClickListener(view -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("player_id", "" + PLAYER_ID);
            params.put("ats_id", "" + ATS.getAtsid());
            try {
                progressIndicator.smoothToShow();
                api_manager._post_with_secreteonly("DEMO_LOGIN", "https://api.example/public/api/user/demo-onboard", params, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
            }
        });
        login_btn.setOnClickListener(view -> {
            // validation returns true when a field is missing, so the request is sent only on
            // false.
            boolean bool = validation();

            if (bool == false) {
                HashMap<String, String> params = new HashMap<String, String>();
                try {
                    if(sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()){
                        phone_numer = trimLeadingZeros(edt_phone_login.getText().toString());}
                    else {
                        phone_numer = edt_phone_login.getText().toString();
                    }
                } catch (Exception e) {
                    phone_numer = edt_phone_login.getText().toString();
                }
                // In email mode the field holds the email and is sent unchanged under the phone
                // key. In phone mode the country code is prefixed: for example, code "+971" with
                // input "0501234567" and trimming on gives "+971501234567".
                if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
                    params.put("phone", "" + edt_phone_login.getText().toString());
                } else {
                    params.put("phone", sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode() + phone_numer);
                }
                params.put("password", "" + edt_pass_login.getText().toString());
                params.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("package_name", "com.contrato.user");
                params.put("player_id", "" + PLAYER_ID);
                params.put("ats_id", "" + ATS.getAtsid());
                params.put("apk_version", "1.4");
                params.put("device", "1");
                params.put("operating_system", "" + Build.VERSION.SDK_INT);
                params.put("manufacture", "" + Build.MANUFACTURER);
                params.put("model", "" + Build.MODEL);
                try {
                    progressIndicator.smoothToShow();
                    api_manager._post_with_secreteonly("LOGIN", "https://api.example/public/api/user/on-board", params, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
                }
            }
        });

        // Sign-up replaces this screen, while forgot password opens on top of it, so pressing back
        // returns here.
        signup_btn.setOnClickListener(view -> {
            startActivity(new Intent(NewLoginActivity.this, SignUpScreenActivity.class));
            finish();
        });
        forgot_password.setOnClickListener(view -> {
            startActivity(new Intent(NewLoginActivity.this, NewForgotPassoword.class));

        });
    }

    /**
     * Returns true at the first gap found, after showing a single toast. The identity field is
     * required only when the config logs in by phone or by email; the password is always required.
     */
    boolean validation() {
        if (edt_phone_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isPhone()) {
            Toast.makeText(this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_phone_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            Toast.makeText(this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_pass_login.getText().toString().equals("")) {
            Toast.makeText(this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    /**
     * Applies the maximum phone length of the country at position. It then clears any number
     * already typed and reruns setLoginMethodViaConfig so the new LengthFilter takes effect; for
     * example, a country with maximum 9 limits input to 9 digits. getMaxNumPhone must parse as an
     * integer or parseInt throws. With an empty country list nothing changes.
     */
    private void setCountryCodeWithValidation(int position) {
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            MAX_PHONE_LENGTH = Integer.parseInt("" + sessionManager.getAppConfig().getData().getCountries().get(position).getMaxNumPhone());
            edt_phone_login.setText("");
            setLoginMethodViaConfig();
        }
    }

    /**
     * Email mode hides every country-code control, widens the input row and switches the field to
     * an email keyboard. Phone mode shows the picker or the dialog, as the config says, and limits
     * input to digits through AppUtils.filter plus the current MAX_PHONE_LENGTH.
     */
    protected void setLoginMethodViaConfig() {
        if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            country_code_dialog.setVisibility(View.GONE);
            country_code.setVisibility(View.GONE);
            ll_country_code.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );
            ll_phone_layout.setLayoutParams(param);
            edt_phone_login.setHint(getResources().getString(R.string.enter_email));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) edt_phone_login.getLayoutParams();
            // setMargins takes pixels, so this left gap of 50 looks different on screens of
            // different density.
            params.setMargins(50, 0, 0, 0);
            edt_phone_login.setLayoutParams(params);

        } else {
            if (sessionManager.getAppConfig().getData().isApp_isocode_list()) {
                country_code.setVisibility(View.VISIBLE);
                country_code_dialog.setVisibility(View.GONE);
            } else {
                country_code.setVisibility(View.GONE);
                country_code_dialog.setVisibility(View.VISIBLE);

            }
            ll_country_code.setVisibility(View.VISIBLE);
            edt_phone_login.setHint(getResources().getString(R.string.enter_phone));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces any earlier filters, so each call installs the limit that is
            // current at that moment.
            edt_phone_login.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});

        }
    }


    @Override
    public void onRequestPermissionsResult(int code, String perms[], int[] grantResults) {
        // Only logs when permissions are still missing; the screen carries on without them.
        switch (code) {
            case 1:
                boolean isallgranted = AppUtils.hasPermissions(NewLoginActivity.this, PERMISSIONS);
                if (!isallgranted) {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }
                break;
        }
    }

    /**
     * Dispatches on the name each request was tagged with. Any exception thrown inside, including
     * parse failures and errors while switching screens, is caught by the outer catch and only
     * logged, so the user stays on this screen.
     */
    @Override
    public void onFetchComplete(Object response, String apiName) {
        try {
            switch (apiName) {
                case "LOGIN":
                    progressIndicator.smoothToHide();
                    getUserDetailFromToken("" + response, "login");
                    break;

                case "DEMO_LOGIN":
                    progressIndicator.smoothToHide();
                    getUserDetailFromToken("" + response, "demo_login");
                    break;

                case "USER_DETAILS":
                    progressIndicator.smoothToHide();
                    // The details reply fills the session. The corporate flag and country areas
                    // are optional, but a non-numeric country_id throws here and ends the login
                    // through the outer catch.
                    ModelUserDetails model = SingletonGson.getInstance().fromJson("" + response, ModelUserDetails.class);
                    try {
                        sessionManager.setCorporateUser(model.getData().getIs_corporate_user());
                    } catch (Exception e) {
                    }
                    sessionManager.setcountryid(Integer.parseInt(model.getData().getCountry_id()));
                    try {
                        for (int i = 0; i < model.getData().getCountry_areas().size(); i++)
                            countryAreaNames.add(model.getData().getCountry_areas().get(i).getName());
                        sessionManager.setDetails(countryAreaNames);
                    } catch (Exception e) {
                    }

                    sessionManager.createLoginSession("" + model.getData().getId(),
                            model.getData().getFirst_name(),
                            model.getData().getLast_name(),
                            model.getData().getEmail(),
                            model.getData().getPassword(),
                            model.getData().getUserPhone(), "" + model.getData().getPhone_code(), "" + model.getData().getUserProfileImage(),
                            "" + model.getData().getUser_gender(), model.getData().getSmoker_type() + "", "" + model.getData().getAllow_other_smoker(),
                            "" + model.getData().getUserSignupType(), "",
                            model.getData().getIsoCode()
                    );
                    try {
                        sessionManager.setcountryid(Integer.parseInt(model.getData().getCountry_id()));
                    } catch (Exception e) {
                    }
                    // signup_status decides the next screen in checkNextScreenAfterLogin.
                    checkNextScreenAfterLogin(String.valueOf(model.getData().getSignup_status()));

                    break;
                case "OTP":
                    progressIndicator.smoothToHide();
                    // With phoneNumber empty, the reply opens VerifyOtpForLogin. It carries the
                    // returned OTP and the full number rebuilt from the current country and
                    // phone_numer.
                    if (phoneNumber.equals("")) {
                        try {
                            ModelOTPVerifier model1 = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);

                            startActivity(new Intent(NewLoginActivity.this, VerifyOtpForLogin.class)
                                    .putExtra("otp", model1.getData().getOtp())
                                    .putExtra("Phone", sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode() + phone_numer)
                            );
                        } catch (Exception e) {
                            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                        }
                    } else {
                        ModelOTPVerifier verifier = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);
                        if (verifier.getResult().equalsIgnoreCase("1")) {
                            startActivity(new Intent(NewLoginActivity.this, UpdatePassowrdActivity.class)
                                    .putExtra("VERIFIER_MODE", "PHONE")
                                    .putExtra("PHONE", phoneNumber)
                            );
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }
    }


    /**
     * Second step of login. It stores the access token from the LOGIN or DEMO_LOGIN reply and
     * remembers which reply it was. It then requests the user's details with _post rather than the
     * secret-only call used before. player_id is the Firebase token when the reply enables
     * Firebase push, otherwise the OneSignal id; if reading that setting throws, the OneSignal id
     * is used.
     */
    private void getUserDetailFromToken(String Response, String from) {
        ModelSignupLogin model = SingletonGson.getInstance().fromJson("" + Response, ModelSignupLogin.class);
        loginFrom = from;
        sessionManager.setAccessToken("" + model.getData().getAccess_token());
        HashMap<String, String> params = new HashMap<>();
        try {

            if (model.getData().getPush_notification().isFire_base()){
                sessionManager.setFirebaseNotification(model.getData().getPush_notification().isFire_base());
                params.put("player_id", "" + FirebaseInstanceId.getInstance().getToken());
            }
            else
                params.put("player_id", "" + PLAYER_ID);
        }catch(Exception e){
            params.put("player_id", "" + PLAYER_ID);
        }
        params.put("apk_version", "1.4");
        params.put("device", "1");
        params.put("operating_system", "" + Build.VERSION.SDK_INT);
        params.put("manufacture", "" + Build.MANUFACTURER);
        params.put("model", "" + Build.MODEL);
        params.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("package_name", "com.contrato.user");
        try {
            progressIndicator.smoothToShow();
            api_manager._post("USER_DETAILS", "https://api.example/public/api/user/UserDetail", params, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchToNextScreen() {
        startActivity(new Intent(NewLoginActivity.this, MultiHomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Status "3" marks the user logged in and opens the home screen in a fresh task, finishing
     * this screen and the intro screen. Any other status opens DocumentActivity when user
     * documents are enabled; in that case the user is not marked logged in and this screen stays
     * open. Otherwise a non-"3" status behaves like "3".
     */
    private void checkNextScreenAfterLogin(String s) {
        if (s.equalsIgnoreCase("3")) {
            sessionManager.makUserLoggedIn();
            startActivity(new Intent(NewLoginActivity.this, MultiHomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("DEMO_LOGIN", loginFrom.equals("demo_login") ? "1" : "0"));
            finish();
            IntroActivity.activity.finish();
        } else {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                startActivity(new Intent(this, DocumentActivity.class));
            } else {
                sessionManager.makUserLoggedIn();
                startActivity(new Intent(NewLoginActivity.this, MultiHomeScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("DEMO_LOGIN", loginFrom.equals("demo_login") ? "1" : "0"));
                finish();
                IntroActivity.activity.finish();
            }
        }
    }


    /**
     * Called for replies the manager reports as a zero result. Hides the indicator and shows the
     * reply text in a toast.
     */
    @Override
    public void onFetchResultZero(String response, String apiName) {
        Log.d("**APINAME==", apiName+"---"+response);
        progressIndicator.smoothToHide();
        Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the credentials API for a phone-number hint picker and starts it under RESOLVE_HINT. A
     * failure to send the intent is only printed.
     */
    private void getPhone() {
        GoogleApiClient apliClient = new GoogleApiClient.Builder(NewLoginActivity.this).addApi(Auth.CREDENTIALS_API)
                .build();
        apliClient.connect();
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent mIntent = Auth.CredentialsApi.getHintPickerIntent(apliClient, hintRequest);
        try {
            startIntentSenderForResult(mIntent.getIntentSender(), RESOLVE_HINT, null, 0, 0, 0); //Hint to resolve the intent to get the user phone number
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESOLVE_HINT) {  //Result of the phone number hint picker started in getPhone
            if (resultCode == RESULT_OK) {
                Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY); //Get user's phone number to the credential variable
                if (cred != null) {
                    String phone = cred.getId();
                    mobNumber = cred.getId();
                    // Strips the selected country's phone code from the hinted number; for
                    // example, code "+44" and id "+447700900123" leave "7700900123". replace
                    // removes every occurrence of the code string, not only a leading one. The
                    // position is read when the result arrives, which is after initialization has
                    // chosen a country.
                    phone = phone.replace(sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode(), "");
                    edt_phone_login.setText(phone);

                } else
                    Toast.makeText(this, "err", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 2) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data.getStringExtra("MESSAGE"));
                if (jsonObject.getString("result").equals("1")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text from its first non-zero character onward: "0050" gives "50", while "000"
     * and "" both give "".
     */
    public static String trimLeadingZeros(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '0') {
                return value.substring(i);
            }
        }
        return "";
    }

    /**
     * Ignores running-state updates; the indicator is shown and hidden around each call instead.
     */
    @Override
    public void onAPIRunningState(int state, String apiName) {
    }
}
