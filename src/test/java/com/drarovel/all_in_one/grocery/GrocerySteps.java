package com.drarovel.all_in_one.grocery;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;

/**
 * The steps a user takes through the grocery screens, for the grocery tests.
 */
public final class GrocerySteps {

    private GrocerySteps() {
    }

    /** Signs in, opens the home screen, then the service ("Grocery", "Pharmacy") or popular store named so. */
    public static AppHost open(AppHost host, String service) {
        return host.signIn().start(MultiHomeScreenActivity.class).tap(service);
    }

    /** Taps the view with this id in the row showing the text (the nearest view around the text that holds one). */
    public static AppHost tapIn(AppHost host, String text, int id) {
        View row = host.find(text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        return host.settle();
    }

    /** Expands the categories in turn, opens the product, adds it to the cart quantity times and opens the cart. */
    public static AppHost cartWith(AppHost host, String product, int quantity, String... categories) {
        for (String category : categories) {
            tapIn(host, category, R.id.add);
        }
        host.tap(product);
        for (int i = 0; i < quantity; i++) {
            host.tap("add_to_cart");
        }
        return host.tap("view_cart");
    }

    /** The message of the dialog on top. */
    public static String message(AppHost host) {
        return ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString();
    }
}
