/*
 * Filters the home screen's services by name and hands the tapped one back. onCreate reads the
 * stored multi-service JSON from the session and keeps the contents of every cell titled exactly
 * ALL SERVICES. Each text change re-filters that list and redraws the tiles through
 * SetServiceViewHolderVertical.addTiles, with this activity as the listener whose callback returns
 * the result.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVertical;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the services of the user's location (the ALL SERVICES cell of the segments the home screen holds) by
 * name. The one tapped is handed back with RESULT_OK as "title" (its slug) and "data" (its cell content).
 */
public class SearchScreenActivity extends BaseActivity implements MultiHomeFragment.OnFrgamentChange {

    @Bind(R.id.search_results)
    LinearLayout search_results;

    List<ModelMultService.DataBean.CellContentsBean> services = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);
        ButterKnife.bind(this);
        for (ModelMultService.DataBean cell : SingletonGson.getInstance().fromJson(new SessionManager(this).getMultiServiceData(), ModelMultService.class).getData()) {
            // The title match is exact and case-sensitive. If two cells share this title, both add
            // their services, so the same service can be listed twice.
            if (cell.getCell_title().equals("ALL SERVICES")) {
                services.addAll(cell.getCell_contents());
            }
        }
        // Every string contains "", so the empty query matches every name and the full list shows
        // before the user types.
        onSearch("");
    }

    @OnTextChanged(R.id.search_text)
    void onSearch(CharSequence text) {
        List<ModelMultService.DataBean.CellContentsBean> found = new ArrayList<>();
        for (ModelMultService.DataBean.CellContentsBean service : services) {
            // The query is trimmed and both sides are lower-cased, e.g. "  Car " becomes "car" and
            // matches "Car Wash" but not "Cab".
            if (service.getName().toLowerCase().contains(text.toString().trim().toLowerCase())) {
                found.add(service);
            }
        }
        // Runs on every text change with the whole filtered list, using an empty string for
        // addTiles' third argument.
        SetServiceViewHolderVertical.addTiles(search_results, found, "", this);
    }

    @Override
    public void fragmentChangeListner(String slug_name, ModelMultService.DataBean.CellContentsBean cellContentsBean, String title_name, int cat_id, Boolean show_category) {
        // Only the slug and the cell content go back; title_name, cat_id and show_category are not
        // passed on. The content can travel as an extra because CellContentsBean is Serializable.
        setResult(RESULT_OK, new Intent().putExtra("title", slug_name).putExtra("data", cellContentsBean));
        finish();
    }
}
