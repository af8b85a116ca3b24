package com.drarovel.all_in_one.taxi.activities.enterCardDetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;

/**
 * Entering a new card's details (its charge is billing, not rebuilt here): the screen's name.
 */
public class EnterCardDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(getClass().getSimpleName());
    }
}
