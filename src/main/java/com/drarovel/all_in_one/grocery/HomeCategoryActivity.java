/*
 * Shows a store screen titled from the launching intent and coloured with the session's primary
 * colour. The screen hosts a HomeFragmentGrocery that loads the store. The intent's segment, slug,
 * business segment id and selected address are passed on to it as fragment arguments.
 */
package com.drarovel.all_in_one.grocery;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A popular store opened from the home screen: its name, and its categories as the grocery fragment shows them.
 */
public class HomeCategoryActivity extends BaseActivity {

    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.txt_title)
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category);
        ButterKnife.bind(this);
        // The colour is read once as text and used for both the status bar and the header;
        // Color.parseColor throws on text it cannot parse.
        String colour = "" + new SessionManager(this).getPrimaryColor();
        changeStatusbarColour(colour);
        top_layout.setBackgroundColor(Color.parseColor(colour));
        txt_title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment with its arguments, so it is not built and loaded a second time.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("segment_id", getIntent().getIntExtra("segment_id", 0));
            arguments.putString("slug", getIntent().getStringExtra("slug"));
            // The id arrives as an int, 0 when absent, but goes on as text, e.g. 12 becomes "12",
            // which the fragment sends unchanged as a request field.
            arguments.putString("business_segment_id", "" + getIntent().getIntExtra("business_segment_id", 0));
            arguments.putSerializable("selected_addrees", getIntent().getSerializableExtra("selected_addrees"));
            HomeFragmentGrocery fragment = new HomeFragmentGrocery();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
