// Stand-in for the Google Places SDK's Autocomplete (Google's servers can't be had here): the intent that opens the
// stand-in's autocomplete screen, and the place or error status that screen returns.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class Autocomplete {

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_COUNTRY = "places.country";
    static final String EXTRA_PLACE = "places.place";
    static final String EXTRA_STATUS = "places.status";

    private Autocomplete() {
    }

    /** The place picked, from the details the web service answered. */
    public static Place getPlaceFromIntent(Intent intent) {
        try {
            JSONObject result = new JSONObject(intent.getStringExtra(EXTRA_PLACE));
            JSONObject geometry = result.optJSONObject("geometry");
            LatLng latLng = geometry == null ? null : new LatLng(geometry.getJSONObject("location").getDouble("lat"),
                    geometry.getJSONObject("location").getDouble("lng"));
            return new Place(result.optString("place_id", null), result.optString("name", null),
                    result.optString("formatted_address", null), latLng);
        } catch (JSONException e) {
            throw new IllegalArgumentException("No place in the intent", e);
        }
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {

        private final List<Place.Field> fields;
        private String country;

        /**
         * The mode is ignored, so the screen looks the same in every mode, whereas in the Places
         * SDK it chooses between an overlay and a full-screen search.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        /** Limits the search to one country (an ISO 3166 code). */
        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            StringBuilder webFields = new StringBuilder();
            for (Place.Field field : fields) {
                webFields.append(webFields.length() == 0 ? "" : ",").append(field.webName);
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_FIELDS, webFields.toString())
                    .putExtra(EXTRA_COUNTRY, country);
        }
    }
}
