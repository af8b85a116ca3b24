/*
 * Runs the food checkout screen. It asks the view model to build a checkout from the products,
 * segment and address in the launching intent, shows the returned cart rows, and lets the user
 * change quantities, tip, coupon, instructions, address and service before ordering. The first
 * emission of viewModel.items triggers initialization(), which builds the list adapter and the
 * service chips, so that setup waits for the cart to load. Tapping place order branches on
 * payment_id: card and PIN methods collect data through child screens, while the online method
 * picks a configured payment option and starts its gateway screen or a server call through
 * ApiManagerNew. Gateway results come back in onActivityResult or onFetchComplete, set
 * payment_status and call placeOrderCall, and the view model's placeOrder message opens the
 * closing dialog.
 */
package com.drarovel.all_in_one.food.foodUi.cart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.PlaceOrderRequest;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartPaymentView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartReceiptItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TipItemView;
import com.drarovel.all_in_one.common.paymentGateways.BillBoxActivity;
import com.drarovel.all_in_one.common.paymentGateways.IHelaActivity;
import com.drarovel.all_in_one.common.paymentGateways.InterswitchActivity;
import com.drarovel.all_in_one.common.paymentGateways.MidtranceActivity;
import com.drarovel.all_in_one.common.paymentGateways.ModelWipay;
import com.drarovel.all_in_one.common.paymentGateways.MoovMoneyActivity;
import com.drarovel.all_in_one.common.paymentGateways.NgeniusActivity;
import com.drarovel.all_in_one.common.paymentGateways.OTPOrangeMoneyActivity;
import com.drarovel.all_in_one.common.paymentGateways.PayFastPaymentGateway;
import com.drarovel.all_in_one.common.paymentGateways.PaygoActivity;
import com.drarovel.all_in_one.common.paymentGateways.PaymentGatewayWebView;
import com.drarovel.all_in_one.common.paymentGateways.PaywebWebViewActivity;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.common.paymentGateways.Webxpay;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartItemView;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartSpecialInstruction;
import com.drarovel.all_in_one.multiService.customization.FlutterWavePaymentGatewaySDK;
import com.drarovel.all_in_one.multiService.customization.KhaltiActivity;
import com.drarovel.all_in_one.multiService.customization.MaxicashPay;
import com.drarovel.all_in_one.multiService.customization.Ozow;
import com.drarovel.all_in_one.multiService.customization.cinetpay.MyCinetPayActivity;
import com.drarovel.all_in_one.multiService.customization.mpesa.MainMpesa;
import com.drarovel.all_in_one.multiService.customization.paygate.PayGateActivity;
import com.drarovel.all_in_one.multiService.customization.paytm.PaytmPayment;
import com.drarovel.all_in_one.multiService.customization.senangpay.SenangPayPayment;
import com.drarovel.all_in_one.multiService.ui.ModelPayWeb;
import com.drarovel.all_in_one.multiService.ui.ModelRedirectResponse;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.multiService.walletTransfer.WalletTransferActivityNew;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * Implements the callbacks of the cart row views (item, payment, tip, coupon removal and special
 * instruction), so each row writes user edits straight into the fields below. It also implements
 * ApiManagerNew.APIFETCHER, so gateway requests sent from here report back through
 * onAPIRunningState, onFetchComplete and onFetchResultZero.
 */
public class CartActivity extends FoodBaseActivity<CartViewModel> implements ApiManagerNew.APIFETCHER, RecyclerViewAdapter.OnItemClickListener,
        CartPaymentView.OnPaymentSelect, CartItemView.OnItemUpdate, TipItemView.OnTipAdded, CartReceiptItemView.OnRemoveCoupan, CartSpecialInstruction.onSpecialIntractionAdd {

    public String PLACE_ORDER_API_TAG = "PLACE_ORDER_TAG";
    public String CREATE_CHECKOUT_API_TAG = "CREATE_CHECKOUT_API_TAG";

    @Override
    protected int provideId() {
        return R.layout.activity_cart;
    }

    @Bind(R.id.rv_cart)
    RecyclerView rv_cart;

    @Bind(R.id.place_order)
    Button place_order;

    @Bind(R.id.top_layout)
    LinearLayout top_layout;

    @Bind(R.id.txt_address)
    TextView txt_address;

    @Bind(R.id.container_service_type)
    com.mindorks.placeholderview.PlaceHolderView container_service_type;

    @Bind(R.id.txt_delivery_time)
    TextView txt_delivery_time;
    /**
     * Delivery address taken from the launching intent and replaced whenever the selected_addrees
     * LiveData emits. Every checkout, coupon, delete and order request reads its latitude,
     * longitude, id or text, so a missing extra fails the very first checkout call.
     */
    SelectedAddress selectedAddress;

    @Bind(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;

    @Bind(R.id.store_details)
    LinearLayout store_details;
    @Bind(R.id.delivery_details)
    LinearLayout delivery_details;

    @Bind(R.id.store_name)
    TextView store_name;

    @Bind(R.id.store_address)
    TextView store_address;

    CartResponse.DataBean cartResponse;


    @Override
    protected void getDependancies(ActivityComponent activityComponent) {
        activityComponent.injection(this);
    }

    /**
     * Selected payment method, -1 until a CartPaymentView row calls setPaymentSelection. OnClick
     * refuses to order while it is -1 and uses the values 2, 4 and 6 to choose the card,
     * online-option and PIN flows.
     */
    int payment_id = -1;
    /**
     * Saved card returned by a card list screen (request 100 or 104); empty means no card yet.
     * setPaymentSelection clears it whenever the method changes, so the payment id 2 flow asks for
     * a card again.
     */
    String card_id = "";
    /**
     * Filled from the request 102 result together with date and phone_card_no. Once it is
     * non-empty, the payment id 6 flow places the order instead of reopening the PIN screen.
     */
    String otp_pin = "";
    String date = "";
    String phone_card_no = "";
    /**
     * Only forwarded to deleteProductCart. A missing intent extra becomes the text "null" because
     * of the string concatenation in setupView.
     */
    String bussness_segment_id = "";

    /**
     * Index of the checked service chip, 0 by default. HolderServiceType clicks set it; the chips
     * read it when they bind, and the items observer reads it to choose between the store and
     * delivery panels.
     */
    int position;
    /**
     * Service type read from the session in initialization. The value 6 switches the screen to
     * store details instead of delivery details.
     */
    int type;
    String serviceid;
    /**
     * Created inside initialization, so a null adapter tells the items observer that the screen
     * has not been set up yet.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Coupon code from the ApplyCoupan result. It is null until a coupon is applied, emptied when
     * a coupon is removed or the service changes, and sent with the order.
     */
    String coupan;
    /**
     * Product id of the latest quantity change, passed back into later createCheckOut calls.
     */
    int updated_product_id;

    /**
     * Both stay null until the tip row or the instruction row reports a value; placeOrderCall then
     * sends them as they are.
     */
    String tip_amount;
    String special_instraction;

    private ApiManagerNew apiManagerNew;
    /**
     * Set to 1 just before a WEB_VIEW option posts to the make-payment endpoint, so
     * onFetchComplete parses the ONLINE_PAYMENT_WALLET reply as ModelWipay. Slug-based options
     * that use the same tag leave it at 0 and take the ModelPayWeb path.
     */
    int FLAG_NEW = 0;

    /**
     * Blocking loader that onAPIRunningState shows and hides around ApiManagerNew calls; it is
     * separate from progressIndicator, which follows the view model's status.
     */
    ProgressDialog progressDialog;

    /**
     * Set to "1" when a gateway reports success and to "2" on failure, then read by
     * placeOrderCall. It stays empty for orders placed without an external gateway.
     */
    String payment_status = "";
    /**
     * Payment option id sent with the order. setupView sets it to the last configured option's id,
     * the option dialog overwrites it with the picked option, and it also identifies the option to
     * the ModelPayWeb web view.
     */
    String payment_option_id = "";

    /**
     * Id of the option chosen on the non-WEB_VIEW branches, forwarded as pyamnetoptionid to
     * PaymentGatewayWebView.
     */
    String PAYMENT_ID;

    /**
     * Builds the loader and the API helper, takes the last payment option id, styles the
     * indicator, and reads address, segment and delivery time from the intent. It then requests
     * the first checkout; the list itself is set up later, when that checkout's items arrive.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {


        progressDialog = new ProgressDialog(CartActivity.this);
        // ApiManagerNew receives this activity as both context and listener, and it must exist
        // before any payment branch posts through it.
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        // The loop keeps only the last option's id. With an empty list the field stays empty, and
        // an exception from missing config also leaves it empty.
        try {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                payment_option_id = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId();
            }
        } catch (Exception e) {
            payment_option_id = "";
        }

        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        Log.d("loadingBar", "" + sessionManager.getLoadingBar());
        // Color.parseColor throws IllegalArgumentException on a malformed color string, which
        // would abort the rest of setup.
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        // If the extra is missing this is null, and the createCheckOut call below then throws when
        // it reads latitude.
        selectedAddress = (SelectedAddress) getIntent().getSerializableExtra("delivery_address");

        // Concatenation turns a missing extra into the string "null" rather than a null reference.
        bussness_segment_id = "" + getIntent().getStringExtra("bussiness_segment");

        // getStringExtra returns null for a missing time, which then shows as "null" after the
        // label.
        txt_delivery_time.setText(getString(R.string.delivery_in)+" "+getIntent().getStringExtra("delivery_time"));


        // First checkout request. Segment, service and product string come from the intent, and
        // the last argument is "NO", where quantity updates send "YES". Its items reach
        // bindObserver's items observer, which then runs initialization.
        viewModel.createCheckOut(
                new CartRequest(
                        (getIntent().getExtras().getInt("segment_id")),
                        getIntent().getExtras().getString("service_id"),
                        "",
                        getIntent().getExtras().getString("products"),
                        selectedAddress.latitude,
                        selectedAddress.longitude,
                        "NO"
                ),

                payment_id,
                updated_product_id
        );
    }

    /**
     * One-time setup that runs on the first items emission. It reads the service id and type from
     * the session, fills the address and store panels, builds the cart list, tints the header and
     * button with the primary color, and adds one chip per matching food service.
     */
    public void initialization() {
        serviceid = "" + sessionManager.getServiceId();
        type = sessionManager.getServicetype();
        Log.d("Serviceid:", "" + serviceid);
        Log.d("type:", "" + type);

        // Type 6 shows the session's store name and address in place of the delivery panel. The
        // items observer makes the same choice again on every emission.
        if (sessionManager.getServicetype() == 6) {
            delivery_details.setVisibility(View.GONE);
            store_details.setVisibility(View.VISIBLE);
            store_address.setText(sessionManager.getStoreAddress());
            store_name.setText("Store Name: " + sessionManager.getStoreName());
        }


        // selectedAddress was already dereferenced in setupView, so it is non-null by the time
        // this runs.
        txt_address.setText(selectedAddress.address);

        rv_cart.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        // Change animations are turned off and their duration set to zero, so refreshByPosition
        // replaces a row in place without a cross-fade. Stable ids let the adapter keep each row's
        // identity across swapItemsAndNotify.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv_cart.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rv_cart.getItemAnimator().setChangeDuration(0);
        recyclerViewAdapter.setHasStableIds(true);
        rv_cart.setAdapter(recyclerViewAdapter);
        changeStatusbarColour("" + sessionManager.getPrimaryColor());
        top_layout.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        place_order.setBackground(AppUtils.getRoundCornerBackground("" + sessionManager.getPrimaryColor()));


        container_service_type.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Walks the static multi-service model. It looks for cells titled ALL SERVICES,
        // ZAAOU_ALL_SERVICES or ALL_SERVICE_HIDDEN, contents titled FOOD inside them, and services
        // whose type equals the session type. Every match adds a chip, so two matching cells give
        // duplicate chips; a null model adds none.
        if (MultiHomeScreenActivity.modelMultService != null) {
            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {

                System.out.println("getCell" + MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title());

                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL_SERVICE_HIDDEN")) {
                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {


                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {
                            System.out.println("getpro" + MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle());

                            for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size(); k++) {
                                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getType() == type) {
                                    container_service_type.addView(new CartActivity.HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName()));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Opens SearchLocationActivity with request code 2; onActivityResult pushes the returned
        // address into selected_addrees.
        findViewById(R.id.txt_change).setOnClickListener(view -> {

            Intent intent = new Intent(CartActivity.this, SearchLocationActivity.class);
            startActivityForResult(intent, 2);

        });

        /* Change User Address */
        viewModel.selected_addrees.observe(CartActivity.this, address -> {
            // This observer only redraws the text from the current field. The observer registered
            // in bindObserver is the one that replaces selectedAddress with the emitted value.
            txt_address.setText(selectedAddress.address);
        });
    }

    /**
     * Stores the instruction text for the next placeOrderCall; nothing is sent before then.
     */
    @Override
    public void onSpecialAdd(String special_instraction) {
        this.special_instraction = special_instraction;

    }

    /**
     * Gate for placing the order. Out-of-stock items open a warning dialog; with no method
     * selected a toast appears; id 2 needs a card, id 6 needs a PIN, and id 4 opens the online
     * option flow. Any other id places the order at once.
     */
    @OnClick(R.id.place_order)
    public void OnClick() {

        // The warning dialog uses status false, so its No button finishes the activity and its Yes
        // button only closes the dialog.
        if (viewModel.isOutOfStock) {
            showDialog(getResources().getString(R.string.some_items_are_out_of_stock), false);

        } else {
            if (payment_id == -1) {

                Toast.makeText(this, getResources().getString(R.string.Please_select_payment_option), Toast.LENGTH_SHORT).show();
            } else if (payment_id == 2) {
                // With no card yet, the first configured option whose slug is PAYSTACK, STRIPE,
                // PAYRIFF_CARD_SAVE or PEACHPAYMENT opens its card list. If none of those slugs is
                // configured, the tap does nothing.
                if (card_id.equals("")) {

                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {


                            // Each card list starts for request 100 with the checkout amount and
                            // the category FROM_CHECKOUT. The return ends the loop at the first
                            // matching slug, and the picked card_id comes back in
                            // onActivityResult, which then places the order.
                            Intent intentaddcard = new Intent(CartActivity.this, CardListActivity.class)
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                    .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .putExtra("FLAG", "0")
                                    .addCategory("FROM_CHECKOUT");

                            startActivityForResult(intentaddcard, 100);
                            return;

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {


                            // STRIPE and PEACHPAYMENT use NewCardListActivity, while PAYSTACK and
                            // PAYRIFF_CARD_SAVE use CardListActivity; only the PAYSTACK intent
                            // adds FLAG "0".
                            Intent intentaddcard = new Intent(CartActivity.this, NewCardListActivity.class)
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                    .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addCategory("FROM_CHECKOUT");

                            startActivityForResult(intentaddcard, 100);
                            return;

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYRIFF_CARD_SAVE")) {


                            Intent intentaddcard = new Intent(CartActivity.this, CardListActivity.class)
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                    .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addCategory("FROM_CHECKOUT");

                            startActivityForResult(intentaddcard, 100);
                            return;

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PEACHPAYMENT")) {

                            Intent intentaddcard = new Intent(CartActivity.this, NewCardListActivity.class)
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                    .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addCategory("FROM_CHECKOUT");

                            startActivityForResult(intentaddcard, 100);
                            return;
                        }

                    }

                } else {
                    placeOrderCall();
                }

            } else if (payment_id == 6) {
                // A PIN already returned by request 102 lets the order go through. Otherwise
                // SenangPayPayment collects it, and the user taps place order again after it
                // returns.
                if (!otp_pin.equals("")) {
                    placeOrderCall();
                } else {
                    startActivityForResult(new Intent(this, SenangPayPayment.class)
                            .putExtra("TOP_UP_AMOUNT", viewModel.amount), 102);
                }

            } else if (payment_id == 4) {

                // Payment id 4 does not place the order here. The chosen gateway's result does
                // that later, through onActivityResult or onFetchComplete.
                onSelectMethodPaymentMethods();

            } else {
                placeOrderCall();
            }
        }

    }


    /**
     * Starts an online payment for the cart total in viewModel.amount. With exactly one configured
     * option it acts on that option directly; otherwise it lists all options in a dialog and acts
     * on the tapped one. Each branch posts a request through ApiManagerNew, starts a gateway
     * screen for a result, or starts a screen and finishes this activity.
     */
    public void onSelectMethodPaymentMethods() {

        // With one option, index 0 is used without asking. With zero options the else branch
        // builds a dialog with an empty list.
        if (sessionManager.getAppConfig().getData().getPaymentOption().size() == 1) {
            // Options typed WEB_VIEW skip slug matching and use the shared make-payment request;
            // onFetchComplete opens its reply in PaymentGatewayWebView.
            if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getPayment_type().equalsIgnoreCase("WEB_VIEW")) {

                FLAG_NEW = 1;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("amount", "" + viewModel.amount);
                hashMap.put("payment_method_id", "4");
                hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId());
                hashMap.put("calling_from", "USER");
                hashMap.put("currency", "" + sessionManager.getUserDetails().get("currency"));

                try {
                    // The reply arrives in onFetchComplete under ONLINE_PAYMENT_WALLET. Exceptions
                    // thrown while sending are only printed.
                    apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                            hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("DPO", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug());
                    // Recorded before slug matching, so the web view launched from onFetchComplete
                    // can report which option paid.
                    PAYMENT_ID = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId();
                    // Slugs are compared in this order and the first match wins. Some comparisons
                    // ignore case and some do not, and two branches test the option name instead
                    // of the slug.
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("CONEKTA") || sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("STRIPE")) {

                        // FLAG_ACTIVITY_FORWARD_RESULT passes the card screen's result on to
                        // whoever started this activity, and finish() closes the cart. This path
                        // therefore never returns to onActivityResult here.
                        Intent intentaddcard = new Intent(CartActivity.this, CardListActivity.class).addCategory("FROM_WALLET")
                                .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug())
                                .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                .putExtra("KEY", "")
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);


                        startActivity(intentaddcard);
                        finish();

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAGOPLUX")) {

                        Intent intentaddcard = new Intent(CartActivity.this, CardListActivity.class)
                                .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                .putExtra("FLAG", "0")
                                .addCategory("FROM_CHECKOUT");

                        // Same card list launch as the payment id 2 flow, so the chosen card
                        // arrives through request 100 and places the order.
                        startActivityForResult(intentaddcard, 100);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("KHALTI")) {
                        // Started without a request code, so no payment status comes back to this
                        // screen from it.
                        startActivity(new Intent(CartActivity.this, KhaltiActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("SAMPAY")) {
                        // Results for request 112 carry a STATUS extra, which onActivityResult
                        // turns into payment_status and an order.
                        startActivityForResult(new Intent(this, SampayActivity.class).
                                putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId()).
                                putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("SERFINSA")) {

                        // The card entry screen receives the public key from the option's params
                        // and reports under request 203.
                        startActivityForResult(new Intent(this, EnterCardDetailsActivity.class)
                                .putExtra("PUBLIC_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key())
                                .putExtra("slug", "SERFINSA")
                                .putExtra("AMOUNT", viewModel.amount), 203);


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("MIDTRANS_MOBILE_SDK")) {

                        startActivityForResult(new Intent(this, MidtranceActivity.class).
                                putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId()).
                                putExtra("a", "2").
                                putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYPAY")) {
                        startActivityForResult(new Intent(this, SampayActivity.class)
                                .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("Booking_id", "")
                                .putExtra("callingFrom", "BOOKING")
                                .putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("MOOVMONEY")) {
                        startActivityForResult(new Intent(this, MoovMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("ORANGEMONEY_PUSH")) {
                        startActivityForResult(new Intent(this, OTPOrangeMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("BILLBOX")) {
                        // Like KHALTI, these screens are started without a request code, so this
                        // activity does not place the order after them.
                        startActivity(new Intent(this, BillBoxActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("Webxpay")) {

                        startActivity(new Intent(this, Webxpay.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("N_GENIUS")) {

                        startActivityForResult(new Intent(this, NgeniusActivity.class).
                                putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId()).putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("iHela")) {
                        startActivity(new Intent(this, IHelaActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYGO")) {

                        startActivityForResult(new Intent(this, PaygoActivity.class).
                                putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId()).putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("CINETPAY") ||
                            sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("Cinetpay") ||
                            sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("CinetPay")) {
                        // The site id is parsed from the public key field. A non-numeric value
                        // throws NumberFormatException; the outer catch logs it and nothing is
                        // launched.
                        doCitePay(sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_secret_key(),
                                Integer.parseInt(sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key()), viewModel.amount);


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("TELEBIRRPAY")) {

                        // Posts the amount with type 1 under tag TELEBIRR_PAY. A reply with a zero
                        // result shows its message through onFetchResultZero.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("amount", "" + viewModel.amount);
                        hashMap.put("type", "1");

                        try {
                            apiManagerNew._post("TELEBIRR_PAY", "https://backend.example/public/api/user/generateTelebirrPayUrl",
                                    hashMap, sessionManager);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("MPESA")) {

                        HashMap<String, String> hashMap = new HashMap<>();
                        // The phone is sent as the country code followed by the number, both read
                        // from the session's user details.
                        hashMap.put("phone", sessionManager.getUserDetails().get("user_phone_code") + sessionManager.getUserDetails().get("user_phone_number"));
                        hashMap.put("amount", "" + viewModel.amount);
                        hashMap.put("type", "1");

                        try {
                            apiManagerNew._post("MPESA_ADD_MONEY", "https://backend.example/public/api/user/mpessaAddmoney",
                                    hashMap, sessionManager);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getName().equals("M-PESA")) {

                        // Matched on the option name M-PESA rather than the slug, so it runs only
                        // when no earlier slug test matched. MainMpesa gets the amount and number
                        // and reports under 112.
                        startActivityForResult(new Intent(this, MainMpesa.class)
                                .putExtra("amount", "" + viewModel.amount)
                                .putExtra("phone", "" + sessionManager.getUserDetails().get("user_phone_number")), 112);


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PayGate")) {

                        // Opens CardListActivity with payment_option and amount, then closes the
                        // cart.
                        startActivity(new Intent(this, CardListActivity.class).
                                putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        finish();

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("DPO")) {

                        // SLUG_NEW records which slug started this make-payment request. This
                        // request carries no currency, while PESEPAY and ORANGEMONEY_WEB send the
                        // user's currency.
                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("amount", viewModel.amount);
                        hashMap.put("payment_method_id", "4");
                        hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId());
                        hashMap.put("calling_from", "USER");

                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                    hashMap, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PINPAYMENT")) {

                        startActivity(new Intent(this, NewCardListActivity.class)
                                .addCategory("FROM_WALLET")
                                .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug())
                                .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

                        finish();

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PAYWEB3")) {

                        // PAYWEB3 sends the fixed currency ZAR rather than the user's currency.
                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("amount", viewModel.amount);
                        hashMap.put("payment_method_id", "4");
                        hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId());
                        hashMap.put("calling_from", "USER");
                        hashMap.put("currency", "ZAR");

                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                    hashMap, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PESEPAY")) {

                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("amount", viewModel.amount);
                        hashMap.put("payment_method_id", "4");
                        hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId());
                        hashMap.put("calling_from", "USER");
                        hashMap.put("currency", sessionManager.getUserDetails().get("currency"));

                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                    hashMap, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("ORANGEMONEY_WEB")) {

                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("amount", viewModel.amount);
                        hashMap.put("payment_method_id", "4");
                        hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId());
                        hashMap.put("calling_from", "USER");
                        hashMap.put("currency", sessionManager.getUserDetails().get("currency"));

                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                    hashMap, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PEACHPAYMENT")) {


                        startActivity(new Intent(this, NewCardListActivity.class)
                                .addCategory("FROM_WALLET")
                                .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug())
                                .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

                        finish();

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("OZOH")) {

                        // Whole amounts are sent without decimals. "150.0" parses to 150.0, and
                        // 150.0 % 1 is 0, so "150" is sent; "150.5" is sent unchanged. A
                        // non-numeric amount throws, and the outer catch logs it.
                        startActivity(new Intent(this, Ozow.class)
                                .addCategory("FROM_WALLET")
                                .putExtra("TOP_UP_AMOUNT",Double.parseDouble(viewModel.amount)%1==0?""+(int)Double.parseDouble(viewModel.amount):viewModel.amount)
                                .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams())
                                .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

                        finish();


                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("MaxiCash")) {

                        startActivity(new Intent(this, MaxicashPay.class)
                                .addCategory("FROM_WALLET")
                                .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId())
                                .putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams())
                                .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));

                        finish();

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PAYFAST")) {

                        // Reports under 112 like the other gateways that return a result.
                        startActivityForResult(new Intent(this, PayFastPaymentGateway.class)
                                .putExtra("amount", viewModel.amount), 112);

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("IllicoCash")) {

                        // An empty total shows a toast instead of posting under tag illiocash.
                        if (viewModel.amount.equals("")) {
                            Toast.makeText(this, R.string.please_enter_valid_amount, Toast.LENGTH_SHORT).show();
                        } else {

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("type", "1");

                            try {
                                apiManagerNew._post("illiocash", "https://backend.example/public/api/user/illicocash/payment",
                                        hashMap, sessionManager);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getName().equals("PAYTM")) {
                        // Matched on the option name PAYTM, not on the slug.
                        startActivityForResult(new Intent(CartActivity.this, PaytmPayment.class).putExtra("amount", "" + viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("FLUTTERWAVE")) {

                        // Public key, encrypted key and live flag come from the option's params
                        // and are turned into strings, so a null value arrives as "null".
                        startActivityForResult(new Intent(CartActivity.this, FlutterWavePaymentGatewaySDK.class)
                                .putExtra("PUBLIC_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key())
                                .putExtra("SECERT_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_encrypted_key())
                                .putExtra("ISLIVE", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getIs_live())
                                .putExtra("amount", "" + viewModel.amount), 112);

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("interswitch")) {

                        startActivityForResult(new Intent(CartActivity.this, InterswitchActivity.class)
                                .putExtra("PUBLIC_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key())
                                .putExtra("SECERT_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_encrypted_key())
                                .putExtra("ISLIVE", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getIs_live())
                                .putExtra("amount", "" + viewModel.amount), 112);

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("YOPayments")) {

                        // Uses request 1010, which onActivityResult treats the same as 112 and
                        // 203. An empty total only shows a toast.
                        if (!viewModel.amount.equals("")) {

                            startActivityForResult(new Intent(this, WalletTransferActivityNew.class)
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 1010);

                        } else {
                            Toast.makeText(this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                        }

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYSTACK")) {
                        startActivity(new Intent(this, CardListActivity.class)
                                .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        finish();

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYPAL")) {

                        // Posts currency, amount, for 1 and segment_type WALLET under tag PAYPAL;
                        // an empty total only shows a toast.
                        if (!viewModel.amount.equals("")) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("for", "1");
                            hashMap.put("segment_type", "WALLET");

                            try {
                                apiManagerNew._post("PAYPAL", "https://backend.example/public/api/user/paypal",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Slugs that match no branch fall back to CardListActivity with the amount
                        // and close the cart.
                        startActivity(new Intent(this, CardListActivity.class)
                                .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception in this chain, such as a null slug or null params, is logged
                    // and nothing is launched.
                    DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                }
            }
        } else {
            /* Several payment options: let the user pick one */
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.payment_methods);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
            // One entry is added per option, in config order, so the dialog's which index maps
            // straight back to getPaymentOption().get(which).
            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                // The option with this exact name is shown under a fixed replacement label; the
                // index mapping is unaffected.
                if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName().equals("Pagoplux (Mobile Gateway)")) {
                    arrayAdapter.add("Cambiar m\u00e9todo de pago");
                } else {
                    arrayAdapter.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName());
                }
            }

            // Cancel only dismisses. payment_id stays 4, so the next place-order tap reopens the
            // list.
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

            builder.setAdapter(arrayAdapter, (dialog, which) -> {
                // Overwrites the field used by placeOrderCall and by the ModelPayWeb web view,
                // before the option type is checked.
                payment_option_id = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId();
                // Mirrors the single-option branch, with which in place of 0. Here gateways that
                // return a result use request 203 where the single-option path used 112;
                // onActivityResult handles both the same way.
                if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getPayment_type().equalsIgnoreCase("WEB_VIEW")) {

                    FLAG_NEW = 1;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("amount", "" + viewModel.amount);
                    hashMap.put("payment_method_id", "4");
                    hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId());
                    hashMap.put("calling_from", "USER");
                    hashMap.put("currency", "" + sessionManager.getUserDetails().get("currency"));

                    try {
                        apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Log.e("DPO", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug());
                        PAYMENT_ID = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId();
                        // As in the single-option path, FORWARD_RESULT plus finish() sends the
                        // card screen's result past this activity.
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("CONEKTA") || sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("STRIPE")) {

                            startActivity(new Intent(CartActivity.this, CardListActivity.class).addCategory("FROM_WALLET")
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount)
                                    .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .putExtra("KEY", "")
                                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("SERFINSA")) {

                            startActivityForResult(new Intent(this, EnterCardDetailsActivity.class)
                                    .putExtra("PUBLIC_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key())
                                    .putExtra("slug", "SERFINSA")
                                    .putExtra("AMOUNT", viewModel.amount), 203);

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAGOPLUX")) {

                            startActivityForResult(new Intent(CartActivity.this, CardListActivity.class)
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                    .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .putExtra("FLAG", "0")
                                    .addCategory("FROM_CHECKOUT"), 100);

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PAYWEB3")) {

                            SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("payment_method_id", "4");
                            hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId());
                            hashMap.put("calling_from", "USER");
                            hashMap.put("currency", "ZAR");

                            try {
                                apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PESEPAY")) {

                            SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("payment_method_id", "4");
                            hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId());
                            hashMap.put("calling_from", "USER");
                            hashMap.put("currency", sessionManager.getUserDetails().get("currency"));

                            try {
                                apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("ORANGEMONEY_WEB")) {

                            SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("payment_method_id", "4");
                            hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId());
                            hashMap.put("calling_from", "USER");
                            hashMap.put("currency", sessionManager.getUserDetails().get("currency"));

                            try {
                                apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("KHALTI")) {
                            startActivity(new Intent(CartActivity.this, KhaltiActivity.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("SAMPAY")) {
                            startActivityForResult(new Intent(this, SampayActivity.class)
                                    .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("MIDTRANS_MOBILE_SDK")) {
                            startActivityForResult(new Intent(this, MidtranceActivity.class)
                                    .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("a", "2")
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYPAY")) {
                            startActivityForResult(new Intent(this, SampayActivity.class)
                                    .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("Booking_id", "")
                                    .putExtra("callingFrom", "BOOKING")
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("BILLBOX")) {
                            startActivity(new Intent(this, BillBoxActivity.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("MOOVMONEY")) {
                            startActivityForResult(new Intent(this, MoovMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("ORANGEMONEY_PUSH")) {
                            startActivityForResult(new Intent(this, OTPOrangeMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("Webxpay")) {
                            startActivity(new Intent(this, Webxpay.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("N_GENIUS")) {
                            startActivityForResult(new Intent(this, NgeniusActivity.class)
                                    .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("iHela")) {
                            startActivity(new Intent(this, IHelaActivity.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PAYFAST")) {
                            startActivityForResult(new Intent(this, PayFastPaymentGateway.class)
                                    .putExtra("amount", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYGO")) {
                            startActivityForResult(new Intent(this, PaygoActivity.class)
                                    .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("CINETPAY") ||
                                sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("Cinetpay") ||
                                sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("CinetPay")) {

                            // The amount is passed as a string. doCitePay rounds it to whole
                            // units, and a non-numeric public key throws in parseInt, which the
                            // catch below logs.
                            doCitePay(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_secret_key(),
                                    Integer.parseInt(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key()), "" + viewModel.amount);

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("TELEBIRRPAY")) {

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("type", "1");

                            try {
                                apiManagerNew._post("TELEBIRR_PAY", "https://backend.example/public/api/user/generateTelebirrPayUrl",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("MPESA")) {

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("phone", sessionManager.getUserDetails().get("user_phone_code") + sessionManager.getUserDetails().get("user_phone_number"));
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("type", "1");

                            try {
                                apiManagerNew._post("MPESA_ADD_MONEY", "https://backend.example/public/api/user/mpessaAddmoney",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getName().equals("M-PESA")) {

                            startActivityForResult(new Intent(this, MainMpesa.class)
                                    .putExtra("amount", "" + viewModel.amount)
                                    .putExtra("phone", "" + sessionManager.getUserDetails().get("user_phone_number")), 203);

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PayGate")) {

                            startActivity(new Intent(this, CardListActivity.class)
                                    .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("DPO")) {

                            SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("amount", "" + viewModel.amount);
                            hashMap.put("payment_method_id", "4");
                            hashMap.put("payment_option_id", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId());
                            hashMap.put("calling_from", "USER");

                            try {
                                apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment",
                                        hashMap, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PINPAYMENT")) {

                            startActivity(new Intent(this, NewCardListActivity.class)
                                    .addCategory("FROM_WALLET")
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug())
                                    .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PEACHPAYMENT")) {

                            startActivity(new Intent(this, NewCardListActivity.class)
                                    .addCategory("FROM_WALLET")
                                    .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug())
                                    .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount)
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("OZOH")) {

                            startActivity(new Intent(this, Ozow.class)
                                    .addCategory("FROM_WALLET")
                                    .putExtra("TOP_UP_AMOUNT", Double.parseDouble("" + viewModel.amount) % 1 == 0 ? "" + (int) Double.parseDouble("" + viewModel.amount) : "" + viewModel.amount)
                                    .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams())
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("MaxiCash")) {

                            startActivity(new Intent(this, MaxicashPay.class)
                                    .addCategory("FROM_WALLET")
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount)
                                    .putExtra("PAYMENT_ID", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                    .putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams())
                                    .putExtra("CURRENCY", sessionManager.getUserDetails().get("currency"))
                                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("IllicoCash")) {

                            if (viewModel.amount.equals("")) {
                                Toast.makeText(this, R.string.please_enter_valid_amount, Toast.LENGTH_SHORT).show();
                            } else {

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("amount", "" + viewModel.amount);
                                hashMap.put("type", "1");

                                try {
                                    apiManagerNew._post("illiocash", "https://backend.example/public/api/user/illicocash/payment",
                                            hashMap, sessionManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getName().equals("PAYTM")) {
                            startActivityForResult(new Intent(CartActivity.this, PaytmPayment.class).putExtra("amount", "" + viewModel.amount), 203);
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("FLUTTERWAVE")) {

                            startActivityForResult(new Intent(CartActivity.this, FlutterWavePaymentGatewaySDK.class)
                                    .putExtra("PUBLIC_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key())
                                    .putExtra("SECERT_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_encrypted_key())
                                    .putExtra("ISLIVE", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getIs_live())
                                    .putExtra("amount", "" + viewModel.amount), 203);

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("interswitch")) {

                            startActivityForResult(new Intent(CartActivity.this, InterswitchActivity.class)
                                    .putExtra("PUBLIC_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key())
                                    .putExtra("SECERT_KEY", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_encrypted_key())
                                    .putExtra("ISLIVE", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getIs_live())
                                    .putExtra("amount", "" + viewModel.amount), 203);

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("YOPayments")) {

                            if (!viewModel.amount.equals("")) {
                                startActivityForResult(new Intent(this, WalletTransferActivityNew.class)
                                        .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 1010);
                            } else {
                                Toast.makeText(this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK")) {

                            startActivity(new Intent(this, CardListActivity.class)
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                            finish();

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK_WEBVIEW")) {

                            // Paystack takes the amount in the smallest currency unit
                            int roundedAmount = Integer.parseInt(new DecimalFormat("#").format(Double.parseDouble("" + viewModel.amount) * 100));
                            // Worked example: "25.99" times 100 is 2598.9999999999995 in double
                            // arithmetic, and DecimalFormat("#") rounds it to "2599", which parses
                            // to 2599. An empty or non-numeric amount throws in parseDouble, and
                            // the outer catch logs it.
                            String paystackAmount = "" + roundedAmount;
                            Log.e("ADD", "" + roundedAmount);

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("email", "" + sessionManager.getUserDetails().get("user_email"));
                            hashMap.put("amount", "" + paystackAmount);

                            try {
                                // _postpaystack sends the email and the amount in hundredths,
                                // together with the option's secret key, under tag PAYSTACK.
                                apiManagerNew._postpaystack("PAYSTACK", "https://api.paystack.co/transaction/initialize",
                                        hashMap, sessionManager,
                                        sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_secret_key());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYPAL")) {

                            if (!viewModel.amount.equals("")) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                                hashMap.put("amount", "" + viewModel.amount);
                                hashMap.put("for", "1");
                                hashMap.put("segment_type", "WALLET");

                                try {
                                    apiManagerNew._post("PAYPAL", "https://backend.example/public/api/user/paypal",
                                            hashMap, sessionManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Slugs that match no branch fall back to CardListActivity with the
                            // amount and close the cart.
                            startActivity(new Intent(this, CardListActivity.class)
                                    .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                            finish();
                        }
                        // Dismisses after any slug branch that did not throw; the dismiss after
                        // the if/else also covers the WEB_VIEW path.
                        dialog.dismiss();
                    } catch (Exception e) {
                        DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                    }
                }
                dialog.dismiss();
            });

            // The dialog's buttons exist only after show(), so their colors are set after it.
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        }
    }

    /**
     * Sends the full order built from this screen's state. It includes the option id, payment
     * status, the cart id held by the view model, the segment from the intent, the session service
     * id, method, coupon, address, tip, card, PIN data and instructions. Fields never set go out
     * as null or empty, and the reply arrives as the placeOrder LiveData message.
     */
    void placeOrderCall() {

        viewModel.placeOrder(
                new PlaceOrderRequest(
                        payment_option_id,
                        payment_status,
                        viewModel.cart_id,
                        getIntent().getExtras().getInt("segment_id"),
                        "" + sessionManager.getServiceId(),
                        payment_id,
                        coupan,
                        selectedAddress.latitude,
                        selectedAddress.longitude,
                        selectedAddress.address_id,
                        selectedAddress.address,
                        tip_amount,
                        card_id,
                        otp_pin,
                        date,
                        phone_card_no,
                        special_instraction
                )
        );
    }


    @Override
    protected void bindObserver() {
        // Each observer below is tied to this activity's lifecycle, so callbacks stop once the
        // activity is destroyed.
        super.bindObserver();
        /* Cart items list */
        viewModel.items.observe(CartActivity.this, list -> {

            Log.d("SessionsValue", "" + sessionManager.getServiceId());
            // The first list emission runs initialization, which creates the adapter; later
            // emissions skip this step.
            if (recyclerViewAdapter == null) initialization();
            // An empty cart list closes the screen instead of showing an empty list.
            if (list.size() == 0) {
                finish();
            } else {
                recyclerViewAdapter.swapItemsAndNotify(list);
            }

            // Panel choice: with the first chip selected, or with an empty store name, services
            // other than type 6 show delivery details. Otherwise the session's store name and
            // address are shown.
            if (position == 0) {

                if (type != 6) {

                    store_details.setVisibility(View.GONE);
                    delivery_details.setVisibility(View.VISIBLE);
                }



            } else {
                if (sessionManager.getStoreName().equals("")) {

                    if (type != 6) {

                        store_details.setVisibility(View.GONE);
                        delivery_details.setVisibility(View.VISIBLE);
                    }

                } else {
                    store_details.setVisibility(View.VISIBLE);
                    delivery_details.setVisibility(View.GONE);
                    store_address.setText(sessionManager.getStoreAddress());
                    store_name.setText("Store Name: " + sessionManager.getStoreName());
                }
            }


        });
        /* Each cartItem Add or Sub item;instance of list to reflect change*/

        viewModel.cartitems.observe(CartActivity.this, cartViewModel -> {
            // Rebuilds only the row at the index stored in viewModel.position, instead of swapping
            // in the whole list.
            recyclerViewAdapter.refreshByPosition(viewModel.position, cartViewModel);
        });

        /* Api status of the list: Completed, Error or Fetching */
        viewModel.status.observe(CartActivity.this, status -> {
            // COMPLETED and ERROR both hide the indicator, and ERROR also closes the screen.
            if (status.equals(Status.COMPLETED)) {
                progressIndicator.smoothToHide();
            } else if (status.equals(Status.ERROR)) {
                progressIndicator.smoothToHide();
                finish();
            } else if (status.equals(Status.FETCHING)) {
                progressIndicator.smoothToShow();
            }
        });

        /* Place Order integration*/


        viewModel.placeOrder.observe(CartActivity.this, s -> {
            // Shows the indicator; showDialog hides it again just before the dialog opens with
            // status true.
            progressIndicator.smoothToShow();
            Log.d("MessageStatus", s);
            showDialog(s, true);
        });

        /* Change User Address */
        viewModel.selected_addrees.observe(CartActivity.this, address -> {
            // Replaces the address used by later requests. The new value comes from the address
            // search result in onActivityResult.
            this.selectedAddress = address;
            txt_address.setText(selectedAddress.address);
        });
    }


    /**
     * Only the receipt row reacts. It opens ApplyCoupan with the cart, segment, address and row
     * index for request 101, and onActivityResult's last branch applies the returned coupon and
     * refreshed row.
     */
    @Override
    public void onItemClick(ListItemViewModel model) {
        Log.e(" ####", "" + model.position());
        if (model.payload() instanceof CartResponse.DataBean.Receipt) {
            startActivityForResult(new Intent(CartActivity.this, ApplyCoupan.class)
                    .putExtra("type", "food")
                    .putExtra("segment_id", getIntent().getExtras().getInt("segment_id"))
                    .putExtra("cart_id", viewModel.cart_id)
                    .putExtra("latitude", selectedAddress.latitude)
                    .putExtra("longitude", selectedAddress.longitude)
                    .putExtra("position", model.position()), 101);
        }
    }

    /**
     * Results other than RESULT_OK are ignored for every request code. Codes 109, 203, 112 and
     * 1010 carry a gateway status, 100 and 104 carry a card, 102 carries PIN data and 2 carries an
     * address; any other code is handled as a coupon result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 2) {
                Log.e("###", "@@");
                // This local variable shadows the field. The field itself is updated by the
                // selected_addrees observer in bindObserver once setValue delivers the value.
                SelectedAddress selectedAddress = (SelectedAddress) data.getExtras().get("address");
                viewModel.selected_addrees.setValue(selectedAddress);

            } else {

                // The try covers only the status codes. A missing extra or status throws
                // NullPointerException, and the result is then dropped without placing the order.
                try {
                    if (requestCode == 109) {
                        String result = data.getExtras().getString("success");
                        // Only the exact value "success1" pays and places the order; "fail"
                        // records status 2 with a toast, and any other value does nothing.
                        if (result.equals("success1")) {
                            payment_status = "1";
                            placeOrderCall();

                        } else if (result.equals("fail")) {
                            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                            payment_status = "2";
                        }
                        return;
                    } else if (requestCode == 203 || requestCode == 112 || requestCode == 1010) {
                        // Status from the 203, 112 and 1010 screens: SUCCESS pays and places the
                        // order, and FAILED records status 2. Any other value leaves
                        // payment_status unchanged.
                        String result = data.getExtras().getString("STATUS");
                        if (result.equals("SUCCESS")) {
                            payment_status = "1";
                            placeOrderCall();
                        } else if (result.equals("FAILED")) {
                            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                            payment_status = "2";
                        }
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                if (requestCode == 100) {
                    try {
                        // Concatenation turns a missing card_id into "null", which is mapped back
                        // to empty. The order is placed either way.
                        card_id = "" + data.getExtras().get("card_id");
                        if (card_id.equals("null")) {
                            card_id = "";
                        }
                    } catch (Exception e) {

                    }
                    placeOrderCall();
                } else if (requestCode == 104) {
                    try {
                        card_id = "" + data.getExtras().get("card_id");
                        if (card_id.equals("null")) {
                            card_id = "";
                        }

                        // Shown before the request; onAPIRunningState hides it when ApiManagerNew
                        // reports that the call has ended.
                        progressDialog.show();


                        String payment_url = "";
                        // This local variable shadows the field, so the payment_option_id sent
                        // with the order is not changed here.
                        String payment_option_id = "";

                        // If several options carry the PayGate slug, the last one wins. With none,
                        // payment_url stays empty.
                        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {

                            if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equalsIgnoreCase("PayGate")) {

                                payment_url = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getParams_arr().getPayment_redirect_url();
                                payment_option_id = String.valueOf(sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId());
                            }
                        }

                        HashMap<String, String> hashMap = new HashMap<>();

                        // Sends the saved card_id with new_card and save_card both set to 2, an
                        // empty booking_id and order_id ORDER.
                        hashMap.put("type", "1");
                        hashMap.put("amount", "" + viewModel.amount);
                        hashMap.put("new_card", "2");
                        hashMap.put("save_card", "2");
                        hashMap.put("card_id", "" + card_id);
                        hashMap.put("booking_id", "");
                        hashMap.put("order_id", "ORDER");
                        hashMap.put("payment_option_id", "" + payment_option_id);


                        // The reply arrives under REDIRECT_URL. onFetchComplete then opens
                        // PayGateActivity for request 109, and its success1 or fail result
                        // completes this flow.
                        apiManagerNew._post("REDIRECT_URL", payment_url,
                                hashMap, sessionManager);


                    } catch (Exception e) {

                        try {
                            e.printStackTrace();

                        } catch (Exception e1) {
                        }
                    }
                } else if (requestCode == 102) {

                    Log.e("####", data.getExtras().getString("type"));
                    // Only stores the PIN data. The order is placed on the next place-order tap,
                    // when OnClick finds otp_pin is no longer empty.
                    otp_pin = data.getExtras().getString("otp_pin");
                    date = data.getExtras().getString("date");


                    if (sessionManager.getLanguage().equals("ar")) {

                        // With the Arabic locale, the date can contain Arabic-Indic digits; they
                        // are converted to ASCII digits before being sent.
                        date = arabicToDecimal(date);
                    }

                    phone_card_no = data.getExtras().getString("phone_card_no");


                } else {

                    // Last branch, reached by request 101. It keeps the applied coupon for the
                    // order and replaces the receipt row at the returned position with the
                    // returned view model.
                    coupan = data.getExtras().getString("coupan");
                    recyclerViewAdapter.refreshByPosition(data.getExtras().getInt("position"), (ListItemViewModel) data.getExtras().get("result"));

                }
            }
        }
    }


    /**
     * Maps Arabic-Indic digits U+0660 to U+0669 and Extended Arabic-Indic digits U+06F0 to U+06F9
     * to ASCII '0' to '9', leaving every other char unchanged. For example, U+0663 minus (0x0660 −
     * 0x30) gives 0x33, which is '3'. A null input throws NullPointerException.
     */
    private static String arabicToDecimal(String string) {
        char[] chars = new char[string.length()];
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669) {
                ch -= 0x0660 - '0';
            } else if (ch >= 0x06f0 && ch <= 0x06F9) {
                ch -= 0x06f0 - '0';
            }
            chars[i] = ch;
        }
        return new String(chars);
    }

    /**
     * Shows a dialog that cannot be cancelled, either for the order result (status true) or for a
     * warning (status false). With true, Yes saves order status 1 in the session and opens
     * MultiHomeScreenActivity with CLEAR_TOP, the food-order extras and the address coordinates.
     */
    public void showDialog(String message, boolean status) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes,
                (dialog, id) -> {
                    if (status) {
                        sessionManager.setOrder_status(1);
                        Intent intent = new Intent(this, MultiHomeScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification", true);
                        intent.putExtra("type", 1);
                        intent.putExtra("order_status", 1);
                        intent.putExtra("segment_type", "FOOD");
                        intent.putExtra("FLAG", "1");
                        intent.putExtra("LAT", "" + selectedAddress.latitude);
                        intent.putExtra("LNG", "" + selectedAddress.longitude);
                        startActivity(intent);
                    }

                });

        // Only warnings get a No button, and it finishes this screen.
        if (!status) {

            builder.setNegativeButton(R.string.no,
                    (dialog, id) -> {
                        finish();
                    });
        }
        // Hides the indicator shown by the placeOrder observer before the dialog appears.
        progressIndicator.smoothToHide();
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Choosing the same method again keeps the chosen card. A different method clears card_id, so
     * a card picked for another method is not sent.
     */
    @Override
    public void setPaymentSelection(int payment_id) {
        if (this.payment_id != payment_id) {
            this.payment_id = payment_id;
            card_id = "";
        }
    }

    /**
     * A quantity of 0 deletes the product from the cart. Any other quantity re-runs checkout with
     * the cart id, product and quantity and the flag "YES"; the new cart comes back through the
     * items or cartitems observers.
     */
    @Override
    public void onUpdate(int product_id, int quntity, int position) {
        this.updated_product_id = product_id;
        if (quntity == 0) {
            viewModel.deleteProductCart(product_id, viewModel.cart_id, selectedAddress.latitude, selectedAddress.longitude, payment_id, position, bussness_segment_id);
        } else {
            viewModel.createCheckOut(
                    new CartRequest(
                            "" + viewModel.cart_id,
                            getIntent().getExtras().getInt("segment_id"),
                            serviceid,
                            "YES",
                            product_id,
                            quntity,
                            selectedAddress.latitude,
                            selectedAddress.longitude
                    ),
                    payment_id,
                    this.updated_product_id
            );
        }
    }


    @Override
    public void onTipchange(String tip_amount) {
        this.tip_amount = tip_amount;
    }

    /**
     * Re-applies an empty coupon code for the row's position so the view model recalculates the
     * receipt, then clears the local code.
     */
    @Override
    public void onCoupanRemove(ListItemViewModel<CartResponse.DataBean.Receipt> model) {

        viewModel.applyCoupans(
                viewModel.cart_id,
                getIntent().getExtras().getInt("segment_id"),
                selectedAddress.latitude,
                selectedAddress.longitude,
                "",
                "food",
                model.position()
        );
        coupan = "";
    }


    /**
     * Shows the loader when ApiManagerNew reports API_STARTED and hides it for any other state.
     * Exceptions, such as one from a window that is already closing, are swallowed.
     */
    @Override
    public void onAPIRunningState(int status, String endpoint) {
        try {
            if (status == ApiManagerNew.API_STARTED) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Slug of the option that last sent a make-payment request from the DPO, PAYWEB3, PESEPAY or
     * ORANGEMONEY_WEB branches.
     */
    String SLUG_NEW;

    /**
     * Handles replies for the ONLINE_PAYMENT_WALLET and REDIRECT_URL tags. Replies under other
     * tags pass through the switch with no effect, and any parsing or launch exception is
     * swallowed.
     */
    @Override
    public void onFetchComplete(Object response, String endpoint) {


        try {
            switch (endpoint) {

                case "ONLINE_PAYMENT_WALLET":
                    progressDialog.dismiss();

                    // WEB_VIEW replies are parsed as ModelWipay and opened in
                    // PaymentGatewayWebView. FLAG_NEW is reset first, so the next reply takes the
                    // ModelPayWeb path unless the flag is set again. A result other than "1" opens
                    // nothing.
                    if (FLAG_NEW == 1) {
                        FLAG_NEW = 0;
                        ModelWipay modelTap = SingletonGson.getInstance().fromJson("" + response, ModelWipay.class);
                        if (modelTap.getResult().equals("1")) {
                            startActivityForResult(new Intent(this, PaymentGatewayWebView.class)
                                    .putExtra("url", modelTap.getData().getUrl())
                                    .putExtra("successUrl", modelTap.getData().getSuccess_url())
                                    .putExtra("failUrl", modelTap.getData().getFail_url())
                                    .putExtra("pyamnetoptionid", PAYMENT_ID), 203);
                        }
                    } else {
                        // Slug-based make-payment replies open PaywebWebViewActivity with the
                        // transaction id and amount; both web views report under request 203.
                        ModelPayWeb modelPayWeb = SingletonGson.getInstance().fromJson("" + response, ModelPayWeb.class);
                        if (modelPayWeb.getResult().equals("1")) {
                            startActivityForResult(new Intent(this, PaywebWebViewActivity.class)
                                    .putExtra("url", modelPayWeb.getData().getUrl())
                                    .putExtra("successUrl", modelPayWeb.getData().getSuccess_url())
                                    .putExtra("failUrl", modelPayWeb.getData().getFail_url())
                                    .putExtra("transid", modelPayWeb.getData().getTransaction_id())
                                    .putExtra("amount", "" + viewModel.amount)
                                    .putExtra("pyamnetoptionid", payment_option_id), 203);
                        }
                    }

                    break;

                case "REDIRECT_URL":
                    ModelRedirectResponse modelRedirectResponse = SingletonGson.getInstance().fromJson("" + response, ModelRedirectResponse.class);
                    // Quote characters are stripped from the returned webview URL before it is
                    // passed on.
                    startActivityForResult(new Intent(this, PayGateActivity.class)
                            .putExtra("data", "" + modelRedirectResponse.getData().getWebview_url().replace("\"", ""))
                            .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 109);

                    break;
            }
        } catch (Exception e) {

        }
    }


    /**
     * A reply with a zero result shows its message as a toast, and the order is not placed.
     */
    @Override
    public void onFetchResultZero(String result, String endpoint) {
        Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Chip row bound by the placeholder view library. pos is the row's own index, and the
     * activity's position field decides which chip is checked.
     */
    @Layout(R.layout.layout_food_container)
    class HolderServiceType {

        @com.mindorks.placeholderview.annotations.View(R.id.service_type_name)
        RadioButton service_type_name;

        String servicename;
        @Position
        int pos;

        public HolderServiceType(String servicename) {
            this.servicename = servicename;
        }

        @Resolve
        void setData() {
            service_type_name.setText(servicename);

            // Checks only the chip whose index equals the shared position; the loops below only
            // write to the log.
            if (position == pos) {
                service_type_name.setChecked(true);
            } else {
                service_type_name.setChecked(false);
            }

            Log.e("serviceida", servicename);

            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL_SERVICE_HIDDEN")) {


                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {

                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {


                            if (position == 0) {
                                Log.e("serviceida", serviceid);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Stores this chip's index, refreshes every chip so the check moves, clears the coupon and
         * re-runs checkout. The request uses the intent's products and serviceid, which is the
         * session service id read in initialization.
         */
        @Click(R.id.service_type_name)
        public void onItemClick() {

            position = pos;
            container_service_type.refresh();


            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL_SERVICE_HIDDEN")) {
                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {

                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("FOOD")) {

                            Log.e("serviceid", serviceid);
                        }
                    }
                }
            }
            coupan = "";
            viewModel.createCheckOut(
                    new CartRequest(
                            (getIntent().getExtras().getInt("segment_id")),
                            serviceid,
                            "",
                            getIntent().getExtras().getString("products"),
                            selectedAddress.latitude,
                            selectedAddress.longitude,
                            "NO"
                    ),

                    payment_id,
                    updated_product_id
            );
        }
    }

    /**
     * Opens MyCinetPayActivity for the amount and closes the cart, so no payment result returns to
     * this screen. An empty amount shows a toast instead.
     */
    private void doCitePay(String apiKey, int siteId, String amount) {
        if (amount.isEmpty()) {
            Toast.makeText(this, "Veuillez entrer un montant SVP", Toast.LENGTH_SHORT).show();
        } else {
            // The transaction id is the current time in milliseconds.
            String transactionId = String.valueOf(new Date().getTime());
            Intent intent = new Intent(this, MyCinetPayActivity.class);
            intent.putExtra("api_key", apiKey);
            intent.putExtra("site_id", siteId);
            intent.putExtra("notify_url", "");
            intent.putExtra("trans_id", transactionId); // time based transaction id
            // For example, "99.6" rounds to 100 and "99.4" to 99. A non-numeric amount throws
            // NumberFormatException before the screen starts.
            intent.putExtra("amount", (int) Math.round(Double.parseDouble(amount))); //amount to pay, in whole units
            intent.putExtra("currency", "XOF");
            intent.putExtra("designation", ""); // decription of transaction
            intent.putExtra("custom", "");
            startActivity(intent);
            // Runs right after startActivity, so the cart is gone when the payment screen returns.
            finish();
        }
    }
}
