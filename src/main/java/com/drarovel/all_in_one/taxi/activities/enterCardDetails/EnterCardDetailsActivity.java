package com.drarovel.all_in_one.taxi.activities.enterCardDetails;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * Entering a new card's details (its charge is billing, not rebuilt here), in its plainest form.
 */
public class EnterCardDetailsActivity extends PlainScreenActivity {

    public EnterCardDetailsActivity() {
        super(R.string.enter_card_details);
    }
}
