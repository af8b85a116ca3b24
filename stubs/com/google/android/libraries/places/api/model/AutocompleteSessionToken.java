// Stand-in for the Google Places SDK's session token (Google's servers can't be had here): a token the stand-in's
// web-service requests do not need.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
