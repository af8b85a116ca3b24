/*
 * Takes the phone number from the launching intent, shows it in the prompt, and on each verify tap
 * posts the phone and the typed code with the app's keys only. A result of "1" is handed on to the
 * open login screen under the tag "LOGIN", and this screen then closes. Any other answer stays
 * here as a short toast. Network-state callbacks change nothing.
 */
package com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

/**
 * The OTP screen of the login: the user types the code sent to the phone (extra "Phone"). A correct code logs in
 * through LOGIN_WITH_OTP, whose answer the login screen takes on as it takes a password login's; a wrong one is
 * refused with the backend's message.
 */
public class VerifyOtpForLogin extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private static final String TAG = "VerifyOtpForLogin";

    EditText edt_otp;
    private ApiManagerNew apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp_for_login);
        apiManager = new ApiManagerNew(this, this);
        // A missing extra reads as null, and "" + phone below then sends the text "null".
        String phone = getIntent().getStringExtra("Phone");
        ((TextView) findViewById(R.id.otp_phone)).setText(getString(R.string.enter_otp_sent_to, phone));
        edt_otp = findViewById(R.id.edt_otp);
        findViewById(R.id.btn_verify_otp).setOnClickListener(view -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", "" + phone);
            params.put("otp", edt_otp.getText().toString());
            try {
                apiManager._post_with_secreteonly(Apis.Tags.LOGIN_WITH_OTP, Apis.EndPoints.LOGIN_WITH_OTP, params, new SessionManager(this));
            } catch (Exception e) {
                // When the post throws, nothing reaches the user; only the log records it.
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        });
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ((NewLoginActivity) NewLoginActivity.activity).onFetchComplete(response, "LOGIN");
        // Closes this screen once the login screen holds the answer.
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }
}
