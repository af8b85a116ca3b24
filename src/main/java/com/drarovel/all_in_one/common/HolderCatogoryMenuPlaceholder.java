/*
 * Renders one expandable category row of a grocery menu and loads its children only when the row
 * is opened. Tapping add shows one of two nested lists and posts a request through ApiManagerNew.
 * ApiManagerNew calls back onFetchComplete with the flag given to _post, and that flag decides
 * whether the response is parsed as products or as subcategories. The delivery address, segment
 * id, slug and the tapped category id are handed on to every child row built from the response.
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
public class HolderCatogoryMenuPlaceholder implements ApiManagerNew.APIFETCHER {
    Context context;


    @View(R.id.txt_tile)
    TextView txt_tile;

    /**
     * Source of the row's title, its id and the sub_category switch, which decides which of the
     * two child lists a tap opens.
     */
    HomeGroceryModelClass.DataBean.ResponseDataBean.CellContentsBean cellContentsBean;
    @View(R.id.product_holder)
    PlaceHolderView product_holder;

    @View(R.id.subcat)
    PlaceHolderView subcat;

    @View(R.id.add)
    ImageView add;
    @View(R.id.minus)
    ImageView minus;
    /**
     * Stored for fetchProduct's first argument, but the request itself reads the business segment
     * id from sessionManager.
     */
    String bussiness_segment_id;
    String segment_id;
    String slug;
    SelectedAddress value;
    /**
     * Set on each add tap and read only when child rows are built.
     */
    String cat_id;


    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;

    public HolderCatogoryMenuPlaceholder(Context context, HomeGroceryModelClass.DataBean.ResponseDataBean.CellContentsBean cellContentsBean, String bussiness_segment_id, String segment_id, String slug, SelectedAddress value) {
        this.context=context;
        this.cellContentsBean=cellContentsBean;
        this.bussiness_segment_id=bussiness_segment_id;
        this.segment_id=segment_id;
        this.slug=slug;
        this.value=value;
        // Registers this holder as the callback, so every response to a request posted by this
        // instance arrives in onFetchComplete or onFetchResultZero.
        apiManagerNew  = new ApiManagerNew(this, context);
        sessionManager=new SessionManager(context);
    }

    @Resolve
    public void setView(){
        // Prefixing with an empty string turns a null title into the text "null" instead of
        // passing null to the view.
        txt_tile.setText(""+cellContentsBean.title);
    }

    @Click(R.id.add)
    public  void onAddclick(){
      // Only one of the two child lists is visible at a time, and the add and minus icons swap so
      // that only one of them shows. cat_id is passed down to every product or subcategory row
      // built in onFetchComplete.
      cat_id=cellContentsBean.id+"";
      // Categories with subcategories load the subcat list and all others load products directly.
      // Each tap fetches again, and onFetchComplete clears the target list first, so repeated taps
      // do not stack rows.
      if(cellContentsBean.sub_category){
          product_holder.setVisibility(android.view.View.GONE);
          subcat.setVisibility(android.view.View.VISIBLE);
          minus.setVisibility(android.view.View.VISIBLE);
          add.setVisibility(android.view.View.GONE);
        fetchSubCat(cellContentsBean.id+"",segment_id+"");
      }else {
          product_holder.setVisibility(android.view.View.VISIBLE);
          subcat.setVisibility(android.view.View.GONE);
          minus.setVisibility(android.view.View.VISIBLE);
          add.setVisibility(android.view.View.GONE);
        fetchProduct(bussiness_segment_id+"",cellContentsBean.id+"",segment_id+"");
      }
    }

    @Click(R.id.minus)
    public void onMinus(){
      // Both branches end in the same state: both lists hidden and the add icon shown again. Rows
      // already loaded stay in the lists until the next fetch replaces them.
      if(cellContentsBean.sub_category){
          product_holder.setVisibility(android.view.View.GONE);
          subcat.setVisibility(android.view.View.GONE);

          minus.setVisibility(android.view.View.GONE);
          add.setVisibility(android.view.View.VISIBLE);

      }else {
          product_holder.setVisibility(android.view.View.GONE);
          subcat.setVisibility(android.view.View.GONE);
          minus.setVisibility(android.view.View.GONE);
          add.setVisibility(android.view.View.VISIBLE);
      }
    }




    @Override
    public void onAPIRunningState(int order, String msg) {
        
    }

    @Override
    public void onFetchComplete(Object msg, String flag) {
            // Only this flag, compared ignoring case, is parsed as a product list; any other flag,
            // here GROCERY_SUB_CATEGORY, falls to the subcategory branch. Example: tapping a
            // category whose sub_category is false posts GROCERY_CATEGORY_PRODUCTS, so its rows
            // land in product_holder.
            if(flag.equalsIgnoreCase("GROCERY_CATEGORY_PRODUCTS")){
              product_holder.removeAllViews();
              // The response object is turned into text and parsed with the shared Gson instance.
              ModelProductData modelProductData = SingletonGson.getInstance().fromJson(""+msg, ModelProductData.class);
              for (int i = 0; i <modelProductData.getData().size() ; i++) {
                  product_holder.addView(new HolderProductListMenu(context,modelProductData. getData().get(i),""+segment_id,""+slug,value,cat_id));
              }

          }else {
              subcat.removeAllViews();
              ModelSubCat  modelSubCat=SingletonGson.getInstance().fromJson(""+msg, ModelSubCat.class);
              for (int i = 0; i <modelSubCat.getData().size() ; i++) {
                  subcat.addView(new HolderSubCatList(context,modelSubCat.getData().get(i),segment_id+"",""+slug,value,cat_id));
              }
          }

    }

    @Override
    public void onFetchResultZero(String msg, String flag) {

    }


    public void fetchProduct(String bussines_segment_id,String category_id,String segment_id) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The value here comes from the session, not from the bussines_segment_id parameter.
            map.put("business_segment_id", "" + sessionManager.getBussinessSegmentId());
            map.put("category_id", "" + category_id);
            map.put("segment_id", "" + segment_id);
            // The first argument is the flag that is echoed back to onFetchComplete to pick the
            // parser.
            apiManagerNew._post("GROCERY_CATEGORY_PRODUCTS", "https://backend.example/public/api/user/grocery/category-products", map, sessionManager);

        } catch (Exception r) {

            // Exceptions thrown while building or posting the request are shown as a short toast
            // with their message, and the product list keeps its previous rows.
            Toast.makeText(context, "" + r.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    public void fetchSubCat(String category_id,String segment_id) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("business_segment_id", "" + sessionManager.getBussinessSegmentId());
            map.put("category_id", "" + category_id);
            map.put("segment_id", "" + segment_id);
            // Posted with flag GROCERY_SUB_CATEGORY, which onFetchComplete routes to the branch
            // that fills subcat.
            apiManagerNew._post("GROCERY_SUB_CATEGORY", "https://backend.example/public/api/user/grocery/get-sub-category", map, sessionManager);

        } catch (Exception r) {
            Toast.makeText(context, "" + r.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

}
