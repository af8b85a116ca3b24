// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places; Google's servers can't be had
// here): Places holds the API key that the autocomplete screen sends to the Places web service.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /** The key given to initialize (the stand-in's autocomplete screen sends it with each request). */
    public static String getApiKey() {
        return apiKey;
    }
}
