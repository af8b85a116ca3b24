package com.drarovel.all_in_one.common.food_grocery.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * What the food and the grocery carts share: the rows the cart shows, the state of its requests, and the checkout's
 * cart id and amount as the backend computed them.
 */
public abstract class CartBaseViewModel extends ViewModel {

    public final MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    /** One changed row, to show at {@link #position}. */
    public final MutableLiveData<ListItemViewModel> cartitems = new MutableLiveData<>();
    public final MutableLiveData<Status> status = new MutableLiveData<>();
    public final MutableLiveData<SelectedAddress> selected_addrees = new MutableLiveData<>();
    /** The backend's message for a placed order. */
    public final MutableLiveData<String> placeOrder = new MutableLiveData<>();

    public int position;
    public boolean isOutOfStock;
    /** The amount to pay, as the backend computed it. */
    public String amount = "";
    public String cart_id = "";

    protected final NetworkService networkService;
    protected final SessionManager sessionManager;
    protected final Context context;

    protected CartBaseViewModel(NetworkService networkService, SessionManager sessionManager, Context context) {
        this.networkService = networkService;
        this.sessionManager = sessionManager;
        this.context = context;
    }

    /**
     * Sends the request; a refusal shows the backend's message, and closes the cart when closeOnRefusal.
     */
    protected void call(Single<CartResponse> request, boolean closeOnRefusal, Consumer<CartResponse> onAnswer) {
        status.setValue(Status.FETCHING);
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if ("1".equals(response.getResult())) {
                onAnswer.accept(response);
                status.setValue(Status.COMPLETED);
            } else {
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                status.setValue(closeOnRefusal ? Status.ERROR : Status.COMPLETED);
            }
        }, error -> {
            DrarovelLog.logE(getClass().getSimpleName(), "" + error.getMessage());
            Toast.makeText(context, R.string.it_seems_you_are_out_of_internet_connection, Toast.LENGTH_SHORT).show();
            status.setValue(closeOnRefusal ? Status.ERROR : Status.COMPLETED);
        });
    }

    protected Map<String, String> headers() {
        return NetworkService.headers(sessionManager);
    }
}
