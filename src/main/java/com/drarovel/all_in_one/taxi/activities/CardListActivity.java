package com.drarovel.all_in_one.taxi.activities;

import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;

/**
 * The user's saved cards, as the taxi part lists them: the same list, the chosen card back as "card_id".
 */
public class CardListActivity extends NewCardListActivity {
}
