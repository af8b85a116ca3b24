/*
 * Renders one subcategory row under an expanded category and loads that subcategory's products
 * when tapped. It reuses the category row layout but shows only product_holder. onAddClick posts a
 * products request through ApiManagerNew with this holder as the callback. onFetchComplete then
 * replaces product_holder's rows with one HolderProductListMenu per product. The parent's category
 * id travels unchanged into each product row.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.HashMap;

@Layout(R.layout.catogorylayout)
public class  HolderSubCatList implements ApiManagerNew.APIFETCHER {
    Context context;


    @View(R.id.txt_tile)
    TextView txt_tile;

    ModelSubCat.DataBean dataBean;
    @View(R.id.product_holder)
    PlaceHolderView product_holder;

    @View(R.id.subcat)
    PlaceHolderView subcat;

    @View(R.id.add)
    ImageView add;
    @View(R.id.minus)
    ImageView minus;
    String segment_id;
    String slug;
    SelectedAddress value;
    /**
     * Parent category id from HolderCatogoryMenuPlaceholder, not this subcategory's id. Example:
     * with parent 7 and subcategory 12, the request asks for category_id 12 and each product row
     * gets cat_id "7".
     */
    String cat_id;


    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;

    public HolderSubCatList(Context context, ModelSubCat.DataBean dataBean, String segment_id, String slug, SelectedAddress value, String categoryId) {
        this.context=context;
        this.dataBean=dataBean;
        this.segment_id=segment_id;
        this.slug=slug;
        this.value=value;
        this.cat_id=categoryId;
        sessionManager=new SessionManager(context);
        // Registers this row as the callback for its own requests, so its responses reach this
        // row's onFetchComplete and not the parent's.
        apiManagerNew  = new ApiManagerNew(this, context);
    }

    @Resolve
    public void SetView(){
        txt_tile.setText(""+dataBean.getCategory_name());
    }

    @Click(R.id.add)
    public void onAddClick(){
        add.setVisibility(android.view.View.GONE);
        minus.setVisibility(android.view.View.VISIBLE);
        product_holder.setVisibility(android.view.View.VISIBLE);
        // Products are fetched again on each expand; onFetchComplete clears the list before
        // adding, so rows are not duplicated.
        fetchProduct(""+dataBean.getId(),""+segment_id);
    }

    @Click(R.id.minus)
    public  void onMinsClick(){
        add.setVisibility(android.view.View.VISIBLE);
        minus.setVisibility(android.view.View.GONE);
        // Collapsing only hides the list; loaded rows remain until the next fetch replaces them.
        product_holder.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onAPIRunningState(int order, String msg) {

    }

    @Override
    public void onFetchComplete(Object msg, String flag) {
        // The flag is not checked, since this holder posts only product requests.
        product_holder.removeAllViews();
        ModelProductData modelProductData = SingletonGson.getInstance().fromJson(""+msg, ModelProductData.class);
        for (int i = 0; i <modelProductData.getData().size() ; i++) {
            product_holder.addView(new HolderProductListMenu(context,modelProductData. getData().get(i),""+segment_id,""+slug,value,cat_id));
        }
    }

    @Override
    public void onFetchResultZero(String msg, String flag) {

    }


    public void fetchProduct(String category_id,String segment_id) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("business_segment_id", "" + sessionManager.getBussinessSegmentId());
            map.put("category_id", "" + category_id);
            map.put("segment_id", "" + segment_id);
            apiManagerNew._post("GROCERY_CATEGORY_PRODUCTS", "https://backend.example/public/api/user/grocery/category-products", map, sessionManager);

        } catch (Exception r) {
            // An exception while building or posting the request shows a short toast, and the list
            // keeps its previous rows.
            Toast.makeText(context, "" + r.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
