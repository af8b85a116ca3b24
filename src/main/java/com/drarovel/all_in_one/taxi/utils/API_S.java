/*
 * Holds the app's server and map URLs and a parallel set of tag strings, all as constants with no
 * methods or state. Endpoints holds the full request URLs, with a nested DELIVERY group for the
 * delivery flow. Tags holds plain string labels that are separate from the URLs and are not built
 * from them. Every field of an interface is implicitly public, static and final, so callers read
 * the values straight from the nested types, such as API_S.Endpoints.CHECK_OUT.
 */
package com.drarovel.all_in_one.taxi.utils;

/**
 * The class has no fields or methods of its own and only nests the two constant interfaces, so
 * nothing here needs an instance or a set order of calls.
 */
public class API_S {
    public interface Endpoints {
        /**
         * As an interface member, DELIVERY is implicitly public and static, so its URLs are read
         * as API_S.Endpoints.DELIVERY.NAME. Most paths sit under /api/user/delivery, but
         * DELVIERY_CONFIRM uses /api/user/confirm/delivery.
         */
        interface DELIVERY {
            String CHECKOUT_DETAILS = "https://api.example/public/api/user/delivery/checkout-details";//  /api/user/delivery/checkout-details
            /**
             * Different from Endpoints.CHECK_OUT: this path is /api/user/delivery/checkout, while
             * CHECK_OUT is /api/user/checkout, so the two constants never point at the same route.
             */
            String CHECK_OUT_API = "https://api.example/public/api/user/delivery/checkout";//  /api/user/delivery/checkout
            String PRODUCT_LIST = "https://api.example/public/api/user/delivery/product-list";//  /api/user/delivery/product-list
            String STORE_DETAILS =  "https://api.example/public/api/user/delivery/checkout/store-drop-details";//  /api/user/delivery/checkout/store-drop-details
            String DELVIERY_CONFIRM = "https://api.example/public/api/user/confirm/delivery";//  /api/user/confirm/delivery
            /**
             * The path ends in delivery/vehicleType, while PACKAGE_LIST below ends in
             * delivery/homescreen. Go by the path rather than the field name when matching a
             * constant to a server route.
             */
            String CARRIER_LIST =  "https://api.example/public/api/user/delivery/vehicleType";//  /api/user/delivery/vehicleType
            String PACKAGE_LIST =  "https://api.example/public/api/user/delivery/homescreen";//  /api/user/delivery/homescreen
        } String GOOGLE_PLACE_MainAPICKER = "https://maps.googleapis.com/maps/api/place/autocomplete/json";

        String DEMO_LOGIN =  "https://api.example/public/api/user/demo-onboard";//  /api/user/demo-onboard
        String TRANZAK_PAY =  "https://api.example/public/api/user/tranzak/send-payment-request";//  /api/user/tranzak/send-payment-request
        String CANCEL_REASION =  "https://api.example/public/api/user/cancel-reasons";
        String TELEBIRR_PAY =  "https://api.example/public/api/user/generateTelebirrPayUrl";//  /api/user/generateTelebirrPayUrl
        String AZAMPAY_API =  "https://api.example/public/api/user/azampay/send-payment-request";//  /api/user/azampay/send-payment-request
        String AZAMPAY_PROVIDERS =  "https://api.example/public/api/user/azampay/providers-list";//  /api/user/azampay/providers-list
        /**
         * This is the only URL here that ends in "?", so a query string can be appended as is. For
         * example, appending "size=600x300" gives ".../staticmap?size=600x300".
         * GOOGLE_PLACE_MainAPICKER above has no "?", so a caller must add one before its
         * parameters.
         */
        String GOOGLE_STATIC_MAP_API = "https://maps.googleapis.com/maps/api/staticmap?" ;
        String RATE_CARD =  "https://api.example/public/api/user/pricecard";//  "/api/user/pricecard"
        String RATE_CARD_DELIVERY =  "https://api.example/public/api/user/pricecard-delivery";
        /**
         * Holds the same string as VIEW_CARS_AND_SERVICES_ESTIMATE further down, so the two fields
         * differ only by name and a request to either reaches /api/user/cars.
         */
        String VIEW_CARS_AND_SERVICES =  "https://api.example/public/api/user/cars";
        String CHECK_DROP_AREA_API =  "https://api.example/public/api/user/check-droplocation/area";//  "/api/user/check-droplocation/area"
        String OUTSTATION_DETAILS_API =  "https://api.example/public/api/user/outstation-details";//  "/api/user/outstation-details"
        String RENTAL_DETAILS_API =  "https://api.example/public/api/user/rental-cars";//  "/api/user/rental-cars"
        /**
         * One of three URLs that sit directly under /public/api rather than /public/api/user,
         * along with GOOGLE_MATRIX and CHECK_STATUS.
         */
        String PAYMENT_KEYS =  "https://api.example/public/api/payment-gateway-list";//  "/api/payment-gateway-list"
        String SEND_STRIPE_TOKEN =  "https://api.example/public/api/user/save-card";
        String SET_PAYMENT_OPTIONS_API =  "https://api.example/public/api/user/checkout-payment";//  "/api/user/checkout-payment"
        String VIEW_PAYMENT_OPTIONS_API =  "https://api.example/public/api/user/payment-option";//  "/api/user/payment-option"
        /**
         * Confirms a booking at /api/user/confirm, which is separate from
         * DELIVERY.DELVIERY_CONFIRM at /api/user/confirm/delivery.
         */
        String CONFIRM_BOOKING =  "https://api.example/public/api/user/confirm";//  "/api/user/confirm"
        String CHECK_OUT =  "https://api.example/public/api/user/checkout";//  "/api/user/checkout"
        String APPLY_COUPON =  "https://api.example/public/api/user/checkout/apply-promo";//  "/api/user/checkout/apply-promo"
        String REMOVE_APPLY_CODE =  "https://api.example/public/api/user/checkout/remove-promo";//  "/api/user/checkout/remove-promo"
        String CANCEL_RIDE =  "https://api.example/public/api/user/booking/cancel";//  "/api/user/booking/cancel"
        String TRACK_RIDE =  "https://api.example/public/api/user/booking/tracking";//  "api/user/booking/tracking"
        String SOS_REQUEST =  "https://api.example/public/api/user/sos/request";//  "api/user/sos/request"
        String SEND_CHAT_MESSAGE =  "https://api.example/public/api/user/chat/send_message";//  "api/user/chat/send_message"
        String VIEW_CHAT =  "https://api.example/public/api/user/chat";//  "api/user/chat"
        String VIEW_CHAT_STORE =  "https://api.example/public/api/user/chat/store_and_user";//  "api/user/chat/store_and_user"
        String SEND_MESSAGE_TO_STORE =  "https://api.example/public/api/user/chat/send_message_to_store";//  "api/user/chat/send_message_to_store"
        /**
         * Despite the name, this points at the app's own host under /api/map-load and not at a
         * maps.googleapis.com address.
         */
        String GOOGLE_MATRIX =  "https://api.example/public/api/map-load";//  "/api/map-load"
        String TRIP_HISTORY_ACTIVE =  "https://api.example/public/api/user/booking/history/active";//  "/api/user/booking/history/active"
        /**
         * The path /api/user/booking/history is a prefix of both TRIP_HISTORY_ACTIVE
         * (/history/active) and TRIP_SPECIFIC_DETAIL (/history/detail), so only a full string
         * comparison tells these three URLs apart.
         */
        String TRIP_HISTORY_PAST =  "https://api.example/public/api/user/booking/history";//  "/api/user/booking/history"
        String TRIP_SPECIFIC_DETAIL =  "https://api.example/public/api/user/booking/history/detail";//  "api/user/booking/history/detail"
        String ACTIVE_RIDE =  "https://api.example/public/api/user/booking/active";//  "/api/user/booking/active"
        String DRIVERS =  "https://api.example/public/api/user/driver";//  "/api/user/driver"
        String VIEW_CARS_AND_SERVICES_ESTIMATE =  "https://api.example/public/api/user/cars";//  "/api/user/cars"
        String VIEW_CARDS =  "https://api.example/public/api/user/cards";//  "/api/user/cards"
        String MAKE_PAYMENT =  "https://api.example/public/api/user/booking/make-payment";
        String MAKE_PAYMENT_WITH_CARD =  "https://api.example/public/api/user/card/make-payment";
        String SELECT_PAYMENT =  "https://api.example/public/api/user/payment";
        String RIDE_INFO =  "https://api.example/public/api/user/booking/details";//  "api/user/booking/details"
        String DELETE_CARD =  "https://api.example/public/api/user/card/delete";//  "api/user/card/delete"
        String ADD_CHILD =  "https://api.example/public/api/user/AddFamilyMember";//  "api/user/AddFamilyMember"
        String DELETE_CHILD =  "https://api.example/public/api/user/DeleteFamilyMember";//  "api/user/DeleteFamilyMember"
        String ADD_PARAM_FUNC =  "https://api.example/public/api/user/checkout-additional-info";//  "api/user/checkout-additional-info"
        String CHILD_DETAIL =  "https://api.example/public/api/user/ListFamilyMember";//  "api/user/ListFamilyMember"
        String ADD_FAVOURITE_LOCATION =  "https://api.example/public/api/user/add-favourite-location";//  "api/user/add-favourite-location"
        String ADD_FAVOURITE_DRIVER =  "https://api.example/public/api/user/favourite-driver";//  "api/user/favourite-driver"
        String VIEW_FAVOURITE_DRIVER =  "https://api.example/public/api/user/favourite/drivers";//  "api/user/favourite/drivers"
        String DELETE_FAVOURITE_DRIVER =  "https://api.example/public/api/user/favourite/delete";//  "api/user/favourite/delete"
        String RATE_DRIVER =  "https://api.example/public/api/user/rate-to-driver";//  "api/user/rate-to-driver"
        String TIP_AMOUNT =  "https://api.example/public/api/user/add-tip";//  "api/user/add-tip"
        String AUTO_CANCEL =  "https://api.example/public/api/user/booking/autocancel";//  "api/user/booking/autocancel"
        String TRANSFER_AMOUNT = "https://api.example/public/api/user/YoPaymentRequest";
        /**
         * Holds the same URL as VIEW_FAVOURITE_DRIVER. FAV_DRIVER_CHECKOUT on the next line uses
         * the different single-segment path /api/user/favouritedrivers.
         */
        String FAV_DRIVER =  "https://api.example/public/api/user/favourite/drivers";//  "api/user/favourite/drivers"
        String FAV_DRIVER_CHECKOUT =  "https://api.example/public/api/user/favouritedrivers";//  "api/user/favouritedrivers"


        String HOME_SCREEN_DRIVERS =  "https://api.example/public/api/user/homescree/driver";//  "api/user/homescree/driver"
        String SAVECARD_TELR =  "https://api.example/public/api/user/telr-save-card";//  /api/user/telr-save-card
        String ONLINE_PAYMENT_WALLET =  "https://api.example/public/api/user/online/make-payment";//  "api/user/online/make-payment"
        String PAYRIFF =  "https://api.example/public/api/user/payriff/create-order";//  "api/user/payriff/create-order"
        String PAYRIFF_SAVE_CARD =  "https://api.example/public/api/user/payriff/save-card-order";//  "api/user/payriff/save-card-order"
        String PAYRIFF_ADD_MONEY =  "https://api.example/public/api/user/payriff/check-payment";//  "api/user/payriff/check-payment"
        String AREA =  "https://api.example/public/api/user/areas";//  "api/user/areas"
        String PAYPAL_WEBVIEW = "https://api.example/public/api/user/paypal";
        String Payment_change =  "https://api.example/public/api/user/changePaymentOption";
        String DPO_VERIFICATION =  "https://api.example/public/api/user/verifymobileMoneyDPO";
        String DPO_CREATE_URL =  "https://api.example/public/api/user/createTransDPO";
        String TAP_PAYMENT =  "https://api.example/public/api/user/tap/generate-save-card-url";
        String TAP_MONEY_PAYMENT =  "https://api.example/public/api/user/tap/generate-payment-url";
        String REDEEM_REWARDS =  "https://api.example/public/api/user/redeem-reward-points";
        String SERFINSA_API =  "https://api.example/public/api/user/serfinsa/make-payment";
        String SAVE_ADDRESS =  "https://api.example/public/api/user/add-address";
        String CHANGE_ADDRESS =  "https://api.example/public/api/user/booking/change_address";
        String GET_ADDRESS =  "https://api.example/public/api/user/get-address";
        String CHECK_RADIUS =  "https://api.example/public/api/user/increaseRideRequestArea";
        String RECEIPT =  "https://api.example/public/api/user/receipt";
        String CUSTOMER_SUPPORT =  "https://api.example/public/api/user/customer_support";
        String SEND_INVOVE =  "https://api.example/public/api/user/booking/invoice";

        /**
         * Sits under /public/api rather than /public/api/user, the same way as PAYMENT_KEYS and
         * GOOGLE_MATRIX.
         */
        String CHECK_STATUS= "https://api.example/public/api/check-booking-status";
        String CANCEL_BIDDING= "https://api.example/public/api/user/handyman/bidding/cancel-or-delete-order";
        String NGENIUS= "https://api.example/public/api/user/n-genius/generate-payment-url";
        String NGENIUSstatus= "https://api.example/public/api/user/n-genius/check-payment-status";
        String yoco= "https://api.example/public/api/user/yoco-payment";
        /**
         * Three separate status URLs exist: this one under online/payment-status, NGENIUSstatus
         * under n-genius/check-payment-status, and BILLBOXpayment_status under
         * check-payment-status directly below /api/user. A status check has to use the constant
         * that matches the flow it started.
         */
        String PAYMENTSTATUS= "https://api.example/public/api/user/online/payment-status";
        String generate_ihela_url	= "https://api.example/public/api/user/generate-ihela-url";
        String GET_BANKLIST	= "https://api.example/public/api/user/get-bank-list";
        String BILLBOXprocess	= "https://api.example/public/api/user/process-payment";
        String BILLBOXINVOICE	= "https://api.example/public/api/user/create-invoice";
        String BILLBOXpayment_status	= "https://api.example/public/api/user/check-payment-status";
        String BILLBOXLIST	= "https://api.example/public/api/user/get-payment-option-list";
        String MOMO_PAY	= "https://api.example/public/api/user/momopay/make-payment";
        String MPESA_ADD_MONEY	= "https://api.example/public/api/user/mpessaAddmoney";
        /**
         * Like GOOGLE_MATRIX, this goes to the app's own host under /api/user/direction-data and
         * not to a Google address.
         */
        String POLYLINE_API	= "https://api.example/public/api/user/direction-data";
        String PEACH_PAYMENT_CHECKOUT	= "https://api.example/public/api/user/peach/PaymentCheckout";
        String PEACH_PAYMENT_SAVE_CARD	= "https://api.example/public/api/user/peach/SaveCardCheckout";
        String GET_STORE_VIEW	= "https://api.example/public/api/user/get-favourite-business-segment";
        String FAV_STORE	= "https://api.example/public/api/user/favourite-business-segment";

        /**
         * The three grocery URLs share the /api/user/grocery prefix and have tags of the same
         * names in Tags.
         */
        String GROCERY_SUB_CATEGORY = "https://api.example/public/api/user/grocery/get-sub-category";
        String GROCERY_HOME_SCREEN = "https://api.example/public/api/user/grocery/home-screen";
        String GROCERY_CATEGORY_PRODUCTS = "https://api.example/public/api/user/grocery/category-products";
    }



    /**
     * Each value is a plain string, mostly the field name written in upper case, and none contains
     * a URL. The casing of the values varies, so code that compares tags has to use these
     * constants rather than retype the text.
     */
    public interface Tags {
        String PRODUCT_LIST= "PRODUCT_LIST";
        String DELIVERY_CHECK_OUT_API = "DELIVERY_CHECK_OUT_API";
        String CHECK_DROP_AREA ="CHECK_DROP_AREA";
        String CARIER_LIST_API = "CARIER_LIST_API";
        String PACKAGE_LIST_API = "PACKAGE_LIST_API";
        String CHECKOUT_DETAILS= "CHECKOUT_DETAILS";
        String RATE_CARD_DELIVERY= "RATE_CARD_DELIVERY";
        /**
         * Some values are lower case and do not repeat the field name: PAYMENT_CHANGE holds
         * "payment_change" and TIP_AMOUNT holds "tip_amount".
         */
        String PAYMENT_CHANGE= "payment_change";
        String STORE_DETAILS= "STORE_DETAILS";
        String TIP_AMOUNT= "tip_amount";
        String CANCEL_BIDDING= "CANCEL_BIDDING";



        String TELEBIRR_PAY = "TELEBIRR_PAY";
        String TRANZAK = "TRANZAK";
        String MAKE_PAYMENT = "MAKE_PAYMENT";
        String MPESA_ADD_MONEY="MPESA_ADD_MONEY";
        String AZAMPAY ="AZAMPAY";
        String SERFINSA = "SERFINSA";
        String AZAMPAY_PROVIDERS ="AZAMPAY_PROVIDERS";
        String RATE_CARD = "RATE_CARD";
        String VIEW_CARS_AND_SERVICES = "VIEW_CARS_AND_SERVICES";
        String ADD_FAVOURITE_DRIVER = "ADD_FAVOURITE_DRIVER";
        String ADD_FAVOURITE_LOCATION = "ADD_FAVOURITE_LOCATION";
        String ADD_CHILD = "ADD_CHILD";
        /**
         * This is the only value here that contains a space, "DELETE CHILD", so it is not equal to
         * the string "DELETE_CHILD".
         */
        String DELETE_CHILD = "DELETE CHILD";
        String AREA = "AREA";
        String VIEW_CARS_AND_SERVICES_ESTIMATE = "VIEW_CARS_AND_SERVICES_ESTIMATE";
        /**
         * These two tags have no Endpoints field of the same name; Endpoints has a single
         * CHECK_OUT URL for the ride checkout path.
         */
        String CHECK_OUT_RIDE_NOW = "CHECK_OUT_RIDE_NOW";
        String CHECK_OUT_RIDE_LATER = "CHECK_OUT_RIDE_LATER";
        String OUTSTAION_RIDE_DETAILS = "OUTSTAION_RIDE_DETAILS";
        String RENTAL_DETAILS = "RENTAL_DETAILS";
        String VIEW_PAYMENT_OPTIONS = "VIEW_PAYMENT_OPTIONS";
        String CHEC = "ADD_FAVOURITE_LOCATION";
        /**
         * The value "CHILD_DETAILS" ends in an S that the field name lacks, so the literal and the
         * field name differ.
         */
        String CHILD_DETAIL = "CHILD_DETAILS";
        String SEND_STRIPE_TOKEN = "SEND_STRIPE_TOKEN";
        String GET_PAYMENT_KEYS = "GET_PAYMENT_KEYS";
        String SET_PAYMENT_OPTION = "SET_PAYMENT_OPTION";
        String SELECT_PAYMENT = "SELECT_PAYMENT";
        String CONFIRM_BOOKING = "CONFIRM_BOOKING";
        /**
         * The value is mixed case, "Checkout_fav_driver", unlike the upper-case field name. An
         * exact comparison must use this constant.
         */
        String CHECKOUT_FAV_DRIVER = "Checkout_fav_driver";
        String RIDE_INFO = "RIDE_INFO";
        String CHECK_RADIUS = "CHECK_RADIUS";
        String ACTIVE_RIDE = "ACTIVE_RIDE";
        String DRIVERS = "DRIVERS";
        String APPLY_COUPON = "APPLY_COUPON";
        String REMOVE_APPLY_CODE = "REMOVE_APPLY_CODE";
        String ADD_PARAM_FUNC = "ADD_PARAM_FUNC";
        String CANCEL_RIDE = "CANCEL_RIDE";
        String TRACK_RIDE = "TRACK_RIDE";
        String VIEW_CHAT = "VIEW_CHAT";
        String VIEW_CHAT_STORE ="VIEW_CHAT_STORE";
        String SEND_CHAT_MESSAGE = "SEND_CHAT_MESSAGE";
        String SEND_MESSAGE_TO_STORE = "SEND_MESSAGE_TO_STORE";
        String TRIP_SPECIFIC_DETAIL = "TRIP_SPECIFIC_DETAIL";
        String TRIP_HISTORY_ACTIVE = "TRIP_HISTORY_ACTIVE";
        String TRIP_HISTORY_PAST = "TRIP_HISTORY_PAST";
        String GOOGLE_MATRIX = "GOOGLE_MATRIX";
        String VIEW_CARDS = "VIEW_CARDS";
        String MAKE_PAYMENT_WITH_CARD = "MAKE_PAYMENT_WITH_CARD";
        String DELETE_CARD = "DELETE_CARD";
        String SOS_REQUEST = "SOS_REQUEST";
        String CANCEL_REASION = "CANCEL_REASION";
        String DELETE_FAVOURITE_DRIVER = "DELETE_FAVOURITE_DRIVER";
        String CHANGE_ADDRESS = "CHANGE_ADDRESS";
        String AUTO_CANCEL = "AUTO_CANCEL";
        String VIEW_FAVOURITE_DRIVER = "VIEW_FAVOURITE_DRIVER";
        String RATE_DRIVER = "RATE_DRIVER";
        String GROCERY_SUB_CATEGORY = "GROCERY_SUB_CATEGORY";
        String GROCERY_HOME_SCREEN = "GROCERY_HOME_SCREEN";
        String GROCERY_CATEGORY_PRODUCTS = "GROCERY_CATEGORY_PRODUCTS";
        String HOME_SCREEN_DRIVERS = "HOME_SCREEN_DRIVERS";
        String TRANSFER_AMOUNT = "TRANSFER_AMOUNT";
        String ONLINE_PAYMENT_WALLET = "ONLINE_PAYMENT_WALLET";
        /**
         * The value is shorter than the field name and drops the _WEBVIEW suffix. PAYPAL_WEBVIEW
         * below is built the same way, and neither value equals its field name.
         */
        String PAYSTACK_WEBVIEW = "PAYSTACK";
        String PAYRIFF = "PAYRIFF";
        String SAVECARD_TELR = "SAVECARD_TELR";
        String PAYRIFF_SAVE_CARD = "PAYRIFF_SAVE_CARD";
        String PAYRIFF_ADD_MONEY ="PAYRIFF_ADD_MONEY";
        String PAYPAL_WEBVIEW = "PAYPAL";
        String DPO_CREATE_URL = "DPO_CREATE_URL";
        String DPO_VERIFICATION ="DPO_VERIFICATION";
        String TAP_PAYMENT = "TAP_PAYMENT";
        String TAP_MONEY_PAYMENT ="TAP_MONEY_PAYMENT";
        /**
         * Named differently from the matching URL constant Endpoints.GOOGLE_PLACE_MainAPICKER, so
         * the two cannot be paired by name alone.
         */
        String GOOGLE_PLACE_PICKER = "GOOGLE_PLACE_PICKER";
        String REDEEM_REWARDS = "REDEEM_REWARDS";
        String SEND_INVOVE = "SEND_INVOVE";
        String SAVE_ADDRESS = "SAVE_ADDRESS";
        String GET_ADDRESS = "GET_ADDRESS";
        String CUSTOMER_SUPPORT = "CUSTOMER_SUPPORT";
        String RECEIPT = "RECEIPT";
        String CHECK_STATUS= "CHECK_STATUS";
        /**
         * From here on, the mixed-case values match their field names exactly, as in
         * "NGENIUSstatus" and "generate_ihela_url".
         */
        String NGENIUSstatus= "NGENIUSstatus";
        String NGENIUS= "NGENIUS";
        String PAYMENTSTATUS= "PAYMENTSTATUS";
        String generate_ihela_url="generate_ihela_url";
        String GET_BANKLIST="GET_BANKLIST";
        String BILLBOXpayment_status="BILLBOXpayment_status";
        String BILLBOXINVOICE="BILLBOXINVOICE";
        String BILLBOXLIST="BILLBOXLIST";
        String BILLBOXprocess="BILLBOXprocess";
        String FAV_STORE="FAV_STORE";
        String GET_STORE_VIEW="GET_STORE_VIEW";
        String MOMO_PAY="MOMO_PAY";
        String POLYLINE_API="POLYLINE_API";
        String PEACH_PAYMENT_CHECKOUT="PEACH_PAYMENT_CHECKOUT";
        String PEACH_PAYMENT_SAVE_CARD="PEACH_PAYMENT_SAVE_CARD";
    }
}
