/*
 * Shows one product title in a menu list and, on tap, opens GroceryProductScreen with the ids,
 * slug and delivery address that screen receives as extras.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.grocery_product_list_menu)
public class HolderProductListMenu {
    Context context;
    ModelProductData.DataBean dataBean;
    @View(R.id.txt_tile)
    TextView txt_tile;
    String segment_id;
    String slug;
    SessionManager sessionManager;
    SelectedAddress value;
    /**
     * The category id handed down from the parent row, passed on as the category_id extra.
     */
    String cat_id;

    public HolderProductListMenu(Context context, ModelProductData.DataBean dataBean, String segment_id, String slug, SelectedAddress value, String categoryId) {
        this.context=context;
        this.dataBean=dataBean;
        this.segment_id=segment_id;
        this.slug=slug;
        this.value=value;
        this.cat_id=categoryId;
        sessionManager=new SessionManager(context);

    }



    @Resolve
    public void SetView(){
        txt_tile.setText(""+dataBean.title);
    }

    @Click(R.id.root)
    public void onClick(){

        // Every extra except delivery_address is sent as a string built by concatenation, so a
        // null value arrives as "null". The business segment id is read from the session when the
        // row is tapped rather than passed in through the constructor.
        context.startActivity(new Intent(context, GroceryProductScreen.class)
                .putExtra("segment_id",""+segment_id)
                .putExtra("product_id",""+dataBean.getProduct_id())
                .putExtra("bussiness_segment_id",""+sessionManager.getBussinessSegmentId())
                .putExtra("slug",""+slug)
                .putExtra("delivery_address", value)
                .putExtra("category_id",""+cat_id)
                .putExtra("id",""+dataBean.getId()));

    }




}
