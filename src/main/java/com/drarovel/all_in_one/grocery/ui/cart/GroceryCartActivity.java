/*
 * Runs the checkout screen for a cart of grocery or pharmacy products. It asks the view model to
 * build a checkout from the products in the launch intent and shows the result as a list. The user
 * can then change the address, service type, item counts, tip, coupon, delivery slot and payment
 * method before placing the order. View-model LiveData drives the UI through bindObserver, and
 * user actions go back as view-model calls: createCheckout, deleteProductCart, applyCoupans and
 * placeOrder. Online payments either post through ApiManagerNew, whose replies reach
 * onFetchComplete and open a web view, or start gateway activities whose results return to
 * onActivityResult; a success sets payment_status to "1" and calls placeOrderCall. Fields such as
 * selectedAddress, serviceid, card_id, coupan, tip_amount and image are shared by these callbacks
 * and read when the order is built.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.multiService.customization.FlutterWavePaymentGatewaySDK;
import com.drarovel.all_in_one.multiService.customization.KhaltiActivity;
import com.drarovel.all_in_one.multiService.customization.MaxicashPay;
import com.drarovel.all_in_one.multiService.customization.Ozow;
import com.drarovel.all_in_one.multiService.customization.cinetpay.MyCinetPayActivity;
import com.drarovel.all_in_one.multiService.customization.mpesa.MainMpesa;
import com.drarovel.all_in_one.multiService.customization.paygate.PayGateActivity;
import com.drarovel.all_in_one.multiService.customization.paytm.PaytmPayment;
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
import com.mindorks.placeholderview.PlaceHolderView;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;
import com.wang.avi.AVLoadingIndicatorView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements one listener interface per callback source: network calls (ApiManagerNew.APIFETCHER),
 * list clicks, payment choice, item count changes, tips and coupon removal. Each callback either
 * updates a field of this class or calls the view model, so state set in one callback is read by
 * later ones.
 */
public class GroceryCartActivity extends GroceryBaseActivity<GroceryCartViewModel> implements ApiManagerNew.APIFETCHER, RecyclerViewAdapter.OnItemClickListener, CartPaymentView.OnPaymentSelect, GroceryCartItemView.OnItemUpdate, TipItemView.OnTipAdded, CartReceiptItemView.OnRemoveCoupan {
    /**
     * Created in setupView and attached to rv_cart. Rows are replaced one at a time by the
     * cartitems observer and by coupon results, or all at once by the items observer.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    @Inject
    LinearLayoutManager layoutManager;
    @Bind(R.id.rv_cart)
    RecyclerView rv_cart;
    /**
     * Modal spinner shown while an ApiManagerNew request runs (see onAPIRunningState) and before
     * the redirect post for request 104.
     */
    ProgressDialog progressDialog;
    /**
     * Built with this activity as both context and listener, so every reply comes back to
     * onFetchComplete or onFetchResultZero, told apart by its tag.
     */
    private ApiManagerNew apiManagerNew;
    /**
     * -1 means no payment method picked yet, and OnClick refuses to go on in that case. It changes
     * only through setPaymentSelection and is passed to every checkout and order call.
     */
    int payment_id = -1;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Last product whose count changed in onUpdate; later createCheckout calls, including those
     * from a service-type chip, pass the same id.
     */
    int updated_product_id;
    /**
     * Static, so it outlives this instance. It is set after the captured photo has been compressed
     * and is set to null in onDestroy.
     */
    public static Bitmap photoBitmap;
    @Bind(R.id.top_layout)
    LinearLayout top_layout;

    @Bind(R.id.place_order)
    Button place_order;
    /**
     * Set to 1 just before a make-payment post for an option of payment_type WEB_VIEW, so
     * onFetchComplete parses that reply for PaymentGatewayWebView. It goes back to 0 when the
     * reply is handled.
     */
    int FLAG_NEW = 0;
    @Bind(R.id.delivery_details)
    LinearLayout delivery_details;
    @Bind(R.id.store_details)
    LinearLayout store_details;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.store_address)
    TextView store_address;
    @Bind(R.id.txt_change)
    TextView txt_change;
    @Bind(R.id.txt_address)
    TextView txt_address;
    private Uri imageUri;
    private ContentValues values;
    /**
     * Delivery date and time picked in the cart list. It starts as an empty Selection and is
     * replaced when a DataBean row is clicked; OnClick treats -1 from its date or time getter as
     * not yet picked.
     */
    CartResponse.DataBean.Selection selection = new CartResponse.DataBean.Selection();
    @Bind(R.id.progressIndicator)
    AVLoadingIndicatorView progressIndicator;


    @Override
    protected void getDependancies(GroceryActivityComponent component) {
        // Fills the @Inject fields, including layoutManager, which setupView hands to rv_cart.
        component.injection(this);
    }

    @Override
    protected void bindObserver() {
        // Keeps the observers the base class registers, then adds the ones this screen needs.
        super.bindObserver();
        viewModel.items.observe(this, new Observer<List<ListItemViewModel>>() {
            @Override
            public void onChanged(@Nullable List<ListItemViewModel> listItemViewModels) {
                // An empty item list closes the screen instead of showing an empty cart. The
                // visibility code below still runs in that case.
                if (listItemViewModels.size() == 0) {
                    finish();
                } else {
                    recyclerViewAdapter.swapItemsAndNotify(listItemViewModels);
                }
                // position is the index of the checked service-type chip. Index 0 always shows the
                // delivery address block. Any other index shows the store block when the session
                // holds a store name, and falls back to the delivery block when that name is
                // empty.
                if (position == 0) {
                    store_details.setVisibility(View.GONE);
                    delivery_details.setVisibility(View.VISIBLE);
                } else {
                    if (sessionManager.getStoreName().equals("")) {
                        store_details.setVisibility(View.GONE);
                        delivery_details.setVisibility(View.VISIBLE);
                    } else {
                        store_details.setVisibility(View.VISIBLE);
                        delivery_details.setVisibility(View.GONE);
                        store_address.setText(sessionManager.getStoreAddress());
                        store_name.setText("Store Name: " + sessionManager.getStoreName());
                    }

                }
            }
        });
        viewModel.cartitems.observe(this, new Observer<ListItemViewModel>() {
            @Override
            public void onChanged(@Nullable ListItemViewModel listItemViewModel) {
                // Replaces only the row at viewModel.position, so a count change does not rebuild
                // the list. Change animations are turned off in setupView, so the swap happens at
                // once.
                recyclerViewAdapter.refreshByPosition(viewModel.position, listItemViewModel);
            }
        });
        // FETCHING shows the loading indicator and COMPLETED hides it. ERROR hides it and closes
        // the screen, so a failed checkout never stays on screen.
        viewModel.status.observe(this, status -> {
            if (status.equals(Status.COMPLETED)) {
                progressIndicator.smoothToHide();
            } else if (status.equals(Status.ERROR)) {
                progressIndicator.smoothToHide();
                finish();
            } else if (status.equals(Status.FETCHING)) {
                progressIndicator.smoothToShow();
            }

        });
        // Fires for the address picked in SearchLocationActivity, which onActivityResult sets, and
        // for any address the view model posts. The copy kept in the field is what later checkout,
        // coupon and order calls read.
        viewModel.selected_addrees.observe(this, new Observer<SelectedAddress>() {
            @Override
            public void onChanged(SelectedAddress selectedAddress) {
                Log.e("###", "@@" + selectedAddress.address);
                GroceryCartActivity.this.selectedAddress = selectedAddress;
                txt_address.setText(selectedAddress.address);
            }
        });
        // A placed order posts its message here. Flag true makes the dialog's Ok button go on to
        // the home screen.
        viewModel.placeOrder.observe(this, message -> showDialog(message, true));

    }

    /**
     * Horizontal strip of radio chips, one HolderServiceType for each service found in setupView.
     */
    @Bind(R.id.container_service_type)
    PlaceHolderView container_service_type;
    /**
     * Session address text, used only when the intent carries no delivery address.
     */
    String sessionAddress = "";
    /**
     * Content title used to look up service ids; read by setupView, HolderServiceType and every
     * checkout and order call.
     */
    String slug;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The launch intent must carry extras, because getExtras() is read directly. A missing or
        // empty slug falls back to "GROCERY".
        slug = getIntent().getExtras().getString("slug");
        if (slug == null || slug.equals(""))
            slug = "GROCERY";
        progressDialog = new ProgressDialog(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressIndicator.setIndicator(sessionManager.getLoadingBar());
        // Theme colours come from the session as colour strings, which Color.parseColor must be
        // able to read, for example in #RRGGBB form.
        progressIndicator.setIndicatorColor(Color.parseColor(sessionManager.getPrimaryColor()));
        changeStatusbarColour("" + sessionManager.getPrimaryColor());
        top_layout.setBackgroundColor(Color.parseColor("" + sessionManager.getPrimaryColor()));
        place_order.setBackground(AppUtils.getRoundCornerBackground("" + sessionManager.getPrimaryColor()));
        try {
            // Overwrites payment_option_id for every configured option, so it ends up as the id of
            // the last one. With no options it keeps its initial empty value, and any exception
            // from the config chain sets it back to empty. The chooser dialog in
            // onSelectMethodPaymentMethods replaces it with the picked option's id.
            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                payment_option_id = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId() + "";

            }
        } catch (Exception e) {
            payment_option_id = "";
        }

        rv_cart.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        ((SimpleItemAnimator) rv_cart.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_cart.getItemAnimator().setChangeDuration(0);
        // Stable ids let RecyclerView keep row identity across swapItemsAndNotify, which needs
        // item ids that stay the same for the same item.
        recyclerViewAdapter.setHasStableIds(true);
        // String concatenation turns a missing extra into the text "null", not a null reference;
        // deleteProductCart receives this value.
        bussiness_segment_id = "" + getIntent().getStringExtra("bussiness_segment_id");
        // The caller may pass a delivery address. Without one, an address is built from the
        // session's latitude, longitude and saved address text, so selectedAddress is never null
        // after this point.
        selectedAddress = (SelectedAddress) getIntent().getSerializableExtra("delivery_address");
        if (selectedAddress == null) {
            sessionAddress = sessionManager.getSelectedAddress();
            txt_address.setText(sessionAddress);
            selectedAddress = new SelectedAddress("", sessionManager.getLat(), sessionManager.getLong(), sessionAddress);
        } else {
            txt_address.setText(selectedAddress.address);
        }
        // Chips are laid out left to right without reversal.
        container_service_type.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // Scans the home screen's static service model for cells whose title is one of the three
        // listed names. For each one it adds a chip for every service in the content titled
        // "GROCERY" when the segment_id extra is 4, and in the content titled "PHARMACY" for any
        // other segment. Chip order follows the service list order.
        for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().size(); k++) {
            if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL_SERVICE_HIDDEN")) {
                for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().size(); i++) {
                    if (getIntent().getExtras().getInt("segment_id") == 4) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getTitle().equals("GROCERY")) {
                            for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().size(); j++) {
                                container_service_type.addView(new HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().get(j).getServiceName()));
                            }
                        }
                    } else {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getTitle().equals("PHARMACY")) {
                            for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().size(); j++) {
                                container_service_type.addView(new HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().get(j).getServiceName()));
                            }
                        }
                    }
                }
            }

        }
        // Picks the default service id: the first service of each content whose title equals slug,
        // ignoring case. position is still 0 during setup, so the check passes. If several
        // contents match, the last one wins, and serviceid stays empty when none does.
        for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().size(); k++) {
            if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL_SERVICE_HIDDEN")) {
                for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().size(); i++) {
                    if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getTitle().equalsIgnoreCase(slug + "")) {
                        if (position == 0) {
                            serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().get(0).getId());
                            Log.e("serviceid", serviceid);
                        }
                    }
                }
            }

        }
        rv_cart.setAdapter(recyclerViewAdapter);
        // First checkout: sends the segment, serviceid, the products string from the intent and
        // the address, with the "NO" flag. onUpdate sends "YES" with one product id and its count
        // instead. The result reaches the list through the items observer.
        viewModel.createCheckout(new CartRequest(getIntent().getExtras().getInt("segment_id"), serviceid, "", getIntent().getExtras().getString("products"), selectedAddress.latitude, selectedAddress.longitude, "NO"), payment_id, updated_product_id, selection, slug);
        // Request code 2 comes back in onActivityResult, which pushes the picked address into
        // viewModel.selected_addrees.
        txt_change.setOnClickListener(v -> startActivityForResult(new Intent(this, SearchLocationActivity.class), 2));
        // The back control simply closes the screen; nothing is saved.
        findViewById(R.id.back).setOnClickListener(v -> finish());

    }

    /**
     * Index of the checked service-type chip. It stays 0 until a chip is clicked and is read by
     * the items observer, setupView and HolderServiceType.
     */
    int position;

    @OnClick(R.id.place_order)
    public void OnClick() {
        // Checks run in this order: delivery date, delivery time, stock, then payment method. The
        // date and time checks apply only when viewModel.datatimeSlot is set. With a null
        // selection and no slot, && stops at the false datatimeSlot before selection is touched.
        if (selection == null && viewModel.datatimeSlot) {
            Toast.makeText(this, getResources().getString(R.string.select_delivey_date), Toast.LENGTH_SHORT).show();
        } else if (viewModel.datatimeSlot && selection.getSelectedDate() == -1) {
            Toast.makeText(this, getResources().getString(R.string.select_delivey_date), Toast.LENGTH_SHORT).show();
        } else if (viewModel.datatimeSlot && selection.getSelectedTime() == -1) {
            Toast.makeText(this, getResources().getString(R.string.select_delivey_time), Toast.LENGTH_SHORT).show();
        } else if (viewModel.isOutOfStock) {
            showDialog(getResources().getString(R.string.some_items_are_out_of_stock), false);
        } else {
            // payment_id 2 needs a card_id, payment_id 4 goes through the gateway chooser, and
            // every other id places the order at once.
            if (payment_id != -1) {
                if (payment_id == 2) {
                    // With no card chosen, opens the card list for the first configured option
                    // whose slug is one of the three listed. The card list answers on request 100,
                    // which fills card_id and then places the order. If none of the three slugs is
                    // configured, the click does nothing.
                    if (card_id.equals("")) {
                        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                            if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                                // Only this branch also sends FLAG "0". The third branch opens
                                // NewCardListActivity instead of CardListActivity.
                                startActivityForResult(new Intent(this, CardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("FLAG", "0").addCategory("FROM_CHECKOUT"), 100);
                                break;
                            } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYRIFF_CARD_SAVE")) {

                                startActivityForResult(new Intent(this, CardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addCategory("FROM_CHECKOUT"), 100);
                                break;
                            } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {

                                startActivityForResult(new Intent(this, NewCardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addCategory("FROM_CHECKOUT"), 100);
                                break;
                            }
                        }
                    } else {
                        // A card is already chosen, either by request 100 or earlier, so the order
                        // goes out directly.
                        placeOrderCall();
                    }
                } else
                {
                    if (payment_id == 4)
                    {
                        // Payment happens first here; the order is placed only after a gateway
                        // result comes back.
                        onSelectMethodPaymentMethods();
                    }
                    else {
                        placeOrderCall();
                    }
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.Please_select_payment_option), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Id of the gateway option chosen last. PaymentGatewayWebView and PaywebWebViewActivity
     * receive it as pyamnetoptionid.
     */
    String PAYMENT_ID;
    /**
     * Slug recorded by the make-payment routes that expect a pay-web reply. onFetchComplete reads
     * it when FLAG_NEW is 0.
     */
    String SLUG_NEW;

    /**
     * Starts an online payment of viewModel.amount, a String. With exactly one configured option,
     * that option is used directly; otherwise the user picks from a dialog. Each route does one of
     * three things: posts to the backend (the reply comes to onFetchComplete), starts a gateway
     * for a result (onActivityResult places the order on success), or starts a gateway and closes
     * this screen, after which no result comes back here.
     */
    public void onSelectMethodPaymentMethods() {
        if (sessionManager.getAppConfig().getData().getPaymentOption().size() == 1) {
            // Every option of payment_type WEB_VIEW takes this shared route whatever its slug;
            // FLAG_NEW marks the reply for PaymentGatewayWebView.
            if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getPayment_type().equalsIgnoreCase("WEB_VIEW")) {
                FLAG_NEW = 1;
                HashMap<String, String> params = new HashMap<>();
                // payment_method_id is fixed at "4", the same value that brought OnClick here.
                params.put("amount", viewModel.amount + "");
                params.put("payment_method_id", "4");
                params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "");
                params.put("calling_from", "USER");
                params.put("currency", "" + sessionManager.getUserDetails().get("currency"));

                try {
                    // The reply arrives in onFetchComplete under the ONLINE_PAYMENT_WALLET tag.
                    // Failures to start the call are only printed.
                    apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("DPO", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug());

                    // Recorded before routing so that a later web-view launch in onFetchComplete
                    // can pass it on.
                    PAYMENT_ID = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "";
                    // Slug checks run in this order and the first match wins. Some compare with
                    // equals and others with equalsIgnoreCase, so the exact case of a slug decides
                    // whether it matches. Any exception inside the chain is only logged.
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("CONEKTA") || sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("STRIPE")) {
                        // Routes that call startActivity and then finish hand the payment off
                        // entirely; this screen gets no result and does not place the order
                        // itself.
                        startActivity(new Intent(GroceryCartActivity.this, CardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug()).putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("KEY", "").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAGOPLUX")) {
                        // Request 100 returns a card_id, and onActivityResult then places the
                        // order.
                        startActivityForResult(new Intent(this, CardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("FLAG", "0").addCategory("FROM_CHECKOUT"), 100);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("KHALTI")) {
                        // Started without a result, and the cart stays open; nothing here places
                        // the order for this route.
                        startActivity(new Intent(this, KhaltiActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("SAMPAY")) {
                        // onActivityResult handles request codes 112, 203 and 1010 the same way: a
                        // STATUS of SUCCESS pays and places the order, and FAILED records
                        // payment_status "2".
                        startActivityForResult(new Intent(this, SampayActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("SERFINSA")) {
                        startActivityForResult(new Intent(this, EnterCardDetailsActivity.class).putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key() + "").putExtra("slug", "SERFINSA").putExtra("AMOUNT", viewModel.amount), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("MIDTRANS_MOBILE_SDK")) {
                        startActivityForResult(new Intent(this, MidtranceActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("a", "2").putExtra("TOP_UP_AMOUNT", viewModel.amount + ""), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYPAY")) {
                        // Reuses SampayActivity with extra booking fields: an empty Booking_id and
                        // callingFrom "BOOKING".
                        startActivityForResult(new Intent(this, SampayActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("Booking_id", "").putExtra("callingFrom", "BOOKING").putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("MOOVMONEY")) {
                        startActivityForResult(new Intent(this, MoovMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("ORANGEMONEY_PUSH")) {
                        startActivityForResult(new Intent(this, OTPOrangeMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("BILLBOX")) {
                        startActivity(new Intent(this, BillBoxActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("Webxpay")) {
                        startActivity(new Intent(this, Webxpay.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("N_GENIUS")) {
                        startActivityForResult(new Intent(this, NgeniusActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("iHela")) {
                        startActivity(new Intent(this, IHelaActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYGO")) {
                        startActivityForResult(new Intent(this, PaygoActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("CINETPAY") || sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("Cinetpay") || sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("CinetPay")) {
                        // The option's public-key field must parse as an int, since it is passed
                        // as the site id. A non-numeric value throws NumberFormatException, which
                        // the outer catch logs.
                        doCitePay(sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_secret_key(), Integer.parseInt(sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key()), viewModel.amount);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("TELEBIRRPAY")) {
                        // Backend-post routes each use their own tag. onFetchComplete switches on
                        // the tag and has cases only for REDIRECT_URL and ONLINE_PAYMENT_WALLET.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("amount", viewModel.amount + "");
                        params.put("type", "1");
                        try {
                            apiManagerNew._post("TELEBIRR_PAY", "https://backend.example/public/api/user/generateTelebirrPayUrl", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("MPESA")) {
                        HashMap<String, String> params = new HashMap<>();
                        // The phone number is the user's dial code followed by the number, joined
                        // with no separator.
                        params.put("phone", sessionManager.getUserDetails().get("user_phone_code") + sessionManager.getUserDetails().get("user_phone_number"));
                        params.put("amount", viewModel.amount + "");
                        params.put("type", "1");
                        try {
                            apiManagerNew._post("MPESA_ADD_MONEY", "https://backend.example/public/api/user/mpessaAddmoney", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getName().equals("M-PESA")) {
                        Intent i = new Intent(this, MainMpesa.class)
                                .putExtra("amount", "" + viewModel.amount)
                                .putExtra("phone", "" + sessionManager.getUserDetails().get("user_phone_number"));
                        startActivityForResult(i, 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PayGate")) {
                        // Opens the card list with the option id and amount, then closes the cart.
                        startActivity(new Intent(this, CardListActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                        finish();
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("DPO")) {
                        // SLUG_NEW marks this post so the ONLINE_PAYMENT_WALLET reply opens
                        // PaywebWebViewActivity. FLAG_NEW stays 0 on this route.
                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();
                        HashMap<String, String> params = new HashMap<>();
                        // viewModel.amount is a String, since it goes straight into a String map;
                        // other routes append "" and send the same text.
                        params.put("amount", viewModel.amount);
                        params.put("payment_method_id", "4");
                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "");
                        params.put("calling_from", "USER");
                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PINPAYMENT")) {
                        startActivity(new Intent(GroceryCartActivity.this, NewCardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug()).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PAYWEB3")) {
                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("amount", viewModel.amount);
                        params.put("payment_method_id", "4");
                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "");
                        params.put("calling_from", "USER");
                        // This route sends a fixed currency code instead of the user's currency.
                        params.put("currency", "ZAR");
                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PESEPAY")) {
                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("amount", viewModel.amount);
                        params.put("payment_method_id", "4");
                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "");
                        params.put("calling_from", "USER");
                        // Sends the user's currency from the session details.
                        params.put("currency", sessionManager.getUserDetails().get("currency"));
                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("ORANGEMONEY_WEB")) {
                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("amount", viewModel.amount);
                        params.put("payment_method_id", "4");
                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "");
                        params.put("calling_from", "USER");
                        params.put("currency", sessionManager.getUserDetails().get("currency"));
                        try {
                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PEACHPAYMENT")) {
                        startActivity(new Intent(GroceryCartActivity.this, NewCardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug()).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("OZOH")) {
                        // Whole amounts are sent without decimals. "150.0" parses to 150.0, 150.0
                        // % 1 is 0, so "150" is sent; "150.5" is sent unchanged. A non-numeric
                        // amount throws, and the outer catch logs it.
                        startActivity(new Intent(GroceryCartActivity.this, Ozow.class).addCategory("FROM_WALLET").putExtra("TOP_UP_AMOUNT", Double.parseDouble(viewModel.amount + "") % 1 == 0 ? (int) Double.parseDouble(viewModel.amount + "") + "" : viewModel.amount).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams()).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("MaxiCash")) {

                        startActivity(new Intent(GroceryCartActivity.this, MaxicashPay.class).addCategory("FROM_WALLET").putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getId() + "").putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams()).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("PAYFAST")) {
                        startActivityForResult(new Intent(this, PayFastPaymentGateway.class).putExtra("amount", viewModel.amount), 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("IllicoCash")) {

                        // An empty amount only shows a toast and makes no request.
                        if (viewModel.amount.equals("")) {
                            Toast.makeText(this, R.string.please_enter_valid_amount, Toast.LENGTH_SHORT).show();
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("amount", viewModel.amount + "");
                            params.put("type", "1");
                            try {
                                apiManagerNew._post("illiocash", "https://backend.example/public/api/user/illicocash/payment", params, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getName().equals("PAYTM")) {
                        Intent i = new Intent(this, PaytmPayment.class).putExtra("amount", "" + viewModel.amount);
                        startActivityForResult(i, 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("FLUTTERWAVE")) {
                        // Keys and the live flag come from the option's params_arr, and the result
                        // returns on request 112.
                        Intent i = new Intent(this, FlutterWavePaymentGatewaySDK.class)
                                .putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key() + "")
                                .putExtra("SECERT_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_encrypted_key() + "")
                                .putExtra("ISLIVE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getIs_live() + "")
                                .putExtra("amount", "" + viewModel.amount);
                        startActivityForResult(i, 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("interswitch")) {
                        Intent i = new Intent(this, InterswitchActivity.class)
                                .putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_public_key() + "")
                                .putExtra("SECERT_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getApi_encrypted_key() + "")
                                .putExtra("ISLIVE", sessionManager.getAppConfig().getData().getPaymentOption().get(0).getParams_arr().getIs_live() + "").putExtra("amount", "" + viewModel.amount);
                        startActivityForResult(i, 112);
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equals("YOPayments")) {
                        if (!viewModel.amount.equals("")) {
                            // Request 1010 shares the STATUS handling of 112 and 203.
                            startActivityForResult(new Intent(this, WalletTransferActivityNew.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""), 1010);
                        } else {
                            Toast.makeText(this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                        }
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYSTACK")) {

                        // Opens the card list with the amount and closes the cart.
                        startActivity(new Intent(this, CardListActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                        finish();

                    }
                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(0).getSlug().equalsIgnoreCase("PAYPAL")) {
                        // Posts the amount and currency with segment_type "WALLET" under the
                        // PAYPAL tag; an empty amount only shows a toast.
                        if (!viewModel.amount.equals("")) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                            params.put("amount", viewModel.amount + "");
                            params.put("for", "1");
                            params.put("segment_type", "WALLET");

                            try {
                                apiManagerNew._post("PAYPAL", "https://backend.example/public/api/user/paypal", params, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // Any slug not matched above falls back to the plain card list with the
                        // amount, and the cart closes.
                        startActivity(new Intent(this, CardListActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                        finish();
                    }

                } catch (Exception e) {
                    DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                }


            }
        } else {

            // More than one option: a single-choice list is built with one row per option in
            // config order, so the clicked row index is also the option index.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setTitle(R.string.payment_methods);


            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                // One option name is shown under a fixed replacement label. The row still maps to
                // that same option by its index.
                if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName().equals("Pagoplux (Mobile Gateway)")) {
                    arrayAdapter.add("Cambiar método de pago");

                } else {
                    arrayAdapter.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName());

                }
            }


            // Cancel only dismisses the dialog; no payment starts.
            builderSingle.setNegativeButton(
                    getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builderSingle.setAdapter(
                    arrayAdapter,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The picked option's id replaces the default set in setupView and is
                            // what placeOrderCall sends.
                            payment_option_id = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "";
                            if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getPayment_type().equalsIgnoreCase("WEB_VIEW")) {
                                // Same WEB_VIEW route as the single-option branch, but with the
                                // option at the picked index.
                                FLAG_NEW = 1;
                                HashMap<String, String> params = new HashMap<>();
                                params.put("amount", viewModel.amount + "");
                                params.put("payment_method_id", "4");
                                params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "");
                                params.put("calling_from", "USER");
                                params.put("currency", "" + sessionManager.getUserDetails().get("currency"));

                                try {
                                    apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                try {
                                    Log.e("DPO", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug());
                                    PAYMENT_ID = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "";
                                    // Same slug chain as the single-option branch, indexed by
                                    // which. Several gateways here report on request 203 where the
                                    // single-option branch used 112; onActivityResult treats both
                                    // codes alike.
                                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("CONEKTA") || sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("STRIPE")) {

                                        // Here the amount is sent as text by appending "".
                                        startActivity(new Intent(GroceryCartActivity.this, CardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug()).putExtra("TOP_UP_AMOUNT", viewModel.amount + "").putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("KEY", "").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("SERFINSA")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, EnterCardDetailsActivity.class).putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key() + "").putExtra("slug", "SERFINSA").putExtra("AMOUNT", viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAGOPLUX")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, CardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).putExtra("TOP_UP_AMOUNT", viewModel.amount).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).putExtra("FLAG", "0").addCategory("FROM_CHECKOUT"), 100);
                                    }
                                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PAYWEB3")) {
                                        // Sets SLUG_NEW so the reply is read as a pay-web
                                        // response.
                                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("amount", viewModel.amount + "");
                                        params.put("payment_method_id", "4");
                                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "");
                                        params.put("calling_from", "USER");
                                        // Like the single-option route for this slug, a fixed
                                        // currency code is sent.
                                        params.put("currency", "ZAR");
                                        try {
                                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PESEPAY")) {
                                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("amount", viewModel.amount + "");
                                        params.put("payment_method_id", "4");
                                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "");
                                        params.put("calling_from", "USER");
                                        params.put("currency", sessionManager.getUserDetails().get("currency"));
                                        try {
                                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("ORANGEMONEY_WEB")) {
                                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("amount", viewModel.amount + "");
                                        params.put("payment_method_id", "4");
                                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "");
                                        params.put("calling_from", "USER");
                                        params.put("currency", sessionManager.getUserDetails().get("currency"));
                                        try {
                                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("KHALTI")) {
                                        startActivity(new Intent(GroceryCartActivity.this, KhaltiActivity.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("SAMPAY")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, SampayActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("MIDTRANS_MOBILE_SDK")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, MidtranceActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("a", "2").putExtra("TOP_UP_AMOUNT", viewModel.amount + ""), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYPAY")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, SampayActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("Booking_id", "").putExtra("callingFrom", "BOOKING").putExtra("TOP_UP_AMOUNT", viewModel.amount + ""), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("BILLBOX")) {
                                        startActivity(new Intent(GroceryCartActivity.this, BillBoxActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("MOOVMONEY")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, MoovMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("ORANGEMONEY_PUSH")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, OTPOrangeMoneyActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("Webxpay")) {
                                        startActivity(new Intent(GroceryCartActivity.this, Webxpay.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("N_GENIUS")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, NgeniusActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("iHela")) {
                                        startActivity(new Intent(GroceryCartActivity.this, IHelaActivity.class).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount));
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PAYFAST")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, PayFastPaymentGateway.class).putExtra("amount", "" + viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYGO")) {
                                        startActivityForResult(new Intent(GroceryCartActivity.this, PaygoActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("CINETPAY") || sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("Cinetpay") || sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("CinetPay")) {
                                        // The public-key field is parsed as the int site id, as in
                                        // the single-option branch; a non-numeric value is logged
                                        // by the outer catch.
                                        doCitePay(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_secret_key(), Integer.parseInt(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key()), viewModel.amount + "");
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("TELEBIRRPAY")) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("amount", viewModel.amount + "");
                                        params.put("type", "1");
                                        try {
                                            apiManagerNew._post("TELEBIRR_PAY", "https://backend.example/public/api/user/generateTelebirrPayUrl", params, sessionManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("MPESA")) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("phone", sessionManager.getUserDetails().get("user_phone_code") + sessionManager.getUserDetails().get("user_phone_number"));
                                        params.put("amount", viewModel.amount + "");
                                        params.put("type", "1");
                                        try {
                                            apiManagerNew._post("MPESA_ADD_MONEY", "https://backend.example/public/api/user/mpessaAddmoney", params, sessionManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getName().equals("M-PESA")) {
                                        Intent i = new Intent(GroceryCartActivity.this, MainMpesa.class)
                                                .putExtra("amount", "" + viewModel.amount)
                                                .putExtra("phone", "" + sessionManager.getUserDetails().get("user_phone_number"));
                                        startActivityForResult(i, 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PayGate")) {
                                        // Hands off to the card list and closes the cart, so no
                                        // result returns here.
                                        startActivity(new Intent(GroceryCartActivity.this, CardListActivity.class).putExtra("payment_option", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("DPO")) {
                                        SLUG_NEW = sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug();

                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("amount", viewModel.amount + "");
                                        params.put("payment_method_id", "4");
                                        params.put("payment_option_id", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "");
                                        params.put("calling_from", "USER");
                                        try {
                                            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/public/api/user/online/make-payment", params, sessionManager);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PINPAYMENT")) {
                                        startActivity(new Intent(GroceryCartActivity.this, NewCardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug()).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount + "").putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("PEACHPAYMENT")) {
                                        startActivity(new Intent(GroceryCartActivity.this, NewCardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug()).putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("TOP_UP_AMOUNT", viewModel.amount + "").putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("OZOH")) {
                                        // Same whole-number trimming as before: "150.0" is sent as
                                        // "150", while "150.5" is left as it is.
                                        startActivity(new Intent(GroceryCartActivity.this, Ozow.class).addCategory("FROM_WALLET").putExtra("TOP_UP_AMOUNT", Double.parseDouble(viewModel.amount + "") % 1 == 0 ? (int) Double.parseDouble(viewModel.amount + "") + "" : viewModel.amount + "").putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams()).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("MaxiCash")) {

                                        startActivity(new Intent(GroceryCartActivity.this, MaxicashPay.class).addCategory("FROM_WALLET").putExtra("TOP_UP_AMOUNT", viewModel.amount + "").putExtra("PAYMENT_ID", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId() + "").putExtra("params", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams()).putExtra("CURRENCY", sessionManager.getUserDetails().get("currency")).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                        finish();
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("IllicoCash")) {

                                        // An empty amount only shows a toast.
                                        if (viewModel.amount.equals("")) {
                                            Toast.makeText(GroceryCartActivity.this, R.string.please_enter_valid_amount, Toast.LENGTH_SHORT).show();
                                        } else {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("amount", viewModel.amount + "");
                                            params.put("type", "1");
                                            try {
                                                apiManagerNew._post("illiocash", "https://backend.example/public/api/user/illicocash/payment", params, sessionManager);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getName().equals("PAYTM")) {
                                        Intent i = new Intent(GroceryCartActivity.this, PaytmPayment.class).putExtra("amount", "" + viewModel.amount);
                                        startActivityForResult(i, 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("FLUTTERWAVE")) {
                                        Intent i = new Intent(GroceryCartActivity.this, FlutterWavePaymentGatewaySDK.class)
                                                .putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key() + "")
                                                .putExtra("SECERT_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_encrypted_key() + "")
                                                .putExtra("ISLIVE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getIs_live() + "")
                                                .putExtra("amount", "" + viewModel.amount);
                                        startActivityForResult(i, 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("interswitch")) {
                                        Intent i = new Intent(GroceryCartActivity.this, InterswitchActivity.class)
                                                .putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key() + "")
                                                .putExtra("SECERT_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_encrypted_key() + "")
                                                .putExtra("ISLIVE", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getIs_live() + "").putExtra("amount", "" + viewModel.amount);
                                        startActivityForResult(i, 203);
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("YOPayments")) {
                                        if (!viewModel.amount.equals("")) {
                                            startActivityForResult(new Intent(GroceryCartActivity.this, WalletTransferActivityNew.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""), 1010);
                                        } else {
                                            Toast.makeText(GroceryCartActivity.this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK")) {

                                        startActivity(new Intent(GroceryCartActivity.this, CardListActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                                        finish();

                                    }
                                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK_WEBVIEW"))
                                    {
                                        // Paystack expects the amount in the smallest currency unit
                                        DecimalFormat df2 = new DecimalFormat("#");
                                        // Scales to the currency's smallest unit and formats with
                                        // no decimals: "12.5" becomes 1250.0, then "1250".
                                        // DecimalFormat rounds any leftover fraction half-even
                                        // instead of cutting it off.
                                        String dx = df2.format(Double.parseDouble(viewModel.amount+"") * 100);
                                        // parseInt and String.valueOf give back the same digits. A
                                        // value beyond the int range fails to parse and is logged
                                        // by the outer catch.
                                        int d = Integer.parseInt(dx);
                                        String s = String.valueOf(d);
                                        Log.e("ADD",""+d);

                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("email", "" + sessionManager.getUserDetails().get("user_email"));
                                        params.put("amount", s + "");

                                        try {
                                            // Calls the provider's transaction-initialize endpoint
                                            // directly, through a separate ApiManagerNew method
                                            // that takes the option's secret key. The reply comes
                                            // back under the PAYSTACK tag.
                                            apiManagerNew._postpaystack("PAYSTACK", "https://api.paystack.co/transaction/initialize", params, sessionManager, sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_secret_key());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYPAL"))
                                    {
                                        if (!viewModel.amount.equals(""))
                                        {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                                            params.put("amount",  viewModel.amount + "");
                                            params.put("for", "1");
                                            params.put("segment_type", "WALLET");
                                            try {
                                                apiManagerNew._post("PAYPAL", "https://backend.example/public/api/user/paypal", params, sessionManager);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            Toast.makeText(GroceryCartActivity.this, "" + getResources().getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        // Fallback for any slug not matched: opens the plain card
                                        // list and closes the cart.
                                        startActivity(new Intent(GroceryCartActivity.this, CardListActivity.class).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""));
                                        finish();
                                    }

                                } catch (Exception e) {
                                    DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                                }


                            }
                            // Dismisses after any choice, even when a gateway activity has already
                            // started.
                            dialog.dismiss();
                        }
                    });


            AlertDialog alertDialog = builderSingle.create();
            alertDialog.show();

            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(sessionManager.getPrimaryColor() + ""));


        }
    }

    /**
     * Sends the order with everything gathered so far: payment option, payment_status (empty, or
     * "1" after a gateway success), cart id, segment, service, payment_id, coupon, address, the
     * optional delivery slot, tip and card id. The slug and the captured image path go with it.
     * The reply comes back through viewModel.placeOrder, which shows the success dialog.
     */
    void placeOrderCall() {

        // Without a delivery slot, date stays empty and both slot indexes stay null in the
        // request.
        String date = "";
        Integer selectedDate = null;
        Integer selectedTime = null;

        if (viewModel.datatimeSlot) {
            String fulldate = selection.getDate();
            // selection.getDate() must contain a comma followed by epoch milliseconds; dates[1] is
            // that second part.
            String[] dates = fulldate.split(",");
            // Both language branches read the same two slot indexes from selection.
            if (sessionManager.getLanguage().equals("ar")) {
                selectedDate = selection.getSelectedDate();
                selectedTime = selection.getSelectedTime();
            } else {
                selectedDate = selection.getSelectedDate();
                selectedTime = selection.getSelectedTime();
            }
            // Formats the milliseconds as yyyy-MM-dd using an English-locale calendar.
            Calendar calender = Calendar.getInstance(Locale.ENGLISH);
            calender.setTimeInMillis(Long.parseLong(dates[1]));
            date = DateFormat.format("yyyy-MM-dd", calender).toString();
            Log.e("Datencnc", date);
            // For Arabic, the formatted text goes through arabicToDecimal so that any Arabic-Indic
            // digits are sent as ASCII digits.
            if (sessionManager.getLanguage().equals("ar")) {
                date = arabicToDecimal(date);
            }
        }
        // image is empty unless a photo has been captured and compressed. Payment_status stays
        // empty when no gateway ran.
        viewModel.placeOrder(new PlaceOrderRequest().getPartMap(payment_option_id, payment_status, viewModel.cart_id, getIntent().getExtras().getInt("segment_id"), serviceid, payment_id, coupan, selectedAddress.latitude, selectedAddress.longitude, selectedAddress.address_id, selectedAddress.address, selectedDate, selectedTime, date, tip_amount, card_id), slug, image);
    }

    // Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits
    private static String arabicToDecimal(String arabic) {
        // Each digit is moved by subtracting its block start and adding '0'. For example, U+0663
        // minus (0x0660 - 0x30) gives 0x33, which is '3'. Other characters, such as '-', are
        // copied unchanged, so the output has the same length as the input.
        char[] chars = new char[arabic.length()];
        for (int i = 0; i < arabic.length(); i++) {
            char ch = arabic.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669) {
                ch -= 0x0660 - '0';
            } else if (ch >= 0x06f0 && ch <= 0x06F9) {
                // Extended digits use the same shift, counted from their own block start, U+06F0.
                ch -= 0x06f0 - '0';
            }
            chars[i] = ch;
        }
        return new String(chars);
    }

    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() throws Exception {
        // Opens the camera if the permission is granted, otherwise requests it
        String perm = android.Manifest.permission.CAMERA;
        if (EasyPermissions.hasPermissions(this, perm)) {
            try {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // Without a camera app, startActivityForResult throws
                    // ActivityNotFoundException, which is ignored, so the tap does nothing.
                    startActivityForResult(cameraIntent, 101);
                } catch (ActivityNotFoundException e) {
                }
            } catch (Exception e) {
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, perm);
        }
    }

    /**
     * Acts on the clicked row's payload. A DataBean row supplies the delivery slot selection. A
     * Receipt row opens the coupon screen on request 102, passing the row position so the result
     * can replace that row. Any other row starts the camera.
     */
    @Override
    public void onItemClick(ListItemViewModel listItemViewModel) {
        if (listItemViewModel.payload() instanceof CartResponse.DataBean) {
            selection = ((CartResponse.DataBean) listItemViewModel.payload()).getSelection();
        } else if (listItemViewModel.payload() instanceof CartResponse.DataBean.Receipt) {
            startActivityForResult(new Intent(this, ApplyCoupan.class).putExtra("type", "grocery").putExtra("segment_id", getIntent().getExtras().getInt("segment_id")).putExtra("cart_id", viewModel.cart_id).putExtra("latitude", selectedAddress.latitude).putExtra("longitude", selectedAddress.longitude).putExtra("position", listItemViewModel.position()), 102);
        } else {
            try {
                cameraTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Request 2 carries a new address. Every other code goes through the payment, card, camera and
     * coupon branches below. The first try covers gateway results, and any exception there, for
     * example from a result with no extras, is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The search screen returns the address as a Serializable under "address"; setting
                // it on the LiveData runs the selected_addrees observer.
                SelectedAddress selectedAddress = (SelectedAddress) data.getExtras().get("address");
                viewModel.selected_addrees.setValue(selectedAddress);
            }

        } else {
            try {
                // 109 comes from PayGateActivity. "success1" pays and places the order; "fail"
                // shows a toast and records payment_status "2" without ordering.
                if (requestCode == 109) {
                    String resut = data.getExtras().getString("success");
                    if (resut.equals("success1")) {
                        payment_status = "1";

                        placeOrderCall();
                    } else if (resut.equals("fail")) {

                        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();

                        payment_status = "2";
                    }

                } else if (requestCode == 203 || requestCode == 112 || requestCode == 1010) {
                    // Only RESULT_OK is read. SUCCESS sets payment_status "1" before
                    // placeOrderCall, so the order carries the paid state.
                    if (resultCode == RESULT_OK) {
                        String resut = data.getExtras().getString("STATUS");
                        if (resut.equals("SUCCESS")) {
                            payment_status = "1";

                            placeOrderCall();
                        } else if (resut.equals("FAILED")) {

                            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();

                            payment_status = "2";
                        }

                    }
                }
            } catch (Exception e) {
            }
            // Request 100 returns from a card list. A missing card_id extra becomes the text
            // "null" through concatenation and is mapped back to empty before the order is placed.
            if (requestCode == 100) {
                if (resultCode == RESULT_OK) {
                    try {
                        card_id = data.getExtras().get("card_id") + "";
                        if (card_id.equals("null")) {
                            card_id = "";
                        }
                    } catch (Exception e) {

                    }
                    placeOrderCall();

                }
            } else if (requestCode == 104) {
                // Request 104 pays through a redirect: it takes the card, finds the option whose
                // slug is PayGate (ignoring case, and the last one if several), and posts to that
                // option's redirect URL. The REDIRECT_URL reply then opens PayGateActivity on
                // request 109.
                try {
                    card_id = data.getExtras().get("card_id") + "";
                    if (card_id.equals("null")) {
                        card_id = "";
                    }
                    progressDialog.show();
                    // These locals hide the field of the same name, so the field is not changed
                    // here.
                    String payment_option_id = "", ur = "";
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equalsIgnoreCase("PayGate")) {
                            ur = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getParams_arr().getPayment_redirect_url();
                            payment_option_id = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId() + "";
                        }

                    }

                    HashMap<String, String> params = new HashMap<>();

                    // Sends the card id, amount and option id together with fixed type, new_card,
                    // save_card, booking_id and order_id values.
                    params.put("type", "1");
                    params.put("amount", viewModel.amount + "");
                    params.put("new_card", "2");
                    params.put("save_card", "2");
                    params.put("card_id", card_id + "");
                    params.put("booking_id", "");
                    params.put("order_id", "ORDER");
                    params.put("payment_option_id", payment_option_id + "");
                    apiManagerNew._post("REDIRECT_URL", ur, params, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 101) {

                // The camera's "data" extra is a small Bitmap. It is saved to app storage as
                // docs.jpg and then compressed.
                if (resultCode == RESULT_OK) {

                    File file = savebitmap((Bitmap) data.getExtras().get("data"), "docs");
                    comppressImageFile(file.toURI());
                }

            } else if (requestCode == 102) {
                // Keeps the applied coupon code for placeOrderCall and swaps the receipt row at
                // the returned position for the updated item.
                if (resultCode == RESULT_OK) {
                    coupan = data.getExtras().getString("coupan");
                    recyclerViewAdapter.refreshByPosition(data.getExtras().getInt("position"), (ListItemViewModel) data.getExtras().get("result"));
                }

            }
        }
    }


    /**
     * Picking a different method clears card_id, so a card chosen for the old method is not
     * reused. Picking the same method again keeps it.
     */
    @Override
    public void setPaymentSelection(int payment_id) {
        if (this.payment_id != payment_id) {
            this.payment_id = payment_id;
            card_id = "";
        }
    }

    @Override
    protected int provideId() {
        return R.layout.activity_grocery_cart;
    }

    /**
     * Shows the progress dialog when a call starts and hides it for any other state; exceptions
     * from either call are ignored.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
        try {
            if (state == ApiManagerNew.API_STARTED) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Empty until a gateway reports; "1" after a success and "2" after a failure.
     */
    String payment_status = "";
    /**
     * Path of the compressed photo; it stays empty until one is captured.
     */
    public String image = "";
    /**
     * Applied coupon code. It is cleared when a coupon is removed or the service type changes.
     */
    String coupan = "";

    /**
     * Handles replies by tag. Any parsing or launch error is dropped by the outer catch.
     */
    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {


                case "REDIRECT_URL":
                    ModelRedirectResponse modelRedirectResponse = SingletonGson.getInstance().fromJson(response + "", ModelRedirectResponse.class);

                    // Double quotes are stripped from the web-view URL before it is passed on. The
                    // result returns on request 109.
                    startActivityForResult(new Intent(GroceryCartActivity.this, PayGateActivity.class).putExtra("data", "" + modelRedirectResponse.getData().getWebview_url().replace("\"", "")).putExtra("TOP_UP_AMOUNT", viewModel.amount + ""), 109);
                    break;
                case "ONLINE_PAYMENT_WALLET":
                    // FLAG_NEW 1 means the post came from a WEB_VIEW option. It is reset before
                    // parsing, so a later reply from a slug route is not taken for one.
                    if (FLAG_NEW == 1) {
                        FLAG_NEW = 0;
                        ModelWipay modelWipay = SingletonGson.getInstance().fromJson(response + "", ModelWipay.class);
                        // Only a result of "1" opens the page. The success and fail URLs and the
                        // option id are passed with it, and its result returns on request 203.
                        if (modelWipay.getResult().equals("1")) {
                            startActivityForResult(new Intent(this, PaymentGatewayWebView.class).putExtra("url", modelWipay.getData().getUrl()).putExtra("successUrl", modelWipay.getData().getSuccess_url()).putExtra("failUrl", modelWipay.getData().getFail_url()).putExtra("pyamnetoptionid", PAYMENT_ID), 203);
                        }
                    } else {
                        // Otherwise the reply is read as a pay-web response, but only for the four
                        // slugs that set SLUG_NEW. Every route that posts this tag with FLAG_NEW
                        // at 0 sets SLUG_NEW first.
                        if (SLUG_NEW.equals("PESEPAY") || SLUG_NEW.equalsIgnoreCase("ORANGEMONEY_WEB") || SLUG_NEW.equals("DPO") || SLUG_NEW.equals("PAYWEB3")) {
                            ModelPayWeb modelPayWeb = SingletonGson.getInstance().fromJson(response + "", ModelPayWeb.class);
                            if (modelPayWeb.getResult().equals("1")) {
                                // Also passes the transaction id and amount. The result returns on
                                // request 203 and is handled like any other gateway result.
                                startActivityForResult(new Intent(this, PaywebWebViewActivity.class).putExtra("url", modelPayWeb.getData().getUrl()).putExtra("successUrl", modelPayWeb.getData().getSuccess_url()).putExtra("failUrl", modelPayWeb.getData().getFail_url()).putExtra("transid", modelPayWeb.getData().getTransaction_id()).putExtra("amount", viewModel.amount).putExtra("pyamnetoptionid", PAYMENT_ID), 203);
                            }
                        }

                    }

                    break;
                    
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // Shows the message the call reported as a toast; nothing else changes.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Writes the bitmap as a quality-100 JPEG named filename + ".jpg" in the app's files
     * directory, replacing any earlier file of that name. A write error is only logged and the
     * File is still returned, so the caller may get an empty or missing file.
     */
    public File savebitmap(Bitmap bmp, String filename) {
        File directory = getApplicationContext().getFilesDir();

        File createdFile = new File(directory, filename + ".jpg");

        // try-with-resources closes the stream even when compress or flush throws.
        try (OutputStream outStream = new FileOutputStream(createdFile)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
        }
        return createdFile;
    }

    /**
     * Compresses the file on the io scheduler and handles the result on the main thread, where
     * views may be touched.
     */
    private void comppressImageFile(URI uri) {

        Compressor.getDefault(this)
                .compressToFileAsObservable(new File(uri.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        try {
                            // Loads a sampled, rotation-corrected bitmap into the static
                            // photoBitmap, keeps the compressed file's path for placeOrderCall and
                            // redraws every row.
                            photoBitmap = AppUtils.handleSamplingAndRotationBitmap(GroceryCartActivity.this, file.getPath());

                            image = file.getPath();
                            recyclerViewAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }

                    }
                }, new Action1<Throwable>() {
                    // Compression errors are ignored; image keeps whatever value it had before.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    /**
     * Shows a non-cancellable message dialog. With flag true (order placed), Ok stores the order
     * status and returns to the home screen. With flag false (out of stock), Ok only closes the
     * dialog and No closes the cart.
     */
    public void showDialog(String message, boolean flag) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (flag) {
                            // Order status 1 is stored in the session before leaving, alongside
                            // the same value in the intent.
                            sessionManager.setOrder_status(1);
                            Intent intent = new Intent(GroceryCartActivity.this, MultiHomeScreenActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP reuses a running home instance
                            // and removes this cart and any screens above it from the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("notification", true);
                            intent.putExtra("type", 1);
                            intent.putExtra("order_status", 1);
                            intent.putExtra("segment_type", "GROCERY");
                            intent.putExtra("FLAG", "1");
                            // The delivery coordinates go to the home screen as text.
                            intent.putExtra("LAT", selectedAddress.latitude + "");
                            intent.putExtra("LNG", selectedAddress.longitude + "");
                            startActivity(intent);
                        }

                    }
                });

        // Only the non-success dialog gets a No button.
        if (!flag) {
            alertDialogBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int which) {
                            finish();
                        }
                    });
        }

        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    /**
     * A count of 0 removes the product from the cart. Any other count rebuilds the checkout with
     * the "YES" flag, the product id and its new count, keeping the current slot selection and
     * payment_id.
     */
    @Override
    public void onUpdate(int product_id, int count) {
        // Remembered so later checkouts, such as a service-type change, pass the same product id.
        updated_product_id = product_id;
        if (count == 0) {
            // The delete call also receives bussiness_segment_id, which createCheckout does not
            // take.
            viewModel.deleteProductCart(product_id, viewModel.cart_id, selection, slug, selectedAddress.latitude, selectedAddress.longitude, payment_id, bussiness_segment_id);
        } else {
            viewModel.createCheckout(new CartRequest(viewModel.cart_id + "", getIntent().getExtras().getInt("segment_id"),
                    serviceid,
                    "YES",
                    updated_product_id,
                    count, selectedAddress.latitude, selectedAddress.longitude), payment_id, updated_product_id, selection, slug);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the list release its row views along with the activity.
        rv_cart.setAdapter(null);
        // photoBitmap is static, so it is cleared here; otherwise it would stay referenced after
        // the activity is gone.
        photoBitmap = null;
    }

    @Override
    public void onTipchange(String tip_amount) {
        // Keeps the tip text for placeOrderCall. Until the tip row reports one, the field stays
        // null.
        this.tip_amount = tip_amount;
    }

    /**
     * Reads the DATA column of the first row for a content URI; the query must return at least one
     * row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    @Override
    public void onCoupanRemove(ListItemViewModel<CartResponse.DataBean.Receipt> listItemViewModel) {
        // Clears the stored code, then asks the view model to apply an empty coupon for the
        // receipt row's position with the current cart, segment and address.
        coupan = "";
        viewModel.applyCoupans(viewModel.cart_id, getIntent().getExtras().getInt("segment_id"), selectedAddress.latitude, selectedAddress.longitude, "", "grocery", listItemViewModel.position());
    }

    /**
     * Tip text from the tip row; null until one is set.
     */
    String tip_amount;

    /**
     * Current delivery address. It is never null after setupView and is replaced by the
     * selected_addrees observer.
     */
    SelectedAddress selectedAddress;
    /**
     * Service id sent with checkouts and the order. setupView sets it, and chip binding and chip
     * clicks may change it.
     */
    String serviceid = "";
    /**
     * Card chosen in a card list. Empty means none; it is cleared when the payment method changes.
     */
    String card_id = "";
    /**
     * Segment text from the intent, or "null" when the extra is absent; only deleteProductCart
     * uses it.
     */
    String bussiness_segment_id = "";
    /**
     * Payment option id sent with the order. It defaults to the last configured option and is
     * replaced by the dialog choice.
     */
    String payment_option_id = "";

    /**
     * Starts the gateway with a time-based transaction id, the amount rounded to a whole number
     * and a fixed currency code, then closes the cart. For example, "99.5" becomes 100. An empty
     * amount only shows a toast, and a non-numeric amount throws before the activity starts.
     */
    private void doCitePay(String apiKey, int siteId, String amount) {
        if (amount.isEmpty()) {
            Toast.makeText(this, "Veuillez entrer un montant SVP", Toast.LENGTH_SHORT).show();
        } else {
            // The current time in milliseconds serves as the transaction id.
            String transId = String.valueOf(new Date().getTime());
            Intent intent = new Intent(this, MyCinetPayActivity.class);
            intent.putExtra("api_key", apiKey);
            intent.putExtra("site_id", siteId);
            intent.putExtra("notify_url", "");
            intent.putExtra("trans_id", transId);
            intent.putExtra("amount", (int) Math.round(Double.parseDouble(amount)));
            intent.putExtra("currency", "XOF");
            intent.putExtra("designation", "");
            intent.putExtra("custom", "");
            startActivity(intent);
            finish();
        }
    }

    @Layout(R.layout.layout_food_container)
    class HolderServiceType {
        String servicename;

        /**
         * The service name is kept for setData, which runs when the chip is bound.
         */
        public HolderServiceType(String servicename) {
            this.servicename = servicename;
        }

        @com.mindorks.placeholderview.annotations.View(R.id.service_type_name)
        RadioButton service_type_name;

        @Resolve
        void setData() {
            service_type_name.setText(servicename);
            // Only the chip whose index equals the activity's position is checked. After a click,
            // refresh binds every chip again, so exactly one stays checked.
            if (position == pos) {
                service_type_name.setChecked(true);
            } else {
                service_type_name.setChecked(false);
            }
            // Repeats the default service lookup on every bind while position is 0. It matches
            // slug case-sensitively, unlike the equalsIgnoreCase lookup in setupView.
            for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().size(); k++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL_SERVICE_HIDDEN")) {
                    for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().size(); i++) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getTitle().equals("" + slug)) {
                            if (position == 0) {
                                serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().get(0).getId());
                                Log.e("serviceid", serviceid);
                            }
                        }
                    }
                }

            }
        }

        /**
         * Index of this chip in the strip, filled in by PlaceHolderView.
         */
        @Position
        int pos;

        @Click(R.id.service_type_name)
        public void onItemClick() {
            // The tapped index is stored first, because setData reads it during the refresh that
            // follows.
            position = pos;
            container_service_type.refresh();
            for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().size(); k++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ZAAOU_ALL_SERVICES") || MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_title().equals("ALL_SERVICE_HIDDEN")) {
                    for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().size(); i++) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getTitle().equals("" + slug)) {
                            // Takes the service at the tapped index from the content whose title
                            // equals slug, which assumes the chip order matches that content's
                            // service list.
                            serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(k).getCell_contents().get(i).getArr_services().get(position).getId());
                            Log.e("serviceid", serviceid);
                        }
                    }
                }

            }
            // The coupon is dropped before the checkout is rebuilt for the new service.
            coupan = "";
            // Rebuilds the checkout from the intent's products with the new serviceid and the "NO"
            // flag, as on the first load in setupView.
            viewModel.createCheckout(new CartRequest(getIntent().getExtras().getInt("segment_id"), serviceid, "", getIntent().getExtras().getString("products"), selectedAddress.latitude, selectedAddress.longitude, "NO"), payment_id, updated_product_id, selection, slug);
        }
    }


}
