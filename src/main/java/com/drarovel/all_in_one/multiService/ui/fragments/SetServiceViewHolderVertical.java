package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.List;

/**
 * A home section listing services: its title, then one tile per service with its image and name. A tap on a tile
 * hands the service to the home screen with the cell's title. The other service sections of the home (recents,
 * the other all-services lists, popular restaurants and stores, add money) show the same way.
 */
@Layout(R.layout.holder_service_section)
public class SetServiceViewHolderVertical {

    @View(R.id.section_title)
    TextView section_title;

    @View(R.id.section_list)
    LinearLayout section_list;

    List<ModelMultService.DataBean.CellContentsBean> services;
    String title;
    String cell_title;
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;

    public SetServiceViewHolderVertical(Context context, List<ModelMultService.DataBean.CellContentsBean> services, String title, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this(services, title, "", onFrgamentChange);
    }

    protected SetServiceViewHolderVertical(List<ModelMultService.DataBean.CellContentsBean> services, String title, String cell_title, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.services = services;
        this.title = title;
        this.cell_title = cell_title;
        this.onFrgamentChange = onFrgamentChange;
    }

    @Resolve
    public void onSetView() {
        section_title.setText(title);
        addTiles(section_list, services, cell_title, onFrgamentChange);
    }

    /**
     * Fills the list with one tile per service; with no one to tell, the tiles only show.
     */
    public static void addTiles(ViewGroup list, List<ModelMultService.DataBean.CellContentsBean> services, String cell_title, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        list.removeAllViews();
        for (ModelMultService.DataBean.CellContentsBean service : services) {
            android.view.View tile = LayoutInflater.from(list.getContext()).inflate(R.layout.holder_service_tile, list, false);
            ((TextView) tile.findViewById(R.id.service_name)).setText(service.getName());
            Glide.with(list.getContext()).load(service.getImage()).into((ImageView) tile.findViewById(R.id.service_image));
            if (onFrgamentChange != null) {
                tile.setOnClickListener(v -> onFrgamentChange.fragmentChangeListner(service.getTitle(), service, cell_title, 0, false));
            }
            list.addView(tile);
        }
    }
}
