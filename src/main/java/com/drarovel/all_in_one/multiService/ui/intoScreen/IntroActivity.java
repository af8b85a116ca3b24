package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;

/**
 * The landing screen of a user who is not logged in: leads to the login and the sign-up screens. The login
 * finishes it through {@link #activity} once the user is in.
 */
public class IntroActivity extends BaseActivity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        activity = this;
        findViewById(R.id.intro_login).setOnClickListener(view -> startActivity(new Intent(this, NewLoginActivity.class)));
        findViewById(R.id.intro_signup).setOnClickListener(view -> startActivity(new Intent(this, SignUpScreenActivity.class)));
    }
}
