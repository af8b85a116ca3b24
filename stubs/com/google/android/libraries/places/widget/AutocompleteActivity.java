// Stand-in for the Google Places SDK's autocomplete screen (Google's servers can't be had here): as the user types,
// it asks the Places web service's autocomplete for predictions and lists them; the one tapped is looked up in the
// web service's place details with the fields asked for and returned. A refused or failed request returns
// RESULT_ERROR with its status. The requests go through the app's HTTP client (android-networking).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.drarovel.all_in_one.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * As the user types, each trimmed text goes to the public Places web service's autocomplete with
 * the key that Places holds, and answers for text no longer in the box are dropped. A tapped
 * prediction's details, with the fields extra, finish the screen. Unlike the SDK's screen, which
 * hands back a parcelled Place, this one puts the details result's JSON as a string extra. A
 * status other than OK or ZERO_RESULTS, a parse error or a network failure finishes with
 * RESULT_ERROR.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private static final String WEB_SERVICE = "https://maps.googleapis.com/maps/api/place/";

    private final List<String> placeIds = new ArrayList<>();
    private ArrayAdapter<String> predictions;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.places_autocomplete_activity);
        input = findViewById(R.id.places_autocomplete_search_input);
        ListView list = findViewById(R.id.places_autocomplete_list);
        predictions = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(predictions);
        list.setOnItemClickListener((parent, view, position, id) -> details(placeIds.get(position)));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        predictions.clear();
        placeIds.clear();
        if (text.isEmpty()) {
            return;
        }
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        ask("autocomplete/json?input=" + encode(text) + (country == null ? "" : "&components=country:" + encode(country)), answer -> {
            if (!text.equals(input.getText().toString().trim())) {
                return;
            }
            JSONArray found = answer.getJSONArray("predictions");
            for (int i = 0; i < found.length(); i++) {
                placeIds.add(found.getJSONObject(i).getString("place_id"));
                predictions.add(found.getJSONObject(i).getString("description"));
            }
        });
    }

    private void details(String placeId) {
        ask("details/json?placeid=" + encode(placeId) + "&fields=" + getIntent().getStringExtra(Autocomplete.EXTRA_FIELDS),
                answer -> {
                    setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, answer.getJSONObject("result").toString()));
                    finish();
                });
    }

    private interface Answer {
        void take(JSONObject answer) throws Exception;
    }

    /** Asks the web service; an answer whose status is not OK (nor ZERO_RESULTS) ends the screen with RESULT_ERROR. */
    private void ask(String call, Answer answer) {
        AndroidNetworking.get(WEB_SERVICE + call + "&key=" + encode(Places.getApiKey())).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                            if (status.equals("OK") || status.equals("ZERO_RESULTS")) {
                                answer.take(json);
                            } else {
                                fail(new Status(CommonStatusCodes.ERROR, status + " " + json.optString("error_message")));
                            }
                        } catch (Exception e) {
                            fail(new Status(CommonStatusCodes.ERROR, "" + e.getMessage()));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        fail(new Status(CommonStatusCodes.NETWORK_ERROR, "" + anError.getMessage()));
                    }
                });
    }

    private void fail(Status status) {
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        finish();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
