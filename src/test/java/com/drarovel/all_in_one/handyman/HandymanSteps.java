package com.drarovel.all_in_one.handyman;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A user's steps through the handyman screens, shared by their tests.
 */
public final class HandymanSteps {

    private HandymanSteps() {
    }

    /** Signed in, from the home screen to the segment's services. */
    public static AppHost openSegment(AppHost host, String segment) {
        return host.signIn().start(MultiHomeScreenActivity.class).tap(segment);
    }

    /** Taps "+" on the service's row this many times. */
    public static AppHost choose(AppHost host, String service, int count) {
        View row = (View) show(host, "service_list", service).getParent().getParent();
        for (int i = 0; i < count; i++) {
            row.findViewById(R.id.service_plus).performClick();
        }
        return host.settle();
    }

    /** Scrolls the list until the text shows, as a user does, and gives its view. */
    public static View show(AppHost host, String list, String text) {
        RecyclerView view = (RecyclerView) host.find(list);
        for (int i = 0; host.find(text) == null && i < view.getAdapter().getItemCount(); i++) {
            view.scrollToPosition(i);
            host.settle();
        }
        if (host.find(text) == null) {
            throw new AssertionError("No \"" + text + "\" on\n" + host.screen());
        }
        return host.find(text);
    }

    /** From the home screen to the request screen for one of the segment's services. */
    public static AppHost openRequest(AppHost host, String segment, String service) {
        return choose(openSegment(host, segment), service, 1).tap("Book now");
    }

    /** The day strip's text for the day this many days from today. */
    public static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return "" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** On the request screen: tomorrow's first slot, the current location, cash and the price. */
    public static AppHost fillRequest(AppHost host, String price) {
        host.tap(day(1)).tap("00:00 - 08:00");
        host.tap("selectLocation").tap("llout_current_location");
        host.tap("payment_option_button").tap("Cash");
        return price == null ? host : host.type("quotationEDT", price);
    }

    /** The backend's answer to a call made as the signed-in user. */
    public static JsonObject ask(AppHost host, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(host.backend.url() + path)
                .header("Authorization", new SessionManager(host.app).getAccessToken()).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
