// Stand-in for the Google Places SDK's autocomplete mode (Google's servers can't be had here): the stand-in's
// autocomplete screen looks the same in either mode.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
