/*
 * Checks the handyman request screen: its week of time slots, its photo tiles, its address,
 * payment mode and price fields, and the order of its checks. It also checks what the backend
 * stores for a submitted request. Each test reaches the screen with openRequest from a signed-in
 * home screen and often fills it with fillRequest. The stored request is read back through order,
 * which posts to the backend as the same user. Switches in the backend's handyman_bidding config
 * turn on manual provider choice or turn off the user's own price, and those tests show how both
 * the screen and the stored request change.
 */
package com.drarovel.all_in_one.handyman.bidding_ui;

import static com.drarovel.all_in_one.handyman.HandymanSteps.ask;
import static com.drarovel.all_in_one.handyman.HandymanSteps.day;
import static com.drarovel.all_in_one.handyman.HandymanSteps.fillRequest;
import static com.drarovel.all_in_one.handyman.HandymanSteps.openRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.drarovel.all_in_one.AppHost;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.handyman_ui.ProfileListAdminPricingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GenerateRequestActivityTest {

    /**
     * Asks the backend for the request with this id and returns its data object. A test can then
     * check what the submit actually sent, not only what the screen showed.
     */
    private static JsonObject order(AppHost host, int id) throws Exception {
        return ask(host, "/public/api/user/handyman/bidding/get-order-detail", "handyman_bidding_order_id", "" + id)
                .getAsJsonObject("data");
    }

    @Test
    public void theWeeksSlotsLoadByDayAndAStartedSlotTodayIsRefused() {
        try (AppHost host = new AppHost()) {
            openRequest(host, "Plumber", "Tap repair");
            // The day strip runs from today, day(0), to six days ahead, day(6).
            assertNotNull(host.screen(), host.find(day(0)));
            assertNotNull(host.find(day(6)));
            // Today's 00:00 - 08:00 slot has already begun whenever the test runs, so it is
            // refused. Submitting afterwards still finds no slot chosen.
            host.tap("00:00 - 08:00");
            assertEquals("Please book future slots", host.toast());
            host.tap("submitbtn");
            assertEquals("Please select required time slot", host.toast());

            host.tap(day(1)).tap("00:00 - 08:00").tap("submitbtn");
            assertEquals("Please select payment mode", host.toast());

            // the electrician works on Sundays only
            Calendar weekday = Calendar.getInstance();
            weekday.add(Calendar.DAY_OF_MONTH, 1);
            // Tomorrow is used unless it is a Sunday, in which case the day after is used. The
            // chosen day is then never the electrician's one working day, so it shows no slots.
            int ahead = weekday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 2 : 1;
            openRequest(host, "Electrician", "Fan installation").tap(day(ahead));
            assertEquals("No time slots on this day", host.text("no_slot_textview"));
            assertNull(host.find("10:00 - 14:00"));
        }
    }

    @Test
    public void todaysSlotsLoadWhenSundayIsClosedAndAFailedLoadSaysSo() {
        try (AppHost host = new AppHost()) {
            // Sunday, the week's first entry, has no slot; every other day has one
            StringBuilder days = new StringBuilder();
            // Builds seven day entries with ids 1 to 7. Entry 1 has an empty slot list, and entry
            // n has one slot with id n × 10, for example
            // {"id":3,"service_time_slot":[{"id":30,...}]}.
            for (int day = 1; day <= 7; day++) {
                days.append(day == 1 ? "" : ",").append("{\"id\":").append(day).append(",\"service_time_slot\":[")
                        .append(day == 1 ? "" : "{\"id\":" + day * 10 + ",\"slot_time_text\":\"18:00 - 20:00\",\"from_time\":\"18:00\"}").append("]}");
            }
            JsonObject slots = JsonParser.parseString("{\"time_slots\":[" + days + "]}").getAsJsonObject();
            host.backend.route("/public/api/user/handyman/get-time-slots", call -> BackendServer.ok("", slots));
            openRequest(host, "Plumber", "Tap repair");
            boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            // Calendar.SUNDAY is 1, which matches the first entry, so today's slot shows on every
            // day except Sunday.
            assertEquals(host.screen(), !sunday, host.find("18:00 - 20:00") != null);

            // A route that throws makes the backend answer with status 500. The screen shows that
            // status as a toast and hides its progress view.
            host.backend.route("/public/api/user/handyman/get-time-slots", call -> {
                throw new IllegalStateException("down");
            });
            openRequest(host, "Plumber", "Tap repair");
            assertEquals("HTTP 500 Internal Server Error", host.toast());
            assertNull(host.find("generaterequest_progress"));
        }
    }

    @Test
    public void photosFromTheCameraOrTheGalleryAreCompressedIntoTheirTiles() {
        try (AppHost host = new AppHost()) {
            // The camera photo replaces the first tile's placeholder with an image and is written
            // as a file in the images folder of the app's cache.
            openRequest(host, "Plumber", "Tap repair").tap("ll_image_1").tap("Camera");
            GenerateRequestActivity request = (GenerateRequestActivity) host.current();
            assertNull(host.find("ll_image_1"));
            assertNotNull(((ImageView) host.find("iv_first_image")).getDrawable());
            assertTrue(request.imagePro1, new File(request.imagePro1).exists());
            assertEquals(new File(host.app.getCacheDir(), "images"), new File(request.imagePro1).getParentFile());

            // The toast is read before the gallery pick, so the later check proves that the pick
            // raised no new toast.
            String toastBefore = host.toast();
            host.tap("ll_image_3").tap("Gallery");
            assertEquals(toastBefore, host.toast());
            assertNull(host.find("ll_image_3"));
            assertNotNull(((ImageView) host.find("iv_third_iamge")).getDrawable());
            assertTrue(new File(request.imagePro3).exists());
            // The untouched second tile's path stays an empty string.
            assertEquals("", request.imagePro2);
        }
    }

    @Test
    public void theAddressPaymentModePriceAndDescriptionAreTaken() {
        try (AppHost host = new AppHost()) {
            fillRequest(openRequest(host, "Plumber", "Tap repair"), "400").type("descriptionEDT", "Kitchen tap drips");
            assertTrue(host.text("selectLocation"), host.text("selectLocation").startsWith("Kasturba Road"));
            assertEquals("Cash", host.text("payment_option_button"));
            GenerateRequestActivity request = (GenerateRequestActivity) host.current();
            // Cash maps to payment method id 1, and the current location gives latitude 12.9716
            // within 1e-6. With slot, place, payment and price all set, validateField passes.
            assertEquals(1, request.payment_method_id);
            assertEquals(12.9716, request.selectedAddress.latitude, 1e-6);
            assertTrue(request.validateField());

            // Opening the payment list and backing out of it keeps Cash as the chosen mode.
            host.tap("payment_option_button");
            assertNotNull(host.find("Card"));
            host.back();
            assertEquals("Cash", host.text("payment_option_button"));
        }
    }

    @Test
    public void theChecksGoInOrderThenTheRequestGoesOutWithItsPhotos() throws Exception {
        try (AppHost host = new AppHost()) {
            // Each submit reports the first missing part, in this order: slot, payment mode,
            // location, price.
            openRequest(host, "Plumber", "Tap repair").tap("submitbtn");
            assertEquals("Please select required time slot", host.toast());
            host.tap(day(1)).tap("00:00 - 08:00").tap("submitbtn");
            assertEquals("Please select payment mode", host.toast());
            host.tap("payment_option_button").tap("Cash").tap("submitbtn");
            assertEquals("Please select your location", host.toast());
            host.tap("selectLocation").tap("llout_current_location").tap("submitbtn");
            assertEquals("Please quote your price", host.toast());

            // With the price typed and a camera photo added, submitting shows a dialog. Closing
            // the dialog goes to the list of bidding orders, where the new request appears as
            // Plumber #4.
            host.type("quotationEDT", "400").tap("ll_image_1").tap("Camera").tap("submitbtn");
            assertNotNull(host.screen(), host.dialog());
            host.tap("rl_close");
            assertTrue(host.current() instanceof AllOrdersBiddingModuleActivity);
            assertNotNull(host.screen(), host.find("Plumber #4"));

            // The stored request is pending, carries the 400 price and one photo, and lists two
            // actioned drivers.
            JsonObject order = order(host, 4);
            assertEquals("PENDING", order.get("status_slug").getAsString());
            assertEquals("400", order.getAsJsonObject("payment_detail").get("user_offer_price").getAsString());
            assertEquals("[\"work_image_one\"]", order.get("photos").toString());
            assertEquals(2, order.getAsJsonArray("actioned_drivers").size());
        }
    }

    @Test
    public void withManualBiddingTheChosenProviderGoesWithTheRequest() throws Exception {
        try (AppHost host = new AppHost()) {
            // With manual bidding, submit opens the provider list first. Backing out of it returns
            // to the form without sending anything.
            host.backend.config.getAsJsonObject("handyman_bidding").addProperty("handyman_manual_bidding", true);
            fillRequest(openRequest(host, "Plumber", "Tap repair"), "400").tap("submitbtn");
            assertTrue(host.current() instanceof ProfileListAdminPricingActivity);
            host.back();
            assertTrue(host.screen(), host.current() instanceof GenerateRequestActivity);
            assertNull(host.dialog());

            // Choosing a provider sends the request, and the stored request then names only that
            // provider.
            host.tap("submitbtn").tap("Imran Shaikh");
            assertNotNull(host.screen(), host.dialog());
            JsonObject order = order(host, 4);
            assertEquals(1, order.getAsJsonArray("actioned_drivers").size());
            assertEquals("Imran Shaikh", order.getAsJsonArray("actioned_drivers").get(0).getAsJsonObject().get("full_name").getAsString());
        }
    }

    @Test
    public void withoutUserBiddingNoPriceIsAskedOrSent() throws Exception {
        try (AppHost host = new AppHost()) {
            // Without user bidding, the price field and its label are gone. fillRequest is given
            // null so it types no price, and the stored offer price is JSON null.
            host.backend.config.getAsJsonObject("handyman_bidding").addProperty("user_bid_enable", false);
            openRequest(host, "Plumber", "Tap repair");
            assertNull(host.find("quotationEDT"));
            assertNull(host.find("text3"));
            fillRequest(host, null).tap("submitbtn");
            assertNotNull(host.screen(), host.dialog());
            assertTrue(order(host, 4).getAsJsonObject("payment_detail").get("user_offer_price").isJsonNull());

            // In the opened request no amount is shown and Ravi Kumar's offered price is hidden,
            // while Imran Shaikh's 450 still shows.
            host.tap("rl_close").tap("Plumber #4");
            assertNull(host.find("amount"));
            assertNull(host.screen(), SpeicifcOrderBiddingDetailsActivityTest.text(host, "Ravi Kumar", R.id.offeredPrice));
            assertEquals("450", SpeicifcOrderBiddingDetailsActivityTest.text(host, "Imran Shaikh", R.id.offeredPrice));
        }
    }
}
