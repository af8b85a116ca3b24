/*
 * Shows one recommended service card with its icon, name and description. On tap it records the
 * chosen service in the session and asks the host fragment to switch to it. sessionManager is
 * created in onSetView, so click depends on the card having been resolved first.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.recommanded_services)
public class HolderRecmandedServices {
    Context context;
    ModelMultService.DataBean.CellContentsBean cellContentsBean;

    @View(R.id.user_icon)
    ImageView user_icon;

    @View(R.id.title)
    TextView title;

    @View(R.id.description)
    TextView description;

    @View(R.id.llshdhd1)
    LinearLayout llshdhd1;

    MultiHomeFragment.OnFrgamentChange onFrgamentChange;


    SessionManager sessionManager;

    public HolderRecmandedServices(Context context, ModelMultService.DataBean.CellContentsBean cellContentsBean, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context=context;
        this.cellContentsBean=cellContentsBean;
        this.onFrgamentChange=onFrgamentChange;

    }

    @Resolve
    public void onSetView(){
        // Created here rather than in the constructor; click reads this field.
        sessionManager = new SessionManager(context);
        Glide.with(context).load(cellContentsBean.getImage()).into(user_icon);
        title.setText(""+cellContentsBean.getService_name());
        description.setText(""+cellContentsBean.getDescription());
    }



    @Click(R.id.llshdhd1)
    public void click(){
        // The session is updated before the listener fires, so whatever the listener opens can
        // read the new service name and segment id. The card displays getService_name, but the
        // session stores getTitle.
        sessionManager.setServiceName(""+cellContentsBean.getTitle());
        sessionManager.setServiceSegmentId(""+cellContentsBean.getSegment_id());
        // Passes the title, the whole cell, an empty string, 0 and true; the listener decides what
        // the last three mean.
        onFrgamentChange.fragmentChangeListner(cellContentsBean.getTitle(),cellContentsBean,"",0,true);
    }

}
