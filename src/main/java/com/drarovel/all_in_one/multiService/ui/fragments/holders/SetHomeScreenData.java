/*
 * Builds the multi-service home screen as a PlaceHolderView item. Its @Resolve method walks the
 * cell list in ModelMultService and, for each cell whose title matches a known key, adds a section
 * holder to placeHolderBelow. Each holder receives the context, location, fragment-change callback
 * and module type given to the constructor. The nested CardSliderAdapter subclasses each wrap
 * content beans in a small item class and bind a banner image that opens its redirect URL in
 * BannerWebActivity, or shows a toast when the URL is empty. setData reads multService, so the
 * model must be passed in before the library binds the view.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.HolderPopularRestro;
import com.drarovel.all_in_one.common.HolderPopularStore;
import com.drarovel.all_in_one.common.HolderRecmandedServices;
import com.drarovel.all_in_one.common.HolderRotatingBanner;
import com.drarovel.all_in_one.common.HolderSearchStore;
import com.drarovel.all_in_one.common.SetServiceViewHolderVerticalHandyman;
import com.drarovel.all_in_one.multiService.AddMoneyHolder;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolder;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVertical;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVerticalZaaou;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.holders.Verticle_main_placeholder;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.ArrayList;

@Layout(R.layout.set_home_screen_data)
public class SetHomeScreenData {


    @View(R.id.slider_banner)
    CardSliderViewPager slider_banner;

    MyRecentAdapter myRecentAdapter;


    /**
     * These three PlaceHolderView fields share one pattern; in the shown code only
     * placeHolderBelow receives section holders.
     */
    @View(R.id.placeHolderPopular)
    PlaceHolderView placeHolderPopular;

    @View(R.id.placeHolderPopularStore)
    PlaceHolderView placeHolderPopularStore;

    @View(R.id.placeHolderBelow)
    PlaceHolderView placeHolderBelow;


    @View(R.id.slider)
    CardSliderViewPager slider;

    @View(R.id.tv_view_name)
    TextView tv_view_name;

    @View(R.id.tv_popular_store)
    TextView tv_popular_store;


    Context context;

    /**
     * Server response holding the ordered list of cells; setData reads its getData() list on every
     * bind.
     */
    ModelMultService multService;
    MyAdapter adapter;
    MyAdapterOne adapterone;

    /**
     * Boxed coordinates passed unchanged to the search, service-list and popular holders; they are
     * not checked for null here.
     */
    Double lat, lng;
    /**
     * Callback handed to most section holders so that a tap inside a section can ask the home
     * fragment to switch screens.
     */
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;
    SessionManager sessionManager;

    /**
     * Only the RECENTS section receives this value.
     */
    String module_type;

    /**
     * Only stores its arguments; no view work happens until the library binds the layout and calls
     * setData.
     */
    public SetHomeScreenData(Context context, ModelMultService multService, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange, String module_type) {
        this.context = context;
        this.multService = multService;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
        this.module_type = module_type;
    }

    @Resolve
    public void setData() {
        // Logs the ride config's category-vehicle-type flag under the "MainScreenView" tag at
        // error level. It creates a separate SessionManager for the lookup.
        Log.e("MainScreenView", "" + new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module());
        sessionManager = new SessionManager(context);



        // Cells are turned into sections in the order the server lists them, so that order is the
        // on-screen order. Each call first empties placeHolderBelow, so a re-bound holder shows each
        // section once. A duplicated cell title gives a duplicated section.
        placeHolderBelow.removeAllViews();
        for (int i = 0; i < multService.getData().size(); i++) {

            // Titles are compared with equals, so a cell with a null title throws here. Matching
            // is exact and case-sensitive, and a title that matches no key adds nothing. Each
            // title can equal only one key, so every cell yields at most one branch.
            if (multService.getData().get(i).getCell_title().equals("BANNERS")) {

                // BANNERS, BOTTOM_BANNERS and POST_YOUR_REQUIREMENT all render through
                // HolderRotatingBanner with the cell's whole contents list.
                placeHolderBelow.addView(new HolderRotatingBanner(context, multService.getData().get(i).getCell_contents()));
            }
            if (multService.getData().get(i).getCell_title().equals("SEARCH")) {
                // Reads background_color from the first content item, so a SEARCH cell with an
                // empty contents list throws IndexOutOfBoundsException.
                placeHolderBelow.addView(new HolderSearchStore(context, multService.getData().get(i).getCell_contents().get(0).background_color,
                        multService.getData().get(i).getCell_title_text(), lat, lng));
            }


            if (multService.getData().get(i).getCell_title().equals("BOTTOM_BANNERS")) {

                placeHolderBelow.addView(new HolderRotatingBanner(context, multService.getData().get(i).getCell_contents()));
            }

            // Unlike the other keys, this one adds one holder per content item rather than one per
            // cell. For example, cells [BANNERS, RECOMMENDED_SERVICE with 3 items, POPULAR_STORE]
            // give five views: one banner, three recommended rows and one store section.
            if (multService.getData().get(i).getCell_title().equals("RECOMMENDED_SERVICE")) {
                for (ModelMultService.DataBean.CellContentsBean service : multService.getData().get(i).getCell_contents()) {
                    placeHolderBelow.addView(new HolderRecmandedServices(context, service, onFrgamentChange));
                }
            }


            if (multService.getData().get(i).getCell_title().equals("ADDMONEY")) {

                placeHolderBelow.addView(new AddMoneyHolder(context, multService.getData().get(i).getCell_contents()));
            }

            // RECENTS is the only section built with module_type. The size check tests the outer
            // cell list, which the loop has already entered.
            if (multService.getData().get(i).getCell_title().equals("RECENTS")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new SetServiceViewHolder(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),onFrgamentChange,module_type));
                }

            }
            // This key contains a space, unlike the underscore-joined keys, so the server title
            // must match it exactly.
            if (multService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new SetServiceViewHolderVertical(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),
                            lat, lng, onFrgamentChange));
                }

            }

            // HANDYMAN_ALL_SERVICES and ZAAOU_ALL_SERVICES both build
            // SetServiceViewHolderVerticalZaaou with the same arguments.
            if (multService.getData().get(i).getCell_title().equals("HANDYMAN_ALL_SERVICES")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new SetServiceViewHolderVerticalZaaou(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),
                            lat, lng, onFrgamentChange));
                }

            }
            // RIDEHAILING_ALL_SERVICES and DELIVERY_ALL_SERVICES both build
            // SetServiceViewHolderVerticalHandyman; only the cell's contents and title text
            // differ.
            if (multService.getData().get(i).getCell_title().equals("RIDEHAILING_ALL_SERVICES")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new SetServiceViewHolderVerticalHandyman(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),
                            lat, lng, onFrgamentChange));
                }

            }
            if (multService.getData().get(i).getCell_title().equals("DELIVERY_ALL_SERVICES")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new SetServiceViewHolderVerticalHandyman(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),
                            lat, lng, onFrgamentChange));
                }

            }

            if (multService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new SetServiceViewHolderVerticalZaaou(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),
                            lat, lng, onFrgamentChange));
                }

            }

            // This key maps to Verticle_main_placeholder from the taxi package, which takes the
            // same arguments as the vertical service holders.
            if (multService.getData().get(i).getCell_title().equals("HORIZONTAL_ALL_SERVICES")) {
                if(multService.getData().size()>0){
                    placeHolderBelow.addView(new Verticle_main_placeholder(context, multService.getData().get(i).getCell_contents(), multService.getData().get(i).getCell_title_text(),
                            lat, lng,onFrgamentChange));
                }

            }

            if (multService.getData().get(i).getCell_title().equals("POST_YOUR_REQUIREMENT")) {
                    placeHolderBelow.addView(new HolderRotatingBanner(context, multService.getData().get(i).getCell_contents()));

            }
            // The raw cell title is passed after the display title text, so the holder receives
            // both the key that matched and the text to show.
            if (multService.getData().get(i).getCell_title().equals("POPULAR_RESTAURANT")) {
                    placeHolderBelow.addView(new HolderPopularRestro(context,onFrgamentChange,multService.getData().get(i).getCell_contents()
                            ,lat,lng,multService.getData().get(i).getCell_title_text(),multService.getData().get(i).getCell_title()));

            }
            if (multService.getData().get(i).getCell_title().equals("POPULAR_STORE")) {
                placeHolderBelow.addView(new HolderPopularStore(context,onFrgamentChange,multService.getData().get(i).getCell_contents()
                        ,lat,lng,multService.getData().get(i).getCell_title_text(),multService.getData().get(i).getCell_title()));

            }
            // POPULAR_STORE and POPULAR_PHARMACY share HolderPopularStore. The raw title passed
            // last is the only argument that tells the two apart.
            if (multService.getData().get(i).getCell_title().equals("POPULAR_PHARMACY")) {
                placeHolderBelow.addView(new HolderPopularStore(context,onFrgamentChange,multService.getData().get(i).getCell_contents()
                        ,lat,lng,multService.getData().get(i).getCell_title_text(),multService.getData().get(i).getCell_title()));

            }

        }
    }

    /**
     * Wraps one content bean so it can serve as the item type of MyAdapterOne; the other two
     * adapters each have a matching wrapper class.
     */
    class CollectionItemsOne {
        ModelMultService.DataBean.CellContentsBean cellContents;

        public CollectionItemsOne(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }
    }

    /**
     * Card-slider adapter over CollectionItemsOne. Its constructor takes a raw ArrayList, so the
     * compiler does not check the element type.
     */
    public class MyAdapterOne extends CardSliderAdapter<SetHomeScreenData.CollectionItemsOne> {
        ImageView imageView;

        public MyAdapterOne(ArrayList list) {
            super(list);
        }

        /**
         * Every slide uses the same banner layout and is bound from its own content bean; the
         * position argument is not read.
         */
        @Override
        public void bindView(int i, android.view.View view, CollectionItemsOne collectionItem) {
            // The field is overwritten on every bind. The click lambda reads it when tapped, so it
            // then holds the last bound view, whose context is the only thing used.
            imageView = (ImageView) view.findViewById(R.id.img);
            // A null image throws here. An empty image skips both the Glide load and the click
            // listener.
            if(!collectionItem.cellContents.getImage().equals("")){
                imageView = (ImageView) view.findViewById(R.id.img);


                Glide.with(imageView.getContext())
                        .load(collectionItem.cellContents.getImage())
                        .into(imageView);
                // A view keeps only its most recent click listener, so the listener set just below
                // replaces this one.
                imageView.setOnClickListener(v -> {
                });


                imageView.setOnClickListener(v -> {
                    // A null redirect URL throws here. Appending "" later leaves the non-null URL
                    // unchanged before it goes in the "web_url" extra.
                    if (!collectionItem.cellContents.getRedirect_url().equals("")) {
                        imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class)
                                .putExtra("web_url", collectionItem.cellContents.getRedirect_url() + ""));
                    } else {
                        // An empty URL shows the no_url_found message instead of opening the web
                        // screen.
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found)
                                , Toast.LENGTH_SHORT).show();
                    }

                });


            }


        }

        /**
         * Every slide uses one layout regardless of position, and bindView expects that layout to
         * contain R.id.img.
         */
        @Override
        public int getItemContentLayout(int i) {
            return R.layout.holder_item_for_banner1;

        }
    }


    class CollectionItemsBanner {
        ModelMultService.DataBean.CellContentsBean cellContents;

        public CollectionItemsBanner(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }
    }

    /**
     * Has the same binding steps as MyAdapterOne but a different item wrapper type. The
     * myRecentAdapter field above holds this type.
     */
    public class MyRecentAdapter extends CardSliderAdapter<SetHomeScreenData.CollectionItemsBanner> {
        ImageView imageView;

        public MyRecentAdapter(ArrayList list) {
            super(list);
        }

        @Override
        public void bindView(int i, android.view.View view, CollectionItemsBanner collectionItem) {
            imageView = (ImageView) view.findViewById(R.id.img);
            // The same null and empty-image rules apply as in MyAdapterOne: an empty image leaves
            // the slide without a load or a click listener.
            if(!collectionItem.cellContents.getImage().equals("")){
                imageView = (ImageView) view.findViewById(R.id.img);


                Glide.with(imageView.getContext())
                        .load(collectionItem.cellContents.getImage())
                        .into(imageView);
                imageView.setOnClickListener(v -> {
                });


                // Opens BannerWebActivity with the URL in the "web_url" extra, or shows the
                // no_url_found toast when the URL is empty.
                imageView.setOnClickListener(v -> {
                    if (!collectionItem.cellContents.getRedirect_url().equals("")) {
                        imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class)
                                .putExtra("web_url", collectionItem.cellContents.getRedirect_url() + ""));
                    } else {
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found)
                                , Toast.LENGTH_SHORT).show();
                    }

                });


            }


        }

        @Override
        public int getItemContentLayout(int i) {
            return R.layout.holder_item_for_banner1;

        }
    }

    /**
     * Wraps one content bean as the item type of MyAdapter, which the adapter field above is
     * declared as.
     */
    class CollectionItems {
        ModelMultService.DataBean.CellContentsBean cellContents;

        public CollectionItems(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }
    }

    /**
     * Has the third copy of the banner binding, typed on CollectionItems; its behavior matches the
     * other two adapters.
     */
    public class MyAdapter extends CardSliderAdapter<SetHomeScreenData.CollectionItems> {
        ImageView imageView;

        public MyAdapter(ArrayList list) {
            super(list);
        }

        @Override
        public void bindView(int i, android.view.View view, CollectionItems collectionItem) {
            imageView = (ImageView) view.findViewById(R.id.img);
            // A null image throws and an empty one is skipped, as in the other adapters.
            if(!collectionItem.cellContents.getImage().equals("")){
                imageView = (ImageView) view.findViewById(R.id.img);


                Glide.with(imageView.getContext())
                        .load(collectionItem.cellContents.getImage())
                        .into(imageView);
                imageView.setOnClickListener(v -> {
                });


                // This final listener decides between launching BannerWebActivity and showing the
                // toast, based on whether the redirect URL is empty.
                imageView.setOnClickListener(v -> {
                    if (!collectionItem.cellContents.getRedirect_url().equals("")) {
                        imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class)
                                .putExtra("web_url", collectionItem.cellContents.getRedirect_url() + ""));
                    } else {
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found)
                                , Toast.LENGTH_SHORT).show();
                    }

                });


            }


        }

        /**
         * Returns the same banner layout for every position, so all slides in this slider look
         * alike.
         */
        @Override
        public int getItemContentLayout(int i) {
            return R.layout.holder_item_for_banner1;

        }
    }
}
