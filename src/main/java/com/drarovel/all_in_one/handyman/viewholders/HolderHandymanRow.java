package com.drarovel.all_in_one.handyman.viewholders;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

/**
 * A row of the handyman lists (payment methods, providers, requests): a title and a detail line; a tap runs the
 * row's action.
 */
@Layout(R.layout.holder_handyman_row)
public class HolderHandymanRow {

    @View(R.id.row_title)
    TextView row_title;
    @View(R.id.row_detail)
    TextView row_detail;

    private final String title;
    private final String detail;
    private final Runnable action;

    public HolderHandymanRow(String title, String detail, Runnable action) {
        this.title = title;
        this.detail = detail;
        this.action = action;
    }

    @Resolve
    void onResolve() {
        row_title.setText(title);
        row_detail.setText(detail);
    }

    @Click(R.id.row_root)
    void onClick() {
        action.run();
    }
}
