/*
 * Drives the cart screen through the shared food steps against the test backend, whose checkout
 * fixture fixes every amount asserted here. Each test builds its own AppHost in
 * try-with-resources, and some change the backend's routes or payment config before reaching the
 * step that reads them. The tests cover the receipt the backend computes and recomputes on each
 * quantity change, how the service chips change the screen, coupon apply and remove, tip and
 * instructions, the cash order dialog, and the failure path of card, web view and SDK gateways,
 * which all return to the cart without an order dialog.
 */
package com.drarovel.all_in_one.food.foodUi.cart;

import static com.drarovel.all_in_one.food.FoodSteps.DEVICE_ADDRESS;
import static com.drarovel.all_in_one.food.FoodSteps.openCart;
import static com.drarovel.all_in_one.food.FoodSteps.openFood;
import static com.drarovel.all_in_one.food.FoodSteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan;
import com.drarovel.all_in_one.common.paymentGateways.PaymentGatewayWebView;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The food cart: the backend's checkout, quantities, coupons, tip, and placing the order with each kind of payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Reads the message view of the dialog on top; with no dialog shown this throws instead of
     * returning null.
     */
    private static String dialogMessage(AppHost host) {
        return ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Climbs a fixed two parents from the product's text to its row, so it depends on the row
     * layout's depth, unlike FoodSteps.tapInRow, which climbs until it reaches a CartItemView.
     */
    private static String quantity(AppHost host, String product) {
        View row = (View) host.find(product).getParent().getParent();
        return ((TextView) row.findViewById(R.id.txt_quantity)).getText().toString();
    }

    @Test
    public void theChosenGatewayGetsItsOptionIdAndTheAmountWithItsCents() {
        try (AppHost host = new AppHost()) {
            // A one-element array, so the route lambda can record the amount the gateway call sent
            // and the test can read it afterwards.
            String[] paystack = new String[1];
            // The route records the amount and then fails with "Unpaid", so the Paystack attempt
            // ends without a payment and the test can go on from the cart.
            host.backend.route("/transaction/initialize", call -> BackendServer.fail("Unpaid " + (paystack[0] = call.param("amount"))));
            // Puts in four options: three SDK gateways with ids 10, 11 and 12, and a web view
            // option with id 3, so placing an online order shows a chooser.
            host.backend.config.add("paymentOption", JsonParser.parseString("[{id:10,name:Paystack,slug:PAYSTACK_WEBVIEW,payment_type:SDK,params_arr:{}},"
                    + "{id:11,name:Pesepay,slug:PESEPAY,payment_type:SDK},{id:12,name:CinetPay,slug:CINETPAY,payment_type:SDK,params_arr:{api_public_key:5}},"
                    + "{id:3,name:PayPal,slug:PAYPAL,payment_type:WEB_VIEW}]"));
            // One Butter Naan costs 77.25 to pay, and Paystack receives it as the string "7725",
            // with the cents kept as two more digits.
            openCart(host, 301, "Butter Naan").tap("Online").tap("place_order").tap("Paystack");
            assertEquals("77.25 in the smallest unit", "7725", paystack[0]);
            host.tap("place_order").tap("Pesepay");
            // Pesepay's screen gets the option id 11 as a string extra, under the key spelled
            // "pyamnetoptionid".
            assertEquals("the chosen option", "11", host.lastOpened.getStringExtra("pyamnetoptionid"));

            // Three taps on plus take Butter Naan from 1 to 4, so the next gateway gets the larger
            // total.
            for (int i = 0; i < 3; i++) {
                tapInRow(host, "Butter Naan", R.id.btn_plus);
            }
            host.tap("place_order").tap("CinetPay");
            // CinetPay gets the amount as a whole-number int extra, 219 for a total of 219.00.
            assertEquals("219.00 in whole units", 219, host.lastOpened.getIntExtra("amount", 0));
            // Replaces the list with CinetPay alone. With a single option, placing the order opens
            // it with no chooser, so no option name is tapped afterwards.
            host.backend.config.add("paymentOption", JsonParser.parseString("[{id:12,name:CinetPay,slug:CINETPAY,payment_type:SDK,params_arr:{api_public_key:5}}]"));
            host.signIn().tap("Butter Naan").tap("Butter Naan").tap("Butter Naan").tap("view_cart").tap("Online").tap("place_order");
            assertEquals("the only option", 219, host.lastOpened.getIntExtra("amount", 0));
        }
    }

    @Test
    public void theCartShowsTheBackendsCheckoutAndAsksAgainOnEachQuantity() {
        try (AppHost host = new AppHost()) {
            openFood(host).tap("Dosa Corner").tap("Masala Dosa").tap("Masala Dosa").tap("Filter Coffee").tap("view_cart");
            // Checkout for two Masala Dosa and one Filter Coffee: items 280, 5% tax 14, delivery
            // 30, total 324.
            assertEquals("Item total: 280.00\nTax (5%): 14.00\nDelivery fee: 30.00\nTo pay: 324.00", host.text("txt_receipt"));
            assertEquals(DEVICE_ADDRESS, host.text("txt_address"));
            assertEquals("Delivery in 25 min", host.text("txt_delivery_time"));
            // Takeaway swaps the delivery address for the store's name.
            host.tap("Takeaway");
            assertEquals("Store Name: Dosa Corner", host.text("store_name"));
            assertNull(host.find("txt_address"));

            tapInRow(host, "Masala Dosa", R.id.btn_plus);
            assertEquals("3", quantity(host, "Masala Dosa"));
            // From this total and the one below: coffee is 40 and a dosa 120, so 3×120+40 = 400,
            // plus tax 20, plus a fee of 30 that stays under Takeaway, gives 450.
            assertTrue(host.text("txt_receipt").endsWith("To pay: 450.00"));

            tapInRow(host, "Filter Coffee", R.id.btn_minus);
            assertNull("a quantity of 0 removes the product", host.find("Filter Coffee"));
            // With the coffee removed, 360 + 18 tax + 30 fee = 408.
            assertTrue(host.text("txt_receipt").endsWith("To pay: 408.00"));

            // Three minus taps bring Masala Dosa from 3 to 0, which empties the cart.
            for (int i = 0; i < 3; i++) {
                tapInRow(host, "Masala Dosa", R.id.btn_minus);
            }
            assertTrue("the last removal closes the cart", host.current() instanceof FoodMainDescriptionActivity);
        }
    }

    @Test
    public void aCouponIsCheckedByTheBackendAndARemovedOneDoesNotGoWithTheOrder() {
        try (AppHost host = new AppHost()) {
            // The backend turns the code down: a toast appears and the coupon screen stays open.
            openCart(host, 302, "Masala Dosa", "Masala Dosa").tap("Apply coupon").type("edt_coupon", "NOPE").tap("btn_apply");
            assertEquals("This coupon code is not valid", host.toast());
            assertTrue(host.current() instanceof ApplyCoupan);

            host.type("edt_coupon", "SAVE50").tap("btn_apply");
            assertEquals("Coupon SAVE50 applied", host.text("txt_coupon"));
            // Two dosas make 240 + 12 tax + 30 fee = 282, and SAVE50 takes off 50, giving 232.
            assertTrue(host.text("txt_receipt").endsWith("Coupon SAVE50: -50.00\nTo pay: 232.00"));

            host.tap("btn_remove_coupon");
            assertEquals("Apply coupon", host.text("txt_coupon"));
            assertTrue(host.text("txt_receipt").endsWith("Delivery fee: 30.00\nTo pay: 282.00"));

            // The 20 tip goes on the 282 left after the coupon was removed, so the order is 302.
            host.type("edt_tip", "20").type("edt_special_instruction", "Less spicy").tap("Cash").tap("place_order");
            assertEquals("the tip is added, the removed coupon is not", "Your order #1001 is placed: 302.00 to pay", dialogMessage(host));

            host.tap("Yes");
            openFood(host).tap("Dosa Corner").tap("Masala Dosa").tap("Masala Dosa").tap("view_cart");
            // Switching the service chip to Takeaway and back to Delivery drops the coupon that
            // was applied, and the receipt goes back to 282.
            host.tap("Apply coupon").type("edt_coupon", "SAVE50").tap("btn_apply").tap("Takeaway").tap("Delivery");
            assertTrue(host.text("txt_receipt").endsWith("Delivery fee: 30.00\nTo pay: 282.00"));
            host.tap("Cash").tap("place_order");
            assertEquals("a coupon the service chip dropped does not go with the order", "Your order #1002 is placed: 282.00 to pay", dialogMessage(host));
        }
    }

    @Test
    public void theOrderNeedsAPaymentAndStockAndACashOrderLeadsToTheOrders() {
        try (AppHost host = new AppHost()) {
            // Placing the order before picking a payment kind only shows a toast.
            openCart(host, 302, "Idli Vada").tap("place_order");
            assertEquals("Please select a payment option", host.toast());

            host.tap("Cash").tap("place_order");
            assertEquals("Your order #1001 is placed: 114.00 to pay", dialogMessage(host));
            // Confirming the placed order leads to the home screen with its orders tab selected.
            host.tap("Yes");
            assertTrue(host.current() instanceof MultiHomeScreenActivity);
            assertEquals("the orders tab", R.id.menu_order, ((BottomNavigationView) host.find("navigation")).getSelectedItemId());

            // Dal Makhani at restaurant 301 is out of stock in the fixture; declining the dialog
            // goes back to the menu.
            openCart(host, 301, "Dal Makhani").tap("Cash").tap("place_order");
            assertEquals("Some items are out of stock", dialogMessage(host));
            host.tap("No");
            assertTrue(host.current() instanceof FoodMainDescriptionActivity);
        }
    }

    @Test
    public void aCardOrderIsRefusedUnpaidAndAnOnlineGatewayAnswersPaymentFailed() {
        try (AppHost host = new AppHost()) {
            // Card opens the saved card list, and picking a card comes back to the cart with the
            // charge refused.
            openCart(host, 302, "Masala Dosa").tap("Card").tap("place_order");
            assertTrue(host.current() instanceof NewCardListActivity);
            host.tap("VISA **** 4242");
            assertTrue(host.current() instanceof CartActivity);
            assertEquals("Payment failed: the card was not charged", host.toast());
            assertNull(host.dialog());

            host.tap("Online").tap("place_order").tap("PayPal");
            // host.reached records the simple names of the screens opened, which shows the web
            // view was shown even though the cart is on top again.
            assertTrue(host.reached.contains(PaymentGatewayWebView.class.getSimpleName()));
            assertTrue(host.current() instanceof CartActivity);
            assertEquals("Payment failed", host.toast());
            assertNull("no order placed", host.dialog());
        }
    }

    @Test
    public void aGatewayAnsweringForRequest112AndAGatewayCallAnswerUnpaid() {
        try (AppHost host = new AppHost()) {
            openCart(host, 302, "Masala Dosa").tap("Online");
            // Each pass puts in a single SDK option with this slug, so placing the order goes
            // straight to that gateway.
            for (String slug : new String[]{"SAMPAY", "TELEBIRRPAY"}) {
                JsonArray options = JsonParser.parseString("[{\"id\":9,\"name\":\"" + slug + "\",\"slug\":\"" + slug
                        + "\",\"payment_type\":\"SDK\",\"params\":\"\",\"params_arr\":{}}]").getAsJsonArray();
                host.backend.config.add("paymentOption", options);
                // Clears earlier toasts, so the toast checked below can only come from this pass.
                ShadowToast.reset();
                host.signIn().tap("place_order");
                assertTrue(host.current() instanceof CartActivity);
                // The slug is the assertion message; TELEBIRRPAY expects the unreachable-gateway
                // text and SAMPAY the plain failure.
                assertEquals(slug, slug.equals("TELEBIRRPAY") ? "Payment failed: the payment gateway can't be reached" : "Payment failed", host.toast());
                assertNull(host.dialog());
            }
            assertTrue(host.reached.contains(SampayActivity.class.getSimpleName()));
        }
    }
}
