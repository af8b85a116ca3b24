package com.drarovel.all_in_one.handyman.bidding_ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NotificationClass;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificBidding;
import com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails;
import com.drarovel.all_in_one.handyman.handyman_ui.ManProfileActivity;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Shows the details of a bidding order and the service providers that responded to it
public class SpeicifcOrderBiddingDetailsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.toolbar)
    ConstraintLayout toolbar;
    @Bind(R.id.serviceprovidrLists)
    PlaceHolderView serviceprovidrLists;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.servicetext)
    TextView servicetext;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    ModelSpecificBidding modelSpecificBidding;
    String handyman_bidding_order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speicifc_order_bidding_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        changeStatusbarColour(sessionManager.getPrimaryColor() + "");
        // order id passed in by the calling screen
        if (getIntent() != null) {
            handyman_bidding_order_id = getIntent().getStringExtra("order_id");
        }
        toolbar.setBackgroundColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("handyman_bidding_order_id", handyman_bidding_order_id + "");
        try {
            progressIndicator.smoothToShow();
            apiManagerNew._post("GET_BIDDING_DETAILS", "https://api.example/public/api/user/handyman/bidding/get-order-detail", map, sessionManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(NotificationClass notificationclass) {
        if(notificationclass.getSegment_data().getOrder_id() != 0 && (notificationclass.getSegment_data().getOrder_id() + "").equals(handyman_bidding_order_id))
        {
            HashMap<String, String> map = new HashMap<>();
            Log.d("OrderId", notificationclass.getSegment_data().getOrder_id() + "");
            map.put("handyman_bidding_order_id", notificationclass.getSegment_data().getOrder_id() + "");
            try {
                apiManagerNew._post("GET_BIDDING_DETAILS", "https://api.example/public/api/user/handyman/bidding/get-order-detail", map, sessionManager);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // fills the views from the fetched bidding details
    public void setDataonView() {

        servicetext.setText(modelSpecificBidding.getData().getSegment_name() + "");
        if (modelSpecificBidding.getData().getPayment_detail().getUser_offer_price() == null) {
            amount.setVisibility(View.GONE);
        } else {
            amount.setVisibility(View.VISIBLE);
            amount.setText(modelSpecificBidding.getData().getPayment_detail().getUser_offer_price() + "");
        }
        int order_id = 0;

        if (!modelSpecificBidding.getData().getHandyman_order_id().equalsIgnoreCase("")) {
            order_id = Integer.parseInt(modelSpecificBidding.getData().getHandyman_order_id());
        }
        if (modelSpecificBidding.getData().getActioned_drivers().size() > 0) {
            serviceprovidrLists.removeAllViews();
            for (int i = 0; i < modelSpecificBidding.getData().getActioned_drivers().size(); i++) {
                serviceprovidrLists.addView(new HolderBiddingDetails(this, serviceprovidrLists, modelSpecificBidding.getData().getActioned_drivers().get(i),modelSpecificBidding.getData().getStatus_slug(),order_id));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.there_is_no_response_from_any_service_provider_yet), Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onAPIRunningState(int state, String tag) {

        progressIndicator.smoothToShow();
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        progressIndicator.smoothToHide();
        if (tag.equals("GET_BIDDING_DETAILS")) {
            modelSpecificBidding = SingletonGson.getInstance().fromJson(data + "", ModelSpecificBidding.class);
            sessionManager.setOrder_id(modelSpecificBidding.getData().getOrder_id() + "");
            setDataonView();
        }
        if (tag.equals("ACCEPT_BIDDING_ORDER")) {
            finish();
        }
        if (tag.equals("REJECT_BIDDING_ORDER")) {
            finish();
        }

    }

    @Override
    public void onFetchResultZero(String msg, String tag) {
        progressIndicator.smoothToHide();
        Toast.makeText(this, msg + "", Toast.LENGTH_LONG).show();
    }

    @Layout(R.layout.holder_bidding_details)
    public class HolderBiddingDetails {
        @com.mindorks.placeholderview.annotations.View(R.id.jobDone)
        TextView jobDone;
        @com.mindorks.placeholderview.annotations.View(R.id.driverImage)
        ImageView driverImage;
        @com.mindorks.placeholderview.annotations.View(R.id.ratingICon)
        ImageView ratingICon;
        @com.mindorks.placeholderview.annotations.View(R.id.driverrating)
        TextView driverrating;
        @com.mindorks.placeholderview.annotations.View(R.id.noratingICon)
        ImageView noratingICon;
        @com.mindorks.placeholderview.annotations.View(R.id.DriverName)
        TextView DriverName;
        @com.mindorks.placeholderview.annotations.View(R.id.offeredPrice)
        TextView offeredPrice;
        @com.mindorks.placeholderview.annotations.View(R.id.downArrow)
        ImageView downArrow;
        @com.mindorks.placeholderview.annotations.View(R.id.desc)
        TextView desc;
        @com.mindorks.placeholderview.annotations.View(R.id.descText)
        TextView descText;
        @com.mindorks.placeholderview.annotations.View(R.id.AcceptBtn)
        Button AcceptBtn;
        @com.mindorks.placeholderview.annotations.View(R.id.declineBtn)
        Button declineBtn;
        @com.mindorks.placeholderview.annotations.View(R.id.track_btn)
        Button track_btn;
        @com.mindorks.placeholderview.annotations.View(R.id.deatilsLayout)
        ConstraintLayout deatilsLayout;
        @com.mindorks.placeholderview.annotations.View(R.id.descLayout)
        LinearLayout descLayout;
        @com.mindorks.placeholderview.annotations.View(R.id.jobdonelayout)
        LinearLayout jobdonelayout;
        @Position
        int position3;
        @com.mindorks.placeholderview.annotations.View(R.id.jobDoneText)
        TextView jobDoneText;
        @com.mindorks.placeholderview.annotations.View(R.id.offeredPricetxt)
        TextView offeredPricetxt;
        Context context;
        PlaceHolderView placeHolderView;
        ModelSpecificBidding.DataBean.ActionDriverbean actionDriverbean;
        int order_id;
        String status_slug;

        public HolderBiddingDetails(Context context, PlaceHolderView placeHolderView, ModelSpecificBidding.DataBean.ActionDriverbean actionDriverbean,String status_slug, int order_id) {
            this.context = context;
            this.placeHolderView = placeHolderView;
            this.actionDriverbean = actionDriverbean;
            this.order_id = order_id;
            this.status_slug = status_slug;
        }

        @Resolve
        private void setdatanew() {
            DriverName.setText("" + actionDriverbean.getFull_name());
            jobDoneText.setTextColor(Color.parseColor(sessionManager.getPrimaryColor()));
            descText.setTextColor(Color.parseColor(sessionManager.getPrimaryColor()));
            AcceptBtn.setBackground(AppUtils.getRoundCornerBackground(sessionManager.getPrimaryColor() + ""));
            track_btn.setBackground(AppUtils.getRoundCornerBackground(sessionManager.getPrimaryColor() + ""));
            declineBtn.setBackground(AppUtils.getRoundCornerOutline(sessionManager.getPrimaryColor() + ""));
            declineBtn.setTextColor(Color.parseColor(sessionManager.getPrimaryColor()));
            offeredPrice.setTextColor(Color.parseColor(sessionManager.getPrimaryColor()));
            jobDone.setText(actionDriverbean.getJob_done() + "");
            if (actionDriverbean.getRating() != null) {
                driverrating.setText("" + actionDriverbean.getRating());
                ratingICon.setVisibility(View.VISIBLE);
                noratingICon.setVisibility(View.GONE);
            } else {
                ratingICon.setVisibility(View.GONE);
                noratingICon.setVisibility(View.VISIBLE);
                driverrating.setText("" + context.getResources().getString(R.string.no_ratings));
            }
            if (!(actionDriverbean.image == null) && !(actionDriverbean.image.isEmpty())) {
                Glide.with(context).load(actionDriverbean.getImage()).into(driverImage);
            }
            if(status_slug.equalsIgnoreCase("COMPLETE")){
                track_btn.setVisibility(View.VISIBLE);
                AcceptBtn.setVisibility(View.GONE);
                declineBtn.setVisibility(View.GONE);
            }
            else{
                track_btn.setVisibility(View.GONE);
                AcceptBtn.setVisibility(View.VISIBLE);
                declineBtn.setVisibility(View.VISIBLE);
            }
            if (actionDriverbean.getShow_counter_offer()) {
                if (actionDriverbean.getCounter_offer() != null && !actionDriverbean.getCounter_offer().equals("")) {
                    offeredPricetxt.setVisibility(View.VISIBLE);
                    offeredPrice.setVisibility(View.VISIBLE);
                    offeredPrice.setText("" + actionDriverbean.getCounter_offer());
                }
            } else if (modelSpecificBidding.getData().getPayment_detail().getUser_offer_price() != null
                    && !modelSpecificBidding.getData().getPayment_detail().getUser_offer_price().equals("")) {
                offeredPricetxt.setVisibility(View.VISIBLE);
                offeredPrice.setVisibility(View.VISIBLE);
                offeredPrice.setText("" + modelSpecificBidding.getData().getPayment_detail().getUser_offer_price());
            }
            if(actionDriverbean.getDescription()!= null)
            {
                descLayout.setVisibility(View.VISIBLE);
                desc.setText(actionDriverbean.getDescription());
            }
        }

        @Click(R.id.deatilsLayout)
        public void deatilsLayoutClick() {

        }

        @Click(R.id.AcceptBtn)
        public void AcceptBtn() {
           acceptreejectAPI("ACCEPT", actionDriverbean.getDriver_id() + "");
        }

        @Click(R.id.declineBtn)
        public void declineBtn() {
            declinecancelApi("DELETE", actionDriverbean.getDriver_id() + "");
        }

        @Click(R.id.rootClick)
        public void rootClick() {
            if (context instanceof SpeicifcOrderBiddingDetailsActivity) {
                ((SpeicifcOrderBiddingDetailsActivity) context).onClickRoot(actionDriverbean.getDriver_id());
            }
        }

        @Click(R.id.track_btn)
        public void onTrack()
        {
            context.startActivity(new Intent(context, HandyManSpecificTripDetails.class).putExtra("order_id",order_id));
        }
    }
    // used for viewing driver profile
    public void onClickRoot(int id) {
        startActivityForResult(new Intent(this, ManProfileActivity.class)
                .putExtra("segment_id", modelSpecificBidding.getData().segment_id + "")
                .putExtra("slug", "")
                .putExtra("provider_id", id)
                .putExtra("selection", "")
                .putExtra("provider_lat", "")
                .putExtra("provider_lng", "")
                .putExtra("minimum_amount", getIntent().getStringExtra("minimum_amount"))
                .putExtra("bill_description", getIntent().getStringExtra("bill_description"))
                .putExtra("segment_price_id", getIntent().getExtras().getInt("segment_price_id"))
                .putExtra("KEY_PRICING_TAG", "PRICING_AdMIN_TAG")
                .putExtra("lat", "")
                .putExtra("lng", "")
                .putExtra("FLAG", "1"), 100);
    }

    public void acceptreejectAPI(String action, String driver_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("handyman_bidding_order_id", sessionManager.getOrder_id());
        map.put("driver_id", driver_id);
        try {
            apiManagerNew._post("ACCEPT_BIDDING_ORDER", "https://api.example/public/api/user/handyman/bidding/accept-order", map, sessionManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void declinecancelApi(String action, String driver_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("handyman_bidding_order_id", sessionManager.getOrder_id());
        map.put("action", action);
        try {
            apiManagerNew._post("REJECT_BIDDING_ORDER", "https://api.example/public/api/user/handyman/bidding/cancel-or-delete-order", map, sessionManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
