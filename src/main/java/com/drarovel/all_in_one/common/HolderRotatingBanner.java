/*
 * Builds a swipeable card slider from a list of service cells, one card per cell image. onSetView
 * collects the image URLs in list order and hands them to MyAdapter. MyAdapter's bindView loads
 * each image and, for the cell with one particular title, opens the bidding orders screen on tap.
 * Card positions line up with indexes in data because the URL list is built in the same order.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.bidding_ui.AllOrdersBiddingModuleActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.rotating_banner)
public class HolderRotatingBanner {
    Context context;
    List<ModelMultService.DataBean.CellContentsBean> data;

    @View(R.id.slider)
    CardSliderViewPager slider;


    public HolderRotatingBanner(Context context, List<ModelMultService.DataBean.CellContentsBean> data) {
        this.context = context;
        this.data=data;
    }

    @Resolve
    public void onSetView(){
        // A null image becomes the string "null" rather than being skipped, which keeps this list
        // the same length as data.
        ArrayList<String> imagelist = new ArrayList<>();
        for (int i = 0; i <data.size() ; i++) {
            imagelist.add(""+data.get(i).getImage());
        }
        slider.setAdapter(new MyAdapter(imagelist));
    }


    /**
     * An inner class, so bindView can reach the enclosing holder's data and context.
     */
    public class MyAdapter extends CardSliderAdapter<String> {
        ImageView imageView;

        public MyAdapter(ArrayList<String> items) {
            super(items);
        }


        @Override
        public void bindView(int position, android.view.View view, String imageUrl) {
            imageView=view.findViewById(R.id.img);
            // A card with an empty URL gets neither an image load nor a click listener.
            if (!imageUrl.equals("")){
                imageView=view.findViewById(R.id.img);
                Glide.with(imageView.getContext()).load(""+imageUrl).into(imageView);
                imageView.setOnClickListener(v->{
                    // The activity starts when the tapped card's title matches this text,
                    // ignoring case.
                    if(data.get(position).getTitle().equalsIgnoreCase("Post Your Requiement")){
                        context.startActivity(new Intent(context, AllOrdersBiddingModuleActivity.class));
                    }

                });
            }

        }

        @Override
        public int getItemContentLayout(int position) {
            // Every card uses the same layout, whatever its position.
            return  R.layout.holder_item_for_banner1;
        }
    }

    @Click(R.id.swipe_brochure_banner_image)
    public void onBannerClick(){
    }




}
