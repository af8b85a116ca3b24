/*
 * Draws a search bar cell whose background can be tinted from a colour string. On tap it opens
 * SearchScreenActivity with the current coordinates.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.holder_search_store)
public class HolderSearchStore {
    Context context;

    @View(R.id.mainLayout)
    ConstraintLayout mainLayout;

    @View(R.id.llSearch)
    CardView llSearch;
    String color;
    String cell_title;
    /**
     * Request code that the host activity receives back with the search screen's result, used to
     * tell that result apart.
     */
    private final int SEARCH_SERVICE = 112;
    Double lat;
    Double lng;

    SessionManager sessionManager;



    public HolderSearchStore(Context context, String color, String cell_title, Double lat, Double lng) {
        this.context=context;
        this.color=color;
        this.cell_title=cell_title;
        this.lat=lat;
        this.lng=lng;
    }

    @Resolve
    public  void onSetView(){
        sessionManager= new SessionManager(context);
        try {
            // A null or empty colour keeps the layout's background. Color.parseColor throws
            // IllegalArgumentException on text it cannot parse, such as "blue1"; this is caught
            // and logged so the cell still renders.
            if (color != null && !color.equals("")) {
                mainLayout.setBackgroundColor(Color.parseColor("" + color));
            }
        }catch (Exception e){

            Log.e("Exception",""+e);
        }


    }


    @Click(R.id.llSearch)
    public void onSearchClick(){
       // Only a MultiHomeScreenActivity host starts the search, since the result must return to
       // it; with any other context the tap does nothing.
       if (context instanceof MultiHomeScreenActivity){
           ((MultiHomeScreenActivity)context).startActivityForResult(new Intent(context, SearchScreenActivity.class)
                           .putExtra("lat", lat)
                           .putExtra("lng", lng),
                   SEARCH_SERVICE);
       }
    }



}
