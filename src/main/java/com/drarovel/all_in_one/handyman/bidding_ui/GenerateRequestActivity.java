/*
 * Collects a handyman bidding request and posts it: a date and time slot from the server's weekly
 * slots, up to four work photos, a location, a payment mode and, when enabled, a quoted price.
 * onCreate reads the caller's extras, builds the service details from the local DataBaseStore,
 * styles the views and starts the time-slot fetch. Photos come from the camera or the gallery
 * through onActivityResult, are copied to files, and are compressed; FLAG then decides which of
 * imagePro1 to imagePro4 receives the result. Submitting runs validateField, then either opens the
 * provider list, whose result comes back into callCreaterequestAPI with a provider id, or calls it
 * directly with 0. The ApiManagerNew callbacks then parse the response, delete the stored service
 * row and show the success dialog.
 */
package com.drarovel.all_in_one.handyman.bidding_ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.help.ExpandListener;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.handyman.Models.ModelBiddingRequest;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.drarovel.all_in_one.handyman.adapters.GridViewTimeSlotAdapter;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ServiceDetailsConfirmBooking;
import com.drarovel.all_in_one.handyman.apis.requestbodies.TimeSlotsHandyManRequestBody;
import com.drarovel.all_in_one.handyman.bidding_ui.interfaces.FirstImageInterface;
import com.drarovel.all_in_one.handyman.bidding_ui.interfaces.FourthImageInterface;
import com.drarovel.all_in_one.handyman.bidding_ui.interfaces.SecondImageInterface;
import com.drarovel.all_in_one.handyman.bidding_ui.interfaces.ThirdImageInterface;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.handyman_ui.PaymentModeActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListAdminPricingActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.Selection;
import com.drarovel.all_in_one.handyman.viewholders.DateItemPlaceHolder;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.common.util.IOUtils;
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.theartofdev.edmodo.cropper.CropImage;
import com.wang.avi.AVLoadingIndicatorView;

import id.zelory.compressor.Compressor;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements three callback contracts. ApiManagerNew.APIFETCHER delivers the create-order
 * response. DateItemPlaceHolder.OnDateTimeSelectedListner reports a tapped day. ExpandListener has
 * empty bodies here. The day list and the slot list share the selection fields declared below with
 * the inner TimeSlotsPlaceHolder and with the static Loader.SelectedItem.
 */
public class GenerateRequestActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER, ExpandListener, DateItemPlaceHolder.OnDateTimeSelectedListner {

    /**
     * Request code for SearchLocationActivity. Its result replaces selectedAddress and the button
     * label that validateField inspects.
     */
    final int REQUEST_CODE_ADDRESS_ACTIVITY = 200;
    /**
     * Holds the time-slot subscriptions, including those added by the retry dialog, so that
     * onDestroy can drop all of them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    @Bind(R.id.genrequest_toolbar)
    ConstraintLayout toolbar;
    @Bind(R.id.placeholder_dayslots)
    PlaceHolderView placeholder_dayslots;
    @Bind(R.id.gridview_timeslot)
    PlaceHolderView gridview_timeslot;
    @Bind(R.id.submitbtn)
    Button submitbtn;
    @Bind(R.id.back_icon_bidding)
    ImageView back;
    @Bind(R.id.payment_option_button)
    Button payment_option_button;

    @Bind(R.id.no_slot_textview)
    TextView no_slot_textview;

    /**
     * Set to true once any photo path is non-empty in callCreaterequestAPI, which then chooses the
     * multipart upload. Nothing shown here resets it to false.
     */
    boolean uploadImage = false;

    ArrayList<Integer> day_numbers = new ArrayList<>();
    @Bind(R.id.selectLocation)
    Button selectlocation;

    @Bind(R.id.quotationEDT)
    EditText quotationEDT;

    @Bind(R.id.descriptionEDT)
    EditText descriptionEDT;

    @Bind(R.id.show_image_ll_1)
    LinearLayout ll_show_image_first;

    @Bind(R.id.show_image_ll_2)
    LinearLayout ll_show_image_second;

    @Bind(R.id.show_image_ll_3)
    LinearLayout ll_show_image_third;

    @Bind(R.id.show_image_ll_4)
    LinearLayout ll_show_image_Fourth;

    @Bind(R.id.ll_image_1)
    LinearLayout llImageFirst;

    @Bind(R.id.ll_image_2)
    LinearLayout llImageSecond;

    @Bind(R.id.ll_image_3)
    LinearLayout llImageThird;

    @Bind(R.id.ll_image_4)
    LinearLayout llImageFourth;

    @Bind(R.id.generaterequest_progress)
    AVLoadingIndicatorView progressIndicator;

    @Bind(R.id.iv_first_image)
    ImageView iv_first_iamge;
    @Bind(R.id.iv_second_iamge)
    ImageView iv_second_image;

    @Bind(R.id.iv_third_iamge)
    ImageView iv_third_image;

    @Bind(R.id.iv_fouth_image)
    ImageView iv_Fourth_image;

    @Bind(R.id.text3)
    TextView text3;


    /**
     * Starts as the "address" extra and is replaced by the location picker's result.
     * callCreaterequestAPI reads its latitude, longitude and address for the request.
     */
    SelectedAddress selectedAddress;
    GridViewTimeSlotAdapter gridViewTimeSlotAdapter;

    Activity activity;

    DataBaseStore dataBaseStore;
    private static final int RC_CAMERA_PERM = 123;


    private static final int PRODUCT_IMAGE_1 = 109;
    private static final int PRODUCT_IMAGE_2 = 101;
    private static final int PRODUCT_IMAGE_3 = 110;
    private static final int PRODUCT_IMAGE_4 = 120;
    /**
     * One gallery request code per photo slot. A gallery result therefore names its slot by its
     * code, while a camera result relies on FLAG.
     */
    private static final int GALLERY_PICKER = 124;
    private static final int GALLERY_PICKER1 = 125;
    private static final int GALLERY_PICKER2 = 126;
    private static final int GALLERY_PICKER3 = 127;
    private static final int GALLERY_PICKER4 = 128;

    private Bitmap thumbnail;
    private ContentValues values;
    private Uri imageUri;
    File file;

    String slug;
    String segment_id = "";
    int service_price_card_id;
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    TimeSlotsHandyManRequestBody timeSlotReqeustBody;
    Single<ModelTimeSlots> modelTimeSlotsSingle;


    /**
     * Slots of the currently selected day, shared with every TimeSlotsPlaceHolder. It is set on
     * the first load and again whenever onDateSelected switches days.
     */
    List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans;

    /**
     * Booking date sent as "booking_date", built as year, two-digit month and unpadded day, joined
     * by dashes.
     */
    String selected_date = "";
    /**
     * Seven weekday entries from the server. callTimeSlotApi and onDateSelected index them by
     * DAY_OF_WEEK minus one.
     */
    List<ModelTimeSlots.DataBean.TimeSlotsBean> modelTimeSlots;
    int date_data;

    Double lat;
    Double lng;

    ProgressDialog progressDialog;

    int firstPosition;
    FirstImageInterface firstImageInterface;
    SecondImageInterface secondImageInterface;
    ThirdImageInterface thirdImageInterface;
    FourthImageInterface fourthImageInterface;

    int secondPosition;
    int thirdPostion;
    int fourthPosition;

    Selection selection;
    ModelBiddingRequest modelBiddingRequest;

    /**
     * Id of the chosen time slot as text. An empty value means nothing is chosen, and
     * validateField then rejects the submit. A fresh load or a date change clears it.
     */
    String slot_id = "";
    String slot_data = "";

    /**
     * Photo slot, 1 to 4, that the next camera or compression result belongs to. It is 0 until a
     * picker or a gallery result sets it.
     */
    int FLAG = 0;

    /**
     * Zero means no payment mode yet. It is set only from the payment screen's result with request
     * code 888.
     */
    int payment_method_id = 0;
    int current_movers;
    String card_id = "";

    /**
     * Builds the Retrofit service before onCreate runs, because callTimeSlotApi needs
     * handyManApiService as soon as the layout is bound.
     */
    public GenerateRequestActivity() {
        this.apiClientHandyMan = ApiClientHandyMan.getInstance();
        this.handyManApiService = apiClientHandyMan.retrofit.create(HandyManApiService.class);
    }

    boolean readyForNextScreen = false;
    /**
     * Paths of the compressed photos, one per slot. An empty string means the slot is unfilled,
     * and each non-empty path becomes one file part of the create request.
     */
    String imagePro1 = "";
    String imagePro2 = "";
    String imagePro3 = "";
    String imagePro4 = "";
    String image = "";
    String countryCode = "";
    ArrayList<FirstImageInterface> firstImageInterfaceArrayList = new ArrayList<>();
    ArrayList<SecondImageInterface> secondImagefaceSecondArrayList = new ArrayList<>();
    ArrayList<ThirdImageInterface> thirdImageInterfaceThirdArrayList = new ArrayList<>();
    ArrayList<FourthImageInterface> fourthImageInterfaceFourthArrayList = new ArrayList<>();

    /**
     * Day-of-month text of the selected day, for example "5". TimeSlotsPlaceHolder compares it
     * with today to decide whether past slots must be refused.
     */
    String marked_date = "";

    ApiClientHandyMan apiClientHandyMan;
    HandyManApiService handyManApiService;
    /**
     * One string per stored service, taken from ServiceDetailsConfirmBooking.toString(). The whole
     * list is sent as "service_details" using List.toString, which gives "[a, b]".
     */
    List<String> serviceDetailsList = new ArrayList<>();

    /**
     * -1 means no time chosen. It is reset whenever the selected date changes.
     */
    int time_id = -1;
    int date_id = 0, provider_id = 0;

    String min_bill_amunt = "";
    String image1 = "";
    String image2 = "";
    String image3 = "";
    String image4 = "";

    /**
     * Error text set by validateField and shown as a toast by onClick when validation fails.
     */
    String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, since every @Bind field is looked up in
        // that layout. The session manager must exist before the app-config and colour calls that
        // follow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_request);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        // When user bidding is disabled, the price field is hidden. validateField checks its
        // visibility, so the quote then stops being required.
        if (!sessionManager.getAppConfig().getData().getHandyman_bidding().isUser_bid_enable()) {

            quotationEDT.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);

        }

        activity = this;
        changeStatusbarColour(sessionManager.getPrimaryColor() + "");
        submitbtn.setBackground(AppUtils.getRoundCornerBackground(sessionManager.getPrimaryColor() + ""));
        selectlocation.setBackground(AppUtils.getRoundCornerOutline(sessionManager.getPrimaryColor() + ""));
        selectlocation.setTextColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
        payment_option_button.setBackground(AppUtils.getRoundCornerOutline(sessionManager.getPrimaryColor() + ""));
        payment_option_button.setTextColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
        // Concatenation with "" turns a missing extra into the text "null" instead of a null
        // reference.
        min_bill_amunt = "" + getIntent().getStringExtra("minimum_amount");
        segment_id = getIntent().getStringExtra("segment_id");
        // Bundle.getInt returns 0 when "segment_price_id" is absent. That 0 is then sent as
        // segment_price_card_id.
        service_price_card_id = getIntent().getExtras().getInt("segment_price_id");
        slug = getIntent().getStringExtra("slug");
        slot_id = getIntent().getStringExtra("slot_id");
        selectedAddress = (SelectedAddress) getIntent().getSerializableExtra("address");
        // The store is opened for this slug. Its services become serviceDetailsList, and after a
        // successful create one row is deleted from it by the "dataID" extra.
        dataBaseStore = new DataBaseStore(GenerateRequestActivity.this,slug);


        serviceDetailsList.clear();

        // Converts each stored service into the id, count, amount and price-card-detail id form
        // expected by the server. The list is cleared first, so the conversion does not append to
        // earlier entries.
        for (int i = 0; i < dataBaseStore.getNumberOfServices(); i++) {
            ModelServiceList.DataBean.ArrServicesBean service = dataBaseStore.getDataValue().get(i);
            ServiceDetailsConfirmBooking serviceDetailsConfirmBooking = new ServiceDetailsConfirmBooking(service.getId(), service.getCount(), service.getAmount(), service.getSegment_price_card_detail_id() + "");
            serviceDetailsList.add(serviceDetailsConfirmBooking.toString());
        }

        // Missing coordinates default to 0.0. These values go to the time-slot request and the
        // payment screen, while the create request uses selectedAddress instead.
        this.lat = Double.valueOf(getIntent().getDoubleExtra("lat", 0.0d));
        this.lng = Double.valueOf(getIntent().getDoubleExtra("lng", 0.0d));


        LinearLayoutManager horizontalManager
                = new LinearLayoutManager(GenerateRequestActivity.this);
        horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        placeholder_dayslots.setLayoutManager(horizontalManager);

        // Both slot lists scroll horizontally. The day list and the time list are filled
        // separately by callTimeSlotApi and onDateSelected.
        gridview_timeslot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolbar.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        progressIndicator.smoothToShow();
        // Loads the time slots for this segment and position. The indicator shown above is hidden
        // when a successful response or an error other than an unknown host arrives.
        disposables.add(callTimeSlotApi());


        Log.d("JSONARRAY", getIntent().getStringExtra("selected_services"));
        submitbtn.setOnClickListener(this);
        llImageFirst.setOnClickListener(this);
        llImageFourth.setOnClickListener(this);
        llImageSecond.setOnClickListener(this);
        llImageThird.setOnClickListener(this);
        ll_show_image_Fourth.setOnClickListener(this);
        ll_show_image_first.setOnClickListener(this);
        ll_show_image_third.setOnClickListener(this);
        ll_show_image_second.setOnClickListener(this);
        selectlocation.setOnClickListener(this);


        payment_option_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 888 routes the result to onActivityResult, which stores
                // payment_method_id and card_id. Coordinates are passed as text and the top-up
                // amount is left empty.
                startActivityForResult(new Intent(GenerateRequestActivity.this, PaymentModeActivity.class).
                                putExtra("segment_id",segment_id).
                                putExtra("slug",slug).
                                putExtra("payment_type","").
                                putExtra("outstation_id","").
                                putExtra("advance_payment",sessionManager.getAppConfig().getData().getGeneral_config().isAdvance_payment_of_min_bill()).
                                putExtra("latitude",""+lat).
                                putExtra("longitude",""+lng).
                                putExtra("TOP_UP_AMOUNT","")

                        , 888);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the time-slot subscription stops a late response from touching views of the
        // destroyed activity.
        disposables.clear();
    }


    /**
     * Shows the success dialog after a create request. Its close button opens the bidding orders
     * screen with the new order's id and status from modelBiddingRequest, then finishes this
     * activity. onFetchComplete must fill modelBiddingRequest first.
     */
    void submitDialog(){


        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Being cancelable, the dialog can be dismissed with back, which closes it without opening
        // the orders screen or finishing.
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.submit_dialog);


        RelativeLayout rl_close = (RelativeLayout) dialog.findViewById(R.id.rl_close);


        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();



                startActivity(new Intent(GenerateRequestActivity.this, AllOrdersBiddingModuleActivity.class).
                                putExtra("Bidding_order_id", "" + modelBiddingRequest.getData().getOrder_id()).
                        putExtra("bidding_order_status", "" + modelBiddingRequest.getData().getOrder_status()));

                finish();

            }
        });


        dialog.show();





    }





    /**
     * Dispatches by view identity. The "add" layout and the preview layout of a photo slot open
     * the same picker, so tapping a shown photo replaces it.
     */
    @Override
    public void onClick(View view) {
        if (view == this.selectlocation) {
            startActivityForResult(new Intent(this, SearchLocationActivity.class), this.REQUEST_CODE_ADDRESS_ACTIVITY);
        }

        if (view == this.submitbtn) {

            if (validateField()) {
                // With manual bidding, the user picks a provider first. The extras the provider
                // list needs are forwarded, and request 111 brings its provider_id back into
                // callCreaterequestAPI.
                if (sessionManager.getAppConfig().getData().getHandyman_bidding().isHandyman_manual_bidding()) {
                    Intent intent = new Intent(this, ProfileListAdminPricingActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("segment_id", segment_id);
                    intent.putExtra("slug", slug);
                    intent.putExtra("timeSlotId", slot_id);
                    intent.putExtra("segment_price_id", service_price_card_id);
                    intent.putExtra("minimum_amount", getIntent().getStringExtra("minimum_amount"));
                    intent.putExtra("bill_description", getIntent().getStringExtra("bill_description"));
                    intent.putExtra("selection", selection);
                    intent.putExtra("selected_services", getIntent().getStringExtra("selected_services"));
                    intent.putExtra("KEY_PRICING_TAG", getIntent().getStringExtra("KEY_PRICING_TAG"));
                    intent.putExtra("service_agent", getIntent().getStringExtra("service_agent"));
                    intent.putExtra("FLAG", "" + 1);
                    startActivityForResult(intent, 111);
                } else {
                    // Without manual bidding, the order is created at once with provider 0, which
                    // is sent as an empty provider_id.
                    callCreaterequestAPI(0);
                }


            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }




        }
        if (view == this.llImageFirst) {
            onHolderClickFirstImage(1);
        }
        if (view == this.ll_show_image_first) {
            onHolderClickFirstImage(1);
        }
        if (view == this.llImageSecond) {
            onHolderClickSecondImage(2);
        }
        if (view == this.ll_show_image_second) {
            onHolderClickSecondImage(2);
        }
        if (view == this.llImageThird) {
            onHolderClickThirdImage(3);
        }
        if (view == this.ll_show_image_third) {
            onHolderClickThirdImage(3);
        }
        if (view == this.llImageFourth){
            onHolderClickFourthImage(4);
        }

        if (view == this.ll_show_image_Fourth){
            onHolderClickFourthImage(4);
        }
    }

    /**
     * Checks the fields in a fixed order: slot, then payment mode, then location, then the price
     * if it is visible. It stops at the first failure and stores its text in message. For example,
     * with a slot chosen but payment_method_id still 0, it returns false with the payment-mode
     * text.
     */
    public boolean validateField() {
        if (this.slot_id.equals("")) {
            message = "Please select required time slot";
            return false;
        } else if (payment_method_id == 0) {
            message = "Please select payment mode";
            return false;
        } else {
            // The location counts as chosen once the button label no longer reads the default
            // text, because a location result replaces the label with the address.
            if (this.selectlocation.getText() == null || this.selectlocation.getText().toString().equalsIgnoreCase("Select your location")) {
                message = "Please select your location";
                return false;
            } else {

                if (quotationEDT.getVisibility() == View.VISIBLE) {
                    if (quotationEDT.getText().toString().equals("") || quotationEDT.getText().toString() == null) {
                        message = "Please quote your price";
                        return false;
                    } else {
                        return true;
                    }
                } else {

                    return true;
                }
            }
        }


    }

    /**
     * Records slot 1 in the session flag so that onRequestPermissionsResult can relaunch the
     * camera for this slot after the permission prompt. It then offers a camera or gallery choice,
     * where index 0 is the camera and index 1 is the gallery.
     */
    public void onHolderClickFirstImage(int position) {
        this.firstPosition = position;
        this.sessionManager.setFlag(1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_photo_1);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        GenerateRequestActivity.this.FLAG = 1;
                        // All four pickers launch the camera with request code
                        // PRODUCT_IMAGE_1. The FLAG set just before records the target slot for
                        // onActivityResult and for the compression callback.
                        GenerateRequestActivity.this.cameraTask(PRODUCT_IMAGE_1);

                    } catch (Exception e) {
                    }
                } else if (which == 1) {

                    // On Android 10 and later, the gallery is opened with ACTION_PICK on
                    // MediaStore images. Older versions use ACTION_GET_CONTENT. Either way, the
                    // returned URI is copied by fileAccessForAndroidQ.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult
                                (intent, GALLERY_PICKER1);

                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, GALLERY_PICKER1);

                    }



                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same flow as the first picker for slot 3: session flag 3, FLAG 3 before the camera, and
     * GALLERY_PICKER3 for the gallery.
     */
    public void onHolderClickThirdImage(int position) {
        this.sessionManager.setFlag(3);
        this.thirdPostion = position;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_photo_1);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        GenerateRequestActivity.this.FLAG = 3;
                        GenerateRequestActivity.this.cameraTask(PRODUCT_IMAGE_1);

                    } catch (Exception e) {
                    }
                } else if (which == 1) {

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult
                                (intent, GALLERY_PICKER3);

                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, GALLERY_PICKER3);

                    }




                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same flow as the first picker for slot 2: session flag 2, FLAG 2 before the camera, and
     * GALLERY_PICKER2 for the gallery.
     */
    public void onHolderClickSecondImage(int position) {
        this.sessionManager.setFlag(2);
        this.secondPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_photo_1);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        GenerateRequestActivity.this.FLAG = 2;
                        GenerateRequestActivity.this.cameraTask(PRODUCT_IMAGE_1);

                    } catch (Exception e) {
                    }
                } else if (which == 1) {

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult
                                (intent, GALLERY_PICKER2);

                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, GALLERY_PICKER2);

                    }

                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same flow as the first picker for slot 4: session flag 4, FLAG 4 before the camera, and
     * GALLERY_PICKER4 for the gallery.
     */
    public void onHolderClickFourthImage(int position) {
        this.fourthPosition = position;
        this.sessionManager.setFlag(4);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_photo_1);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        GenerateRequestActivity.this.FLAG = 4;
                        GenerateRequestActivity.this.cameraTask(PRODUCT_IMAGE_1);

                    } catch (Exception e) {
                    }
                } else if (which == 1) {

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult
                                (intent, GALLERY_PICKER4);

                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, GALLERY_PICKER4);

                    }

                }
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Blocking dialog for a missing host. Retry subscribes again through callTimeSlotApi, which
     * clears and rebuilds both lists. Cancel finishes the activity, and the dialog cannot be
     * dismissed any other way.
     */
    private void showInternetDialog(final String api, final int day) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                disposables.add(callTimeSlotApi());
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setCancelable(false);
        builder.create().show();

    }

    /**
     * Uses the session flag left by a picker to learn which slot asked for the camera. It resets
     * the flag to 0 so a later result does not repeat the launch, sets FLAG to the same slot, and
     * calls cameraTask, which checks the permission again before opening the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (this.sessionManager.getFlag() == 1) {
                this.sessionManager.setFlag(0);
                FLAG = 1;
                cameraTask(PRODUCT_IMAGE_1);
            } else if (this.sessionManager.getFlag() == 2) {
                this.sessionManager.setFlag(0);
                FLAG = 2;
                cameraTask(PRODUCT_IMAGE_1);
            } else if (this.sessionManager.getFlag() == 3) {
                this.sessionManager.setFlag(0);
                FLAG = 3;
                cameraTask(PRODUCT_IMAGE_1);
            } else if (this.sessionManager.getFlag() == 4) {
                this.sessionManager.setFlag(0);
                FLAG = 4;
                cameraTask(PRODUCT_IMAGE_1);

            }


        } catch (Exception e) {
        }
    }

    public void onBackPressed() {
        super.onBackPressed();




        finish();
    }

    /**
     * Builds the form fields and the photo files for the create-order request. provider_id 0
     * becomes an empty field, and a null card_id becomes an empty field. If any photo is present,
     * the request is posted as multipart; otherwise it is a plain post. Both are tagged
     * "CREATE_BIDDING", so the response arrives in onFetchComplete or onFetchResultZero.
     */
    public void callCreaterequestAPI(int provider_id) {
        HashMap params = new HashMap();
        HashMap imageFiles = new HashMap();
        ArrayList<String> imagePaths = new ArrayList<>();
        if (!this.imagePro1.trim().equals("")) {
            imagePaths.add(this.imagePro1);
        }
        if (!this.imagePro2.trim().equals("")) {
            imagePaths.add(this.imagePro2);
        }
        if (!this.imagePro3.trim().equals("")) {
            imagePaths.add(this.imagePro3);
        }
        if (!this.imagePro4.trim().equals("")) {
            imagePaths.add(this.imagePro4);
        }
        String bookingDate = this.selected_date;
        ArrayList bookingDates = new ArrayList();
        bookingDates.add(bookingDate);
        // Both callers pass validateField first, so a chosen payment mode is already required
        // before this point.
        if (this.payment_method_id != 0) {
            try {
                if (this.selectlocation.getText() == null && this.selectlocation.getText().toString().equalsIgnoreCase("Select your location")) {
                    Toast.makeText(this, "Please add your address", Toast.LENGTH_SHORT).show();
                } else {
                    params.put("payment_method_id", "" + this.payment_method_id);
                    params.put("segment_id", this.segment_id);
                    params.put("service_time_slot_detail_id", "" + this.slot_id);
                    params.put("minimum_booking_amount", "" + this.min_bill_amunt);
                    params.put("segment_price_card_id", "" + this.service_price_card_id);
                    params.put("latitude", "" + this.selectedAddress.latitude);
                    params.put("longitude", "" + this.selectedAddress.longitude);
                    params.put("drop_location", "" + this.selectedAddress.address);
                    params.put("booking_date", this.selected_date);
                    if (provider_id == 0) {
                        params.put("provider_id", "");
                    } else {
                        params.put("provider_id", "" + provider_id);
                    }
                    if (this.card_id == null) {
                        params.put("card_id", "");
                    } else {
                        params.put("card_id", "" + this.card_id);
                    }
                    // Sent as the bracketed, comma-separated text of the list rather than as a
                    // structured array.
                    params.put("service_details", serviceDetailsList.toString());
                    // Sent even when the price field is hidden, in which case it carries whatever
                    // text the field holds.
                    params.put("user_offer_price", "" + quotationEDT.getText().toString());
                    params.put("description", "" + descriptionEDT.getText().toString());
                    // Each filled slot adds its own part name, from work_image_one to
                    // work_image_four. With only slots 1 and 3 filled, the request carries exactly
                    // those two parts.
                    if (!this.imagePro1.equals("")) {
                        this.uploadImage = true;
                        imageFiles.put("work_image_one", new File(this.imagePro1));
                    }
                    if (!this.imagePro2.equals("")) {
                        this.uploadImage = true;
                        imageFiles.put("work_image_two", new File(this.imagePro2));
                    }
                    if (!this.imagePro3.equals("")) {
                        imageFiles.put("work_image_three", new File(this.imagePro3));
                        this.uploadImage = true;
                    }
                    if (!this.imagePro4.equals("")) {
                        imageFiles.put("work_image_four", new File(this.imagePro4));
                        this.uploadImage = true;
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this, "Please add your address", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, "Please choose payment method.", Toast.LENGTH_SHORT).show();
        }
        if (this.uploadImage) {
            try {
                this.apiManagerNew._post_image("CREATE_BIDDING", "https://bidding.example/public/api/user/handyman/bidding/create-order", params, imageFiles, this.sessionManager);
            } catch (Exception e) {
                // A failure to start the request is rethrown unchecked, so it propagates out of
                // the click or result handler that called this method.
                throw new RuntimeException(e);
            }
        } else {
            try {
                this.apiManagerNew._post("CREATE_BIDDING", "https://bidding.example/public/api/user/handyman/bidding/create-order", params, this.sessionManager);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Any change in request state only re-shows the loading indicator. The indicator is hidden
     * again by the fetch callbacks.
     */
    public void onAPIRunningState(int state, @NonNull String apiTag) {
        this.progressIndicator.smoothToShow();
    }

    /**
     * Every success is treated as the create-order response, whatever the tag. The JSON is parsed
     * into modelBiddingRequest for submitDialog, then the service row named by the "dataID" extra
     * is removed. A missing extra removes id 0.
     */
    public void onFetchComplete(@Nullable Object response, @NonNull String apiTag) {
        this.modelBiddingRequest = SingletonGson.getInstance().fromJson("" + response, ModelBiddingRequest.class);
        this.progressIndicator.smoothToHide();
        Log.d("CountSection", getIntent().getIntExtra("dataID", 0) + "" + getIntent().getIntExtra("count", 0));
        this.dataBaseStore.deleteInServiceTable(getIntent().getIntExtra("dataID", 0));
        submitDialog();
    }

    /**
     * A server-side rejection only hides the indicator and shows the server's text, leaving all
     * fields as entered for another try.
     */
    public void onFetchResultZero(@NonNull String errorMessage, @NonNull String apiTag) {
        this.progressIndicator.smoothToHide();
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the camera when permission is held. Otherwise it asks with the rationale string under
     * RC_CAMERA_PERM. A missing camera app ends silently through the caught
     * ActivityNotFoundException.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask(int requestCode) throws Exception {
        String cameraPermission = Manifest.permission.CAMERA;
        if (EasyPermissions.hasPermissions(this, cameraPermission)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                }
            } catch (Exception e) {
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, cameraPermission);
        }
    }

    /**
     * Routes each returned request code. Camera and gallery codes become a file and go to
     * compression. Code 888 stores the payment choice, 111 creates the order with the chosen
     * provider, and 200 updates the address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == PRODUCT_IMAGE_1) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(1);
                // Without an output URI, the capture intent returns only a small bitmap under
                // "data". That bitmap is what gets saved and compressed. FLAG is left as the
                // picker set it, so it still names the slot.
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                Log.d("Bitmap:", "" + bitmap);
                // Every capture is written to the same "docs.jpg", so each one overwrites the
                // previous raw capture. Only the compressed copy's path is stored in a slot.
                File savedFile = savebitmap(bitmap, "docs");
                Log.d("file:", "" + savedFile);
                comppressImageFile(savedFile.toURI());
            }
        } else if (requestCode == GALLERY_PICKER1) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(1);
                FLAG = 1;

                try{

                    file = null;

                    // A null file from a failed copy makes toURI throw. The empty catch then drops
                    // the pick, and the slot keeps its previous photo.
                    file = fileAccessForAndroidQ(intent.getData());

                    comppressImageFile(file.toURI());

                }catch (Exception e){


                }
            }


        } else if (requestCode == GALLERY_PICKER2) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(2);
                FLAG = 2;

                try{

                    file = null;

                    file = fileAccessForAndroidQ(intent.getData());

                    comppressImageFile(file.toURI());

                }catch (Exception e){


                }
            }
        } else if (requestCode == GALLERY_PICKER3) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(3);
                FLAG = 3;

                try {

                    file = null;

                    file = fileAccessForAndroidQ(intent.getData());

                    comppressImageFile(file.toURI());


                } catch (Exception e) {


                }

            }
        } else if (requestCode == GALLERY_PICKER4) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(4);
                FLAG = 4;

                try {

                    file = null;

                    file = fileAccessForAndroidQ(intent.getData());

                    comppressImageFile(file.toURI());


                } catch (Exception e) {


                }

            }
        } else if (requestCode == PRODUCT_IMAGE_3) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(3);
                FLAG = 3;
                File savedFile = savebitmap((Bitmap) intent.getExtras().get("data"), "docs");
                comppressImageFile(savedFile.toURI());
            }
        } else if (requestCode == PRODUCT_IMAGE_2) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(2);
                FLAG = 2;
                File savedFile = savebitmap((Bitmap) intent.getExtras().get("data"), "docs");
                comppressImageFile(savedFile.toURI());
            }
        } else if (requestCode == PRODUCT_IMAGE_4) {
            if (resultCode == RESULT_OK) {
                this.sessionManager.setFlag(4);
                FLAG = 4;
                File savedFile = savebitmap((Bitmap) intent.getExtras().get("data"), "docs");
                comppressImageFile(savedFile.toURI());
            }
        } else if (requestCode == 203) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                Uri uri = activityResult.getUri();
            } else if (resultCode == 204) {
                Exception error = activityResult.getError();
            }
        } else if (requestCode == 888) {
            try {
                this.payment_option_button.setText(intent.getStringExtra(""));

                // Defaults to 0 when the extra is missing, which keeps validateField failing. If
                // the payment screen returns no intent, the call throws inside the try and the
                // earlier choice stays.
                this.payment_method_id = intent.getIntExtra("payment_method_id", 0);
                this.card_id = intent.getStringExtra("card_id");
            } catch (Exception e) {
            }
        } else if (requestCode == 111 && intent != null) {
            // A missing provider_id gives 0, which creates the order without a provider. A value
            // of -1 creates nothing, and the user stays on this screen.
            int providerId = intent.getIntExtra("provider_id", 0);
           if(providerId != -1 ){

               callCreaterequestAPI(providerId);

           }


        } else if (requestCode == REQUEST_CODE_ADDRESS_ACTIVITY && intent != null) {
            // The new address replaces selectedAddress, and a non-empty address becomes the button
            // label. That label is what lets validateField pass its location check.
            this.selectedAddress = (SelectedAddress) intent.getSerializableExtra("address");
            Log.d("Address", "" + this.selectedAddress);
            if (!this.selectedAddress.address.equals("") && !this.selectedAddress.address.equals(null)) {
                this.selectlocation.setText("" + this.selectedAddress.address);
            }
        } else if (requestCode == 100) {
            try {
                intent.getParcelableArrayListExtra("ImagePickerImages");
            } catch (Exception e) {
            }
        }


    }


    /**
     * Writes the bitmap as JPEG at quality 100 to the app files directory under the given name
     * plus ".jpg". A write error is only logged, and the file object is returned either way.
     */
    public File savebitmap(Bitmap bitmap, String fileName) {
        File filesDir = getApplicationContext().getFilesDir();
        File file = new File(filesDir, fileName + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
        }
        return file;
    }

    /**
     * Compresses on the RxJava 1 io scheduler and delivers on the main thread. FLAG is read when
     * the result arrives, not when compression starts, so a picker opened meanwhile can redirect
     * the result. The result fills that slot's path, hides the add layout and shows the preview.
     * Errors are swallowed by the empty handlers.
     */
    private void comppressImageFile(final URI uri) {
        Compressor.getDefault(this).compressToFileAsObservable(new File(uri.getPath())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            public void call(File file) {
                try {
                    Log.d("URI", "" + String.valueOf(uri));
                    if (GenerateRequestActivity.this.FLAG == 1) {
                        GenerateRequestActivity.this.imagePro1 = file.getPath();
                        Log.d("URI", "" + file.getPath());
                        try {

                            llImageFirst.setVisibility(View.GONE);
                            ll_show_image_first.setVisibility(View.VISIBLE);
                            iv_first_iamge.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(GenerateRequestActivity.this,file.getPath()));

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else if (GenerateRequestActivity.this.FLAG == 2) {
                        GenerateRequestActivity.this.imagePro2 = file.getPath();

                        try {

                            llImageSecond.setVisibility(View.GONE);
                            ll_show_image_second.setVisibility(View.VISIBLE);
                            iv_second_image.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(GenerateRequestActivity.this,file.getPath()));

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else if (GenerateRequestActivity.this.FLAG == 3) {
                        GenerateRequestActivity.this.imagePro3 = file.getPath();

                        try {
                            llImageThird.setVisibility(View.GONE);
                            ll_show_image_third.setVisibility(View.VISIBLE);
                            iv_third_image.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(GenerateRequestActivity.this,file.getPath()));

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else if (GenerateRequestActivity.this.FLAG == 4) {
                        GenerateRequestActivity.this.imagePro4 = file.getPath();

                        try {

                            llImageFourth.setVisibility(View.GONE);
                            ll_show_image_Fourth.setVisibility(View.VISIBLE);
                            iv_Fourth_image.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(GenerateRequestActivity.this,file.getPath()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } catch (Exception e) {
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Queries the content URI and returns the MediaStore DATA column of its first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }


    /**
     * Copies a picked content URI into the app files directory, keeping its display name, and
     * returns the copy. The same display name picked twice overwrites the earlier copy. Any
     * failure shows its message as a toast and returns whatever mfile held at that point, null if
     * the failure came before it was created.
     */
    public File fileAccessForAndroidQ(Uri contentUri){

        File mfile = null;

        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(contentUri, "r", null);

            // Copy the content into the app's files directory under its display name.
            FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            Cursor returnCursor =
                    getContentResolver().query(contentUri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String name = (returnCursor.getString(nameIndex));

            // Keeps only the last path segment, so a display name such as "a/b.jpg" is saved as
            // "b.jpg" directly in the files directory.
            String mfile_name = new File(name).getName();

            mfile = new File(getFilesDir(), mfile_name);


            FileOutputStream outputStream = new FileOutputStream(mfile);
            IOUtils.copyStream(inputStream, outputStream);
            outputStream.close();
            inputStream.close();
            returnCursor.close();
            parcelFileDescriptor.close();

        }catch (Exception e){

            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }


        return mfile;
    }

    /**
     * Resets both lists and the indicator, then requests the weekly slots for the segment and
     * coordinates with the session token and language. The returned Disposable must be added to
     * disposables so onDestroy can cancel it. provider_id is reset to 0 on each call.
     */
    Disposable callTimeSlotApi() {
        this.progressIndicator.smoothToShow();
        this.placeholder_dayslots.setVisibility(View.GONE);
        this.gridview_timeslot.setVisibility(View.GONE);
        this.placeholder_dayslots.removeAllViews();
        this.gridview_timeslot.removeAllViews();
        this.timeSlotReqeustBody = new TimeSlotsHandyManRequestBody(segment_id, this.lat, this.lng);
        this.provider_id = 0;
        this.modelTimeSlotsSingle = handyManApiService.getTimeSlotsHandyman(sessionManager.getAccessToken(), this.timeSlotReqeustBody, sessionManager.getLanguage());
        return this.modelTimeSlotsSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ModelTimeSlots>() {
            public void onSuccess(ModelTimeSlots response) {
                // A result of "1" means success. Any other result hides the indicator and shows
                // the server's message.
                if (response.getResult().equals("1")) {
                    if (response.getData().getTime_slots() != null) {
                        GenerateRequestActivity.this.modelTimeSlots = response.getData().getTime_slots();
                        if (response.getData().getTime_slots().size() != 0) {
                            Calendar calendar = Calendar.getInstance();
                            // Build the next seven days; time slots are indexed by day of week.
                            for (int i = 0; i < 7; i++) {
                                // DAY_OF_WEEK runs from 1 for Sunday to 7 for
                                // Saturday, so time_slots must hold seven entries starting with
                                // Sunday, and dayOfWeek - 1 indexes them.
                                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                                String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                                String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                                String year = String.valueOf(calendar.get(Calendar.YEAR));
                                Log.d("Monthyear", "" + month + year + day);
                                // The month is zero-padded but the day is not. For month index 2
                                // and day 5, the string is the year followed by "-03-5".
                                String date = year + "-" + (month.length() == 1 ? "0" + month : month) + "-" + day;
                                // The first pass is today. Its entry becomes the default selected
                                // day, the time choice is cleared, and today's day number is kept
                                // in date_data.
                                if (i == 0) {
                                    GenerateRequestActivity.this.date_id = response.getData().getTime_slots().get(dayOfWeek - 1).getId();
                                    GenerateRequestActivity.this.time_id = -1;
                                    GenerateRequestActivity.this.date_data = Integer.parseInt(day);
                                }
                                // Only entries whose id equals date_id set the selection. With
                                // seven distinct weekday ids, only today matches. If two entries
                                // shared an id, the later day would win.
                                if (response.getData().getTime_slots().get(dayOfWeek - 1).getId() == GenerateRequestActivity.this.date_id) {
                                    GenerateRequestActivity.this.marked_date = day;
                                    GenerateRequestActivity.this.selected_date = date;
                                    GenerateRequestActivity.this.serviceTimeSlotBeans = response.getData().getTime_slots().get(dayOfWeek - 1).getService_time_slot();
                                }
                                // Each day item gets its label, its date string, its weekday
                                // entry, this activity as its listener and the current date_id,
                                // which is how it knows whether it is the selected day.
                                GenerateRequestActivity.this.placeholder_dayslots.addView(new DateItemPlaceHolder(GenerateRequestActivity.this, day, date, response.getData().getTime_slots().get(dayOfWeek - 1), GenerateRequestActivity.this, dayOfWeek, GenerateRequestActivity.this.date_id));
                                // Advancing one day per pass covers seven consecutive days,
                                // wrapping across the week and into later months as needed.
                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                            }
                            GenerateRequestActivity.this.progressIndicator.smoothToHide();
                            GenerateRequestActivity.this.placeholder_dayslots.setVisibility(View.VISIBLE);
                            GenerateRequestActivity.this.gridview_timeslot.setVisibility(View.VISIBLE);
                            // After seven increments, the calendar is back on today's weekday. For
                            // example, a Tuesday gives index 2, the same entry as the first pass.
                            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                            for (int i = 0; i < response.getData().getTime_slots().get(dayOfWeek - 1).getService_time_slot().size(); i++) {
                                // The last argument is the id of the first slot of today's
                                // entry, which holds at least one slot inside this loop.
                                GenerateRequestActivity.this.gridview_timeslot.addView(new TimeSlotsPlaceHolder(GenerateRequestActivity.this, GenerateRequestActivity.this.serviceTimeSlotBeans, response.getData().getTime_slots().get(dayOfWeek - 1).getService_time_slot().get(i), GenerateRequestActivity.this.modelTimeSlots.get(dayOfWeek - 1).getService_time_slot().get(0).getId()));
                            }
                            // With slots available, any earlier choice is cleared so that the user
                            // must tap one. An empty day only shows a toast.
                            if (response.getData().getTime_slots().get(dayOfWeek - 1).getService_time_slot().size() != 0) {
                                GenerateRequestActivity.this.slot_id = "";
                            } else {
                                Toast.makeText(GenerateRequestActivity.this, "Service time slots not added", Toast.LENGTH_LONG).show();
                            }
                            GenerateRequestActivity.this.setgridviewVisibilty(GenerateRequestActivity.this.serviceTimeSlotBeans);
                        }
                    }
                } else {
                    GenerateRequestActivity.this.progressIndicator.smoothToHide();
                    Toast.makeText(GenerateRequestActivity.this, "" + response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            public void onError(Throwable throwable) {
                // Only an unknown host opens the retry dialog. Other errors show their message.
                if (throwable.getClass().equals(UnknownHostException.class)) {
                    GenerateRequestActivity.this.showInternetDialog("callTimeSlotApi", 0);
                } else {
                    GenerateRequestActivity.this.progressIndicator.smoothToHide();
                    Toast.makeText(GenerateRequestActivity.this, "" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * PlaceHolderView item for one time slot. The library fills timeslot_text and position, then
     * calls onResolve. Highlighting depends only on the static Loader.SelectedItem, not on
     * selected_pos.
     */
    @Layout(R.layout.latout_time_slots)
    public class TimeSlotsPlaceHolder {

        @com.mindorks.placeholderview.annotations.View(R.id.timeslot_text)
        private TextView timeslot_text;
        @Position
        int position;
        Context context;
        List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans;

        ModelTimeSlots.DataBean.TimeSlotsBean data;
        int selected_pos;
        ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean serviceTimeSlotBean;
        SessionManager sessionManager;

        @Resolve
        public void onResolve() {
            this.timeslot_text.setText("" + this.serviceTimeSlotBean.getSlot_time_text());
            // The highlight is consumed by the first matching item, which resets SelectedItem to
            // -1. A later resolve of that position draws the default style unless another click
            // sets it again.
            if (this.position == Loader.SelectedItem) {
                this.timeslot_text.setBackground(AppUtils.getRoundCornerBackground(this.sessionManager.getPrimaryColor() + ""));
                this.timeslot_text.setTextColor(this.context.getResources().getColor(R.color.white));
                Loader.SelectedItem = -1;
            } else {
                this.timeslot_text.setBackground(this.context.getResources().getDrawable(R.drawable.time_slots_and_date_bg));
                this.timeslot_text.setTextColor(this.context.getResources().getColor(R.color.black));
            }
        }

        /**
         * Creators pass the id of the day's first slot as selected_pos. The session manager
         * supplies the primary colour used for the highlight.
         */
        public TimeSlotsPlaceHolder(Context context, List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans, ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean serviceTimeSlotBean, int selected_pos) {
            this.context = context;
            this.serviceTimeSlotBeans = serviceTimeSlotBeans;
            this.selected_pos = selected_pos;
            this.serviceTimeSlotBean = serviceTimeSlotBean;
            this.sessionManager = new SessionManager(context);
        }

        public void setSelectedData(List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> serviceTimeSlotBeans, int selected_pos) {
            Log.d("SelectedDate", "true");
            this.serviceTimeSlotBeans = serviceTimeSlotBeans;
            this.selected_pos = selected_pos;
        }

        @Click({R.id.timeslot_text})
        private void onClick() {
            // On the current day only slots that have not started yet can be booked.
            if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == Integer.parseInt(GenerateRequestActivity.this.marked_date)) {
                Date date = new Date();
                // Both times are parsed as "HH:mm", so only the time of day is compared. With the
                // clock at 14:30, a slot starting "14:00" is refused and one starting "15:00" is
                // taken.
                if (GenerateRequestActivity.this.parseDate(date.getHours() + ":" + date.getMinutes()).after(GenerateRequestActivity.this.parseDate(this.serviceTimeSlotBean.getFrom_time()))) {
                    Toast.makeText(GenerateRequestActivity.this, GenerateRequestActivity.this.getResources().getString(R.string.please_book_future_slots), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.selected_pos = this.serviceTimeSlotBean.getId();
                    GenerateRequestActivity.this.slot_data = this.serviceTimeSlotBean.getSlot_time_text();
                    GenerateRequestActivity.this.slot_id = "" + this.serviceTimeSlotBean.getId();
                }
            } else {
                this.selected_pos = this.serviceTimeSlotBean.getId();
                GenerateRequestActivity.this.slot_data = this.serviceTimeSlotBean.getSlot_time_text();
                GenerateRequestActivity.this.slot_id = "" + this.serviceTimeSlotBean.getId();
            }
            // Only a slot taken above is highlighted; a refused one leaves the selection as it was.
            Loader.SelectedItem = this.position;
            GenerateRequestActivity.this.gridview_timeslot.refresh();
        }

        public void setSelectedPos(int selected_pos) {
            this.selected_pos = selected_pos;
        }
    }

    /**
     * Process-wide holder for the slot position to highlight on the next refresh. -1 means none.
     */
    public static class Loader {

        public static int SelectedItem = -1;


    }

    /**
     * Callback shape carrying a date id, a time id, a position, that day's entry and the slot
     * text.
     */
    public interface onTimeSelectedListner {
        void onTimeSelected(int dateId, int timeId, int position, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean, String slotTime);
    }

    /**
     * Decides from the serviceTimeSlotBeans field. Both callers pass that same field. An empty
     * list shows the no-slot text and hides the grid, and the indicator is hidden in either case.
     */
    void setgridviewVisibilty(List<ModelTimeSlots.DataBean.TimeSlotsBean.ServiceTimeSlotBean> list) {
        if (this.serviceTimeSlotBeans.size() == 0) {
            this.no_slot_textview.setVisibility(View.VISIBLE);
            this.gridview_timeslot.setVisibility(View.GONE);
            this.progressIndicator.smoothToHide();
            return;
        }
        this.no_slot_textview.setVisibility(View.GONE);
        this.progressIndicator.smoothToHide();
        this.gridview_timeslot.setVisibility(View.VISIBLE);
    }





















    /**
     * A string that cannot be parsed yields Date(0), so the comparison in
     * TimeSlotsPlaceHolder.onClick still has a value to work with.
     */
    private Date parseDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            return simpleDateFormat.parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    public void onExpandComplete() {
    }

    public void onCollapseComplete() {
    }

    /**
     * Called by a day item when it is tapped. Every tap stores that day's date strings and clears
     * slot_id. Only a different date_id rebuilds the views: the day items are re-marked and
     * refreshed, the slot list for day_of_week minus one is loaded, and the time grid is refilled.
     */
    public void onDateSelected(int date_id, int position, int day_of_week, ModelTimeSlots.DataBean.TimeSlotsBean timeSlotsBean, String marked_date, String selected_date) {
        this.marked_date = marked_date;
        this.selected_date = selected_date;
        this.slot_id = "";
        if (this.date_id != date_id) {
            this.date_id = date_id;
            this.date_data = Integer.parseInt(marked_date);
            this.time_id = -1;
            // Each day item is told the new date_id before the refresh, so exactly the items
            // carrying that id draw as selected.
            for (int i = 0; i < this.placeholder_dayslots.getAllViewResolvers().size(); i++) {
                ((DateItemPlaceHolder) this.placeholder_dayslots.getViewResolverAtPosition(i)).setdate(this.date_id);
            }
            this.placeholder_dayslots.refresh();
            this.serviceTimeSlotBeans = this.modelTimeSlots.get(day_of_week - 1).getService_time_slot();
            setgridviewVisibilty(this.serviceTimeSlotBeans);
            this.gridview_timeslot.removeAllViews();
            // Adds one slot view for each slot of every entry whose id matches the new date_id.
            // Each view gets that entry's first slot id as its selected_pos.
            for (int i = 0; i < this.modelTimeSlots.size(); i++) {
                if (this.modelTimeSlots.get(i).getId() == this.date_id) {
                    for (int j = 0; j < this.modelTimeSlots.get(i).getService_time_slot().size(); j++) {
                        this.gridview_timeslot.addView(new TimeSlotsPlaceHolder(this, this.serviceTimeSlotBeans, this.modelTimeSlots.get(i).getService_time_slot().get(j), this.modelTimeSlots.get(i).getService_time_slot().get(0).getId()));
                    }
                }
            }
        }
    }



}
