/*
 * Binds one favourite product into a list row (image, title, weight unit and price) and forwards
 * taps to the hosting FavListActivity.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.fav_list_layout)
public  class HolderFavList {
    Context context;
    ModelProductDataProductScreen.DataBean dataBean;
    @View(R.id.txtName)
    TextView txtName;

    @View(R.id.txtQuantity)
    TextView txtQuantity;

    @View(R.id.txtAmount)
    TextView txtAmount;

    @View(R.id.img)
    ImageView img;


    public HolderFavList(Context context, ModelProductDataProductScreen.DataBean dataBean) {
        this.context=context;
        this.dataBean=dataBean;
    }
    @Resolve
    public void setView(){
        // An empty image string hides the image view; otherwise Glide loads the image using the
        // view's own context.
        if(dataBean.getImage().equals("")){
            img.setVisibility(android.view.View.GONE);
        }else {
            img.setVisibility(android.view.View.VISIBLE);
            Glide.with(img.getContext()).load(dataBean.getImage()).into(img);
        }
        txtName.setText(""+dataBean.getTitle());
        txtQuantity.setText(""+dataBean.getWeight_unit());
        // Currency and price are joined with no separator, so a currency "₹" and a price of 40
        // show as "₹40".
        txtAmount.setText(dataBean.getCurrency()+dataBean.price);
    }

    @Click(R.id.layout)
    public void onClick(){
        // Taps do nothing unless the row's context is a FavListActivity, which receives the
        // product id and the favourite entry's own id.
        if(context instanceof FavListActivity ){
            ((FavListActivity)context).onRedirect(""+dataBean.getProduct_id(),""+dataBean.id);
        }

    }

}
