/*
 * Base for handyman screens that show one backend list. onCreate sets the shared layout, binds its
 * views, creates the session and the API manager with this activity as listener, and colours the
 * toolbar, status bar and indicator. Subclasses call load with a tag, URL and parameters, and
 * implement onFetchComplete to add rows to list, often using data to reach the answer's data
 * element. The indicator follows onAPIRunningState, and zero-result messages are shown as toasts.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mindorks.placeholderview.PlaceHolderView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A handyman screen that lists what one backend call answers: its title, back, the list and the loading indicator.
 */
public abstract class HandymanListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.handyman_list_toolbar)
    ConstraintLayout toolbar;
    @Bind(R.id.handyman_list_back)
    ImageView back;
    /**
     * Protected so subclasses can set their own title after super.onCreate.
     */
    @Bind(R.id.handyman_list_title)
    protected TextView title;
    @Bind(R.id.handyman_list)
    protected PlaceHolderView list;
    @Bind(R.id.handyman_list_progress)
    AVLoadingIndicatorView progressIndicator;

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handyman_list);
        // Must follow setContentView, because binding looks the views up in that layout.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // The primary colour must be a valid colour string, or Color.parseColor below throws.
        changeStatusbarColour(sessionManager.getPrimaryColor() + "");
        toolbar.setBackgroundColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
        // Stays hidden until a request reports that it has started.
        progressIndicator.smoothToHide();
        back.setOnClickListener(view -> finish());
    }

    /** Asks for the list, which replaces the rows shown. */
    protected void load(String tag, String url, HashMap<String, String> params) {
        // Old rows go first, so a second load replaces the list instead of adding to it.
        list.removeAllViews();
        try {
            apiManagerNew._post(tag, url, params, sessionManager);
        } catch (Exception e) {
            // A failure to start the request is rethrown unchecked, not shown.
            throw new RuntimeException(e);
        }
    }

    /** The "data" of a backend answer. */
    protected static JsonElement data(Object response) {
        // Throws if the answer is not a JSON object, and returns null if it has no data key. For
        // {"data":[…]} it returns the array.
        return JsonParser.parseString("" + response).getAsJsonObject().get("data");
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // Every state other than API_STARTED hides the indicator; NO_INTERNET also shows a toast.
        if (state == ApiManagerNew.API_STARTED) {
            progressIndicator.smoothToShow();
        } else {
            progressIndicator.smoothToHide();
        }
        if (state == ApiManagerNew.NO_INTERNET) {
            Toast.makeText(this, R.string.it_seems_you_are_out_of_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, message + "", Toast.LENGTH_LONG).show();
    }
}
