/*
 * Fills the navigation drawer header with a logo loaded by Glide and a name, both taken from one
 * drawer configuration entry.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.menu_header_holder)
public class HolderMenuHeader {
    Context context;
    ModelAppConfiguration.DataBean.DynamicNavigationDrawerBean dynamicNavigationDrawerBean;

    @View(R.id.app_logo)
    ImageView app_logo;

    @View(R.id.header_title)
    TextView header_title;

    public HolderMenuHeader(Context context, ModelAppConfiguration.DataBean.DynamicNavigationDrawerBean dynamicNavigationDrawerBean) {
        this.context=context;
        this.dynamicNavigationDrawerBean=dynamicNavigationDrawerBean;
    }

    @Resolve
    public void onSetView(){
        // Both values are prefixed with an empty string, so a missing image or name becomes the
        // text "null": Glide receives it as the image source and the title displays it.
        Glide.with(context ).load(""+ dynamicNavigationDrawerBean.image).into(app_logo);
        header_title.setText(""+ dynamicNavigationDrawerBean.name);
    }
}
