/*
 * Drives the grocery and pharmacy carts through a simulated app and backend, checking each
 * receipt, the checkout choices and what the placed order or payment gateway receives. Each test
 * opens a store from the home screen, fills the cart with cartWith, then taps, types and reads
 * views by id or text through an AppHost that is closed when its try block ends. A receipt lists
 * the item total, tax at the store's rate, the delivery fee, an optional coupon line and the sum
 * to pay. Each test's first placed order is #2001, so that number after failed payments shows that
 * they placed no order.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import static com.drarovel.all_in_one.grocery.GrocerySteps.cartWith;
import static com.drarovel.all_in_one.grocery.GrocerySteps.message;
import static com.drarovel.all_in_one.grocery.GrocerySteps.open;
import static com.drarovel.all_in_one.grocery.GrocerySteps.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.ImageView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.GroceryProductScreen;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan;
import com.drarovel.all_in_one.common.paymentGateways.PaymentGatewayWebView;
import com.drarovel.all_in_one.common.paymentGateways.PaywebWebViewActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GroceryCartActivityTest {

    @Test
    public void theCartShowsTheBackendsCheckoutForDeliveryToAnotherAddressOrForPickup() {
        try (AppHost host = new AppHost()) {
            // Two units make the 240.00 item total, 5% tax adds 12.00 and the 30.00 delivery fee
            // brings the sum to 282.00.
            cartWith(open(host, "Grocery"), "Apples", 2, "Fruits & Vegetables", "Fruits");
            assertEquals("Apples (1 kg)", host.text("txt_name"));
            assertEquals("240.00", host.text("txt_price"));
            assertEquals("Item total: 240.00\nTax (5%): 12.00\nDelivery fee: 30.00\nTo pay: 282.00", host.text("txt_receipt"));
            assertEquals("Kasturba Road, Bengaluru, Karnataka 560001, India", host.text("txt_address"));
            assertNotNull("the store asks for a delivery slot", host.find("09:00 - 12:00"));
            assertNull("and no photo", host.find("txt_photo"));

            // Choosing the saved Work address brings the user back to the cart, and the shown
            // address changes to that one.
            host.tap("txt_change").tap("Work");
            assertTrue(host.current() instanceof GroceryCartActivity);
            assertTrue(host.text("txt_address"), host.text("txt_address").contains("Bellandur"));

            // The coupon is applied first and Pickup is chosen after it. The pickup receipt drops
            // the delivery fee to 0.00 and has no coupon line, so 240.00 + 12.00 = 252.00.
            host.tap("txt_coupon").type("edt_coupon", "FRESH20").tap("btn_apply").tap("Pickup");
            assertNull(host.find("txt_address"));
            assertEquals("Store Name: Fresh Mart", host.text("store_name"));
            assertEquals("12 Brigade Road, Bengaluru", host.text("store_address"));
            assertEquals("Item total: 240.00\nTax (5%): 12.00\nDelivery fee: 0.00\nTo pay: 252.00", host.text("txt_receipt"));
            host.tap("Today").tap("09:00 - 12:00").tap("Cash").tap("place_order");
            assertTrue("a coupon the service chip dropped does not go with the order", message(host).endsWith("09:00 - 12:00: 252.00 to pay"));
        }
    }

    @Test
    public void aPharmacyOrderGoesWithTheCompressedPrescriptionPhotoAndLeadsToTheOrders() {
        try (AppHost host = new AppHost()) {
            cartWith(open(host, "Pharmacy"), "Cough Syrup", 1, "Medicines");
            assertNull("no delivery slot here", host.find("Today"));
            // Tapping the photo row adds a picture, relabels the row and fills the image view
            // beside it.
            host.tap("txt_photo");
            assertEquals("Photo added: tap to take another", host.text("txt_photo"));
            assertNotNull(((ImageView) host.find("img_photo")).getDrawable());

            host.tap("Cash").tap("place_order");
            assertEquals("Your order #2001 is placed with its photo: 120.80 to pay", message(host));
            host.tap("Ok");
            // After Ok the app lands on the home screen with the orders tab selected, and the
            // local cart count for the pharmacy store is back to zero.
            assertTrue(host.current() instanceof MultiHomeScreenActivity);
            assertEquals("the orders tab", R.id.menu_order, ((BottomNavigationView) host.find("navigation")).getSelectedItemId());
            assertEquals("the cart is empty", 0, new FoodDataBaseManager(host.app).getCount("PHARMACY"));
        }
    }

    @Test
    public void quantitiesTipAndCouponChangeWhatIsPaidAndARemovedCouponIsNotSent() {
        try (AppHost host = new AppHost()) {
            // One Cough Syrup costs 90.00, so after '+' two units make 180.00. Tax at 12% is 21.60
            // and delivery is 20.00, giving 221.60.
            cartWith(open(host, "Pharmacy"), "Cough Syrup", 1, "Medicines").tap("btn_plus");
            assertEquals("2", host.text("txt_quantity"));
            assertEquals("Item total: 180.00\nTax (12%): 21.60\nDelivery fee: 20.00\nTo pay: 221.60", host.text("txt_receipt"));

            // An unknown code keeps the coupon screen open and shows a toast, so the second code
            // is typed on the same screen.
            host.tap("txt_coupon").type("edt_coupon", "NOPE").tap("btn_apply");
            assertEquals("This coupon code is not valid", host.toast());
            assertTrue(host.current() instanceof ApplyCoupan);
            host.type("edt_coupon", "FRESH20").tap("btn_apply");
            assertTrue(host.current() instanceof GroceryCartActivity);
            // FRESH20 takes 20% of the item total: 180.00 × 0.20 = 36.00, and 221.60 − 36.00 =
            // 185.60.
            assertEquals("Item total: 180.00\nTax (12%): 21.60\nDelivery fee: 20.00\nCoupon FRESH20: -36.00\nTo pay: 185.60", host.text("txt_receipt"));
            host.tap("btn_remove_coupon");
            assertEquals("Item total: 180.00\nTax (12%): 21.60\nDelivery fee: 20.00\nTo pay: 221.60", host.text("txt_receipt"));

            // The tip is typed straight into its field and shows up only in the placed order's
            // amount: 221.60 + 10.00 = 231.60.
            host.type("edt_tip", "10").tap("Cash").tap("place_order");
            assertEquals("Your order #2001 is placed: 231.60 to pay", message(host));
        }
    }

    @Test
    public void theOrderNeedsTheSlotAPaymentAndStockAndTheLastRemovedProductClosesTheCart() {
        try (AppHost host = new AppHost()) {
            // Placing an order with nothing chosen raises the checks in a fixed order: delivery
            // date, then time, then payment. Each check blocks the order until its choice is made.
            cartWith(open(host, "Grocery"), "Milk", 1, "Dairy & Bakery").tap("place_order");
            assertEquals("Please select a delivery date", host.toast());
            host.tap("Today").tap("place_order");
            assertEquals("Please select a delivery time", host.toast());
            host.tap("09:00 - 12:00").tap("place_order");
            assertEquals("Please select a payment option", host.toast());

            // Two backs lead from the cart to the store so Brown Bread can be added. With
            // everything chosen, the backend answers that some items are out of stock.
            cartWith(host.back().back(), "Brown Bread", 1).tap("Today").tap("09:00 - 12:00").tap("Cash").tap("place_order");
            assertEquals("Some items are out of stock", message(host));
            // Answering No goes back to the product screen. The cart is then reopened to remove
            // the products one at a time.
            host.tap("No");
            assertTrue(host.current() instanceof GroceryProductScreen);
            host.tap("view_cart");
            tapIn(host, "Brown Bread (400 g)", R.id.btn_minus);
            assertNull(host.find("Brown Bread (400 g)"));
            // Removing the last product closes the cart, and the product screen then shows no
            // view-cart button.
            tapIn(host, "Milk (1 l)", R.id.btn_minus);
            assertTrue("the emptied cart closes", host.current() instanceof GroceryProductScreen);
            assertNull(host.find("view_cart"));

            cartWith(host.back(), "Milk", 1).tap("Tomorrow").tap("12:00 - 15:00").tap("Cash").tap("place_order");
            // One day in milliseconds is added to the current time to build the yyyy-MM-dd date
            // expected in the message. The L suffix makes the product a long.
            String tomorrow = DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)).toString();
            assertEquals("Your order #2001 is placed for " + tomorrow + ", 12:00 - 15:00: 88.80 to pay", message(host));
        }
    }

    @Test
    public void aCartOpenedWithNoAddressDeliversToTheSessionsPlace() {
        try (AppHost host = new AppHost()) {
            cartWith(open(host, "Pharmacy"), "Cough Syrup", 1, "Medicines");
            // This is a copy of the cart's own intent without the delivery_address extra. It is
            // restarted after the session holds the host's coordinates, and the total stays at
            // 120.80 (90.00 + 10.80 tax + 20.00 delivery).
            Intent noAddress = new Intent(host.current().getIntent());
            noAddress.removeExtra("delivery_address");
            SessionManager session = new SessionManager(host.app);
            session.setLat("" + AppHost.LATITUDE);
            session.setLong("" + AppHost.LONGITUDE);
            assertTrue(host.start(noAddress).text("txt_receipt").endsWith("To pay: 120.80"));
        }
    }

    @Test
    public void dpoOpensItsPaymentPageAndPaystackAndCinetPayGetTheAmountWithItsCents() {
        try (AppHost host = new AppHost()) {
            // Gson's add replaces any earlier paymentOption entry, so checkout then offers these
            // two SDK gateways.
            host.backend.config.add("paymentOption", JsonParser.parseString("[{id:9,name:DPO,slug:DPO,payment_type:SDK},"
                    + "{id:10,name:Paystack,slug:PAYSTACK_WEBVIEW,payment_type:SDK,params_arr:{}}]"));
            cartWith(open(host, "Pharmacy"), "Cough Syrup", 1, "Medicines").tap("Online").tap("place_order").tap("DPO");
            // For DPO the test checks only that its payment page was reached. Coming back from
            // that page ends in a failed-payment toast.
            assertTrue(host.reached.contains(PaywebWebViewActivity.class.getSimpleName()));
            assertEquals("Payment failed", host.toast());

            // A one-element array holds the amount because a lambda can only capture effectively
            // final locals. The route records the amount, then answers with a failure.
            String[] paystack = new String[1];
            host.backend.route("/transaction/initialize", call -> BackendServer.fail("Unpaid " + (paystack[0] = call.param("amount"))));
            host.tap("place_order").tap("Paystack");
            // Paystack gets the amount in its smallest unit: 120.80 × 100 = 12080.
            assertEquals("120.80 in the smallest unit", "12080", paystack[0]);

            // Four more taps make five units: 450.00 + 54.00 tax + 20.00 delivery = 524.00.
            // CinetPay receives this as the whole number 524 in an int extra.
            for (int i = 0; i < 4; i++) {
                host.tap("btn_plus");
            }
            host.backend.config.add("paymentOption", JsonParser.parseString("[{id:11,name:CinetPay,slug:CINETPAY,payment_type:SDK,params_arr:{api_public_key:5}}]"));
            host.signIn().tap("place_order");
            assertEquals("524.00 in whole units", 524, host.lastOpened.getIntExtra("amount", 0));
        }
    }

    @Test
    public void cardAndOnlineGatewaysAnswerUnpaidAndPlaceNoOrder() {
        try (AppHost host = new AppHost()) {
            // Paying by card opens the saved card list. Picking a card returns to the cart with a
            // toast saying the card was not charged.
            cartWith(open(host, "Pharmacy"), "Cough Syrup", 1, "Medicines").tap("Card").tap("place_order");
            assertTrue(host.current() instanceof NewCardListActivity);
            host.tap("VISA **** 4242");
            assertTrue(host.current() instanceof GroceryCartActivity);
            assertEquals("Payment failed: the card was not charged", host.toast());

            // PayPal opens the gateway web view and ends the same way, with no dialog left on
            // screen.
            host.tap("Online").tap("place_order").tap("PayPal");
            assertTrue(host.reached.contains(PaymentGatewayWebView.class.getSimpleName()));
            assertEquals("Payment failed", host.toast());
            assertNull(host.dialog());
            // a gateway answering for request 112
            host.backend.config.add("paymentOption", JsonParser.parseString("[{\"id\": 9, \"name\": \"SAMPAY\", \"slug\": \"SAMPAY\","
                    + " \"payment_type\": \"SDK\", \"params\": \"\", \"params_arr\": {}}]"));
            // Earlier toasts are cleared, so the next toast check can only match one raised by
            // this SAMPAY attempt.
            ShadowToast.reset();
            host.signIn().tap("place_order");
            assertTrue(host.current() instanceof GroceryCartActivity);
            assertEquals("Payment failed", host.toast());

            // Cash still places an order after all these failed payments, and it gets the first
            // number.
            host.tap("Cash").tap("place_order");
            assertEquals("the first order", "Your order #2001 is placed: 120.80 to pay", message(host));
        }
    }
}
