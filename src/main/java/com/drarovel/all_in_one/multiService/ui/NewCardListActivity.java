/*
 * Lists the user's saved cards and returns the tapped one's id to the caller. onCreate posts
 * VIEW_CARDS through ApiManagerNew with an empty body and the session, naming this activity as the
 * callback. onFetchComplete parses the answer with the shared Gson into ModelCards and adds one
 * HolderCard per card to the PlaceHolderView. A tap sets RESULT_OK with card_id and closes the
 * screen, while a zero result only shows a toast and leaves the list empty.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.Apis;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;

import java.util.HashMap;
import java.util.List;

/**
 * The user's saved cards (VIEW_CARDS); the chosen one goes back to the caller as "card_id".
 */
public class NewCardListActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

    PlaceHolderView card_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        card_list = findViewById(R.id.card_list);
        // An exception thrown while starting the request is printed and swallowed, leaving the
        // screen open with an empty list.
        try {
            new ApiManagerNew(this, this)._post(Apis.Tags.VIEW_CARDS, Apis.EndPoints.VIEW_CARDS, new HashMap<>(), new SessionManager(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // The response is turned into text by string concatenation before parsing, and cards are
        // added in the order the answer lists them.
        for (ModelCards.Card card : SingletonGson.getInstance().fromJson("" + response, ModelCards.class).data) {
            card_list.addView(new HolderCard(card));
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mapped by field name, so id, card_number and card_type must match the answer's keys exactly.
     */
    static class ModelCards {
        List<Card> data;

        static class Card {
            String id;
            String card_number;
            String card_type;
        }
    }

    @Layout(R.layout.holder_saved_card)
    class HolderCard {

        @com.mindorks.placeholderview.annotations.View(R.id.txt_card)
        TextView txt_card;

        ModelCards.Card card;

        HolderCard(ModelCards.Card card) {
            this.card = card;
        }

        @Resolve
        void setData() {
            // Shows type then number with one space between, e.g. type "VISA" and number "****
            // 1111" give "VISA **** 1111"; a missing key prints as "null".
            txt_card.setText(card.card_type + " " + card.card_number);
        }

        @Click(R.id.txt_card)
        void onCardClick() {
            // HolderCard is an inner class, so it can call the activity's setResult and finish
            // directly; the caller receives the id as a String extra.
            setResult(RESULT_OK, new Intent().putExtra("card_id", card.id));
            finish();
        }
    }
}
