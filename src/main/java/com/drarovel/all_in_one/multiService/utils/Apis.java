/*
 * Holds fixed string constants, grouped into three nested interfaces that have no methods and no
 * state beyond these values. Tags holds short identifiers, most spelled the same as their constant
 * name. EndPoints holds full request URLs, most of them under one backend base address. Many names
 * appear in both groups, so a tag and its URL can usually be found by the same name. keys holds
 * further short names, such as payment key field names, social-login fields and location fields.
 * Every field is implicitly public, static and final, so callers read the values directly and none
 * can be reassigned at run time.
 */
package com.drarovel.all_in_one.multiService.utils;

/**
 * The outer class has no fields or methods of its own and acts only as a namespace, so constants
 * are referenced as Apis.Tags.LOGIN, Apis.EndPoints.LOGIN and so on.
 */
public class Apis {

    /**
     * Because these are plain Strings, any comparison by equals is exact and case-sensitive, so a
     * value such as Google below does not match GOOGLE. Keep each value distinct, since two tags
     * with the same text would compare equal and could not be told apart.
     */
    public interface Tags {
        /**
         * Unlike most tags, this value is lower-case. It matches the EndPoints field
         * terms_and_conditions by name, while that URL's path ends in updateTerms.
         */
        String TERMS_AND_CONDITIONS = "terms_and_conditions";
        String REGISTER = "REGISTER";
        String LOGIN = "LOGIN";
        String SOCIAL_REGISTER = "SOCIAL_REGISTER";
        String SOCIAL_LOGIN = "SOCIAL_LOGIN";
        String LOGOUT = "LOGOUT";
        String GET_USER_DETAILS = "GET_USER_DETAILS";
        String FORGOT_PASSWORD = "FORGOT_PASSWORD";
        String OTP = "OTP";
        String VALIDATION_API = "VALIDATION_API";
        String CHANGE_PASSWORD = "CHANGE_PASSWORD";
        String LOGIN_WITH_OTP = "LOGIN_WITH_OTP";
        String VALIDATE_OTP = "VALIDATE_OTP";
        String EDIT_PROFILE = "EDIT_PROFILE";
        String GOOGLE_PLACE_PICKER = "GOOGLE_PLACE_PICKER";
        String ADD_REMOVE_FAV = "ADD_REMOVE_FAV";
        String FAV_LIST = "FAV_LIST";
        String SUB_SERVICE_API = "SUB_SERVICE_API";
        String CREATE_BIDDING = "CREATE_BIDDING";
        /**
         * The EndPoints constant for orders is spelled GETORDERS, with no underscore, so a search
         * for this exact name will not find the URL.
         */
        String GET_ORDERS = "GET_ORDERS";
        String GET_BIDDING_DETAILS = "GET_BIDDING_DETAILS";
        String ACCEPT_BIDDING_ORDER = "ACCEPT_BIDDING_ORDER";
        String REJECT_BIDDING_ORDER = "REJECT_BIDDING_ORDER";
        String PRODUCT_DETAILS = "PRODUCT_DETAILS";
        String COUNTRY_LIST = "COUNTRY_LIST";
        String SEARCH_API = "SEARCH_API";
        /**
         * The EndPoints URL for this is named MULTISERVICE_API, with no underscore between MULTI
         * and SERVICE.
         */
        String MULTI_SERVICE_API = "MULTI_SERVICE_API";
        String WEBXPAY = "WEBXPAY";
        String GET_PAYMENT_KEYS = "GET_PAYMENT_KEYS";
        String PAGO_SAVECARD = "PAGO_SAVECARD";
        String PAYMENTSTATUS = "PAYMENTSTATUS";
        String ONLINE_PAYMENT_WALLET = "ONLINE_PAYMENT_WALLET";
        String PAYRIFF_ADD_MONEY = "PAYRIFF_ADD_MONEY";
        /**
         * GOOGLE and FACEBOOK have no EndPoints counterpart. Unlike their names, their values are
         * not upper-case: they are Google and facebook.
         */
        String GOOGLE = "Google";
        String FACEBOOK = "facebook";
        String CMS_PAGES = "CMS_PAGES";
        String USER_DETAILS = "USER_DETAILS";
        String CHECK_STATUS = "CHECK_STATUS";
        /**
         * The URL for documents is EndPoints.USER_DOCUMENT rather than a field named DOCUMENT.
         */
        String DOCUMENT = "DOCUMENT";
        String UPLOAD_DOCUMENT = "UPLOAD_DOCUMENT";
        String OTP_MOOV_MONEY = "OTP_MOOV_MONEY";
        /**
         * The word order differs in EndPoints, where the corresponding URL is named
         * VERIFY_OTP_MOOV_MONEY.
         */
        String MOOV_MONEY_VERIFY_OTP = "MOOV_MONEY_VERIFY_OTP";
        String OTP_ORANGE_MONEY = "OTP_ORANGE_MONEY";
        String illiocash = "illiocash";
        String illiocash_verify = "illiocash_verify";
        /**
         * Has no EndPoints entry of its own; the nearest wallet URL is WALLET_BALANCE, which
         * points at the wallet transaction path.
         */
        String LOAD_MORE_TRANSACTION = "LOAD_MORE_TRANSACTION";
        String SEND_AMOUNT = "SEND_AMOUNT";
        String ADD_MONEY_IN_WALLET = "ADD_MONEY_IN_WALLET";
        String WALLET_BALANCE = "WALLET_BALANCE";
        String SEND_STRIPE_TOKEN = "SEND_STRIPE_TOKEN";
        String VIEW_CARDS = "VIEW_CARDS";
        String REVERSE_GEOCODE = "REVERSE_GEOCODE";
        String VIEW_ADDRESS = "VIEW_ADDRESS";
        String GOOGLE_PLACE_ID_RESPONSE = "GOOGLE_PLACE_ID_RESPONSE";
        String APP_CONFIGURATIONS = "APP_CONFIGURATIONS";
        String SMART_PAY_NUMBER_CHECK = "SMART_PAY_NUMBER_CHECK";
        String SMART_PAY_PAYMENT = "SMART_PAY_PAYMENT";
        String DELETE_CARD = "DELETE_CARD";
        String BOOKING_MAKE_PAYMENT = "BOOKING_MAKE_PAYMENT";
        String MAKE_PAYMENT_WITH_CARD = "MAKE_PAYMENT_WITH_CARD";
        String VIEW_FAVOURITE_LOCATION = "VIEW_FAVOURITE_LOCATION";
        String DELETE_FAVORITE_LOCATION = "DELETE_FAVORITE_LOCATION";
        String EMERGENCY_CONTACT_LIST = "EMERGENCY_CONTACT_LIST";
        String SMART_PAY_REGISTER = "SMART_PAY_REGISTER";
        String REFER_AND_EARN = "REFER_AND_EARN";
        String PREVIEW_LOGIN = "PREVIEW_LOGIN";
        String REWARD_HISTORY = "REWARD_HISTORY";
        String REEDEM_REWARD_POINTS = "REEDEM_REWARD_POINTS";
        String DEMO_LOGIN = "DEMO_LOGIN";
        String ADD_EMERGENCY_CONTACT = "ADD_EMERGENCY_CONTACT";
        String DELETE_EMERGENCY_CONTACT = "DELETE_EMERGENCY_CONTACT";
        String ACCOUNT_DELETE = "ACCOUNT_DELETE";
        String orangemoneypayment = "orangemoneypayment";
        /**
         * The constant name says checksum, but its value is just Paytm; the EndPoints field with
         * that name is Paytm_checksum.
         */
        String PAYTM_CHECKSUM = "Paytm";
        String GET_NETWORKS = "GET_NETWORKS";
        String DEBIT_API = "DEBIT_API";
        String ENQUIRE_API = "ENQUIRE_API";
        String PROXYPAY = "PROXYPAY";
        String AMOLE_OTP = "AMOLE_OTP";
        String Orange_payout = "Orange_payout";
        /**
         * Lower-case tag whose EndPoints counterpart by letters is WP, in upper case.
         */
        String wp = "wp";
        String MERCADO_PREFRENCE_ID = "MERCADO_PREFRENCE_ID";
        String PROMOTIONAL_NOTIFICATION = "PROMOTIONAL_NOTIFICATION";

        /**
         * The same text SENANGPAY_TOKEN is also a field value in keys, so those two constants
         * compare equal even though they sit in different groups.
         */
        String SENANGPAY_TOKEN = "SENANGPAY_TOKEN";
        String SENANGPAY_PAYMENT = "SENANGPAY_PAYMENT";

        String interswitch = "interswitch";
        String interswitchconfirmation = "interswitchconfirmation";

        /**
         * Unlike every other tag, this holds a full URL, identical to EndPoints.SET_STRING.
         * Changing one without the other makes them differ.
         */
        String SET_STRING = "https://backend.example/public/api/user/getString";
        String FLUTTERWAVE = "FLUTTERWAVE";
        String CCVENUE = "CCVENUE";
    }

    /**
     * Each URL is written out in full, so moving the backend to another host means editing every
     * entry here; there is no shared base constant. Most paths start with /public/api/user/, while
     * a few, such as ccvenue, GET_PAYMENT_KEYS, COUNTRY_LIST, PREVIEW_LOGIN and the two Senangpay
     * entries, sit directly under /public/api/.
     */
    public interface EndPoints {

        String ccvenue = "https://backend.example/public/api/ccavenue-config";
        String MULTISERVICE_API = "https://backend.example/public/api/user/segments";
        String REGISTER = "https://backend.example/public/api/user/normal-reg";
        String SOCIAL_REGISTER = "https://backend.example/public/api/user/social-reg";
        String LOGIN = "https://backend.example/public/api/user/on-board";
        String SOCIAL_LOGIN = "https://backend.example/public/api/user/social-on-board";
        String LOGOUT = "https://backend.example/public/api/user/logout";
        String VALIDATION_API = "https://backend.example/public/api/user/validate-data";
        String FORGOT_PASSWORD = "https://backend.example/public/api/user/forgotpassword";
        String OTP = "https://backend.example/public/api/user/otp";
        String GET_USER_DETAILS = "https://backend.example/public/api/user/check-user";
        String CHANGE_PASSWORD = "https://backend.example/public/api/user/change-password";
        String LOGIN_WITH_OTP = "https://backend.example/public/api/user/login/otp";
        String VALIDATE_OTP = "https://backend.example/public/api/user/hub2/validate-otp";
        String EDIT_PROFILE = "https://backend.example/public/api/user/edit-profile";
        String GET_PAYMENT_KEYS = "https://backend.example/public/api/payment-gateway-list";
        String ADD_REMOVE_FAV = "https://backend.example/public/api/user/grocery/add-remove-favourite-product";
        String SUB_SERVICE_API = "https://backend.example/public/api/user/handyman/get-categories";
        String CREATE_BIDDING = "https://backend.example/public/api/user/handyman/bidding/create-order";
        String GETORDERS = "https://backend.example/public/api/user/handyman/bidding/get-orders";
        String GET_BIDDING_DETAILS = "https://backend.example/public/api/user/handyman/bidding/get-order-detail";
        String ACCEPT_BIDDING_ORDER = "https://backend.example/public/api/user/handyman/bidding/accept-order";
        String REJECT_BIDDING_ORDER = "https://backend.example/public/api/user/handyman/bidding/cancel-or-delete-order";
        String FAV_LIST = "https://backend.example/public/api/user/grocery/favourite-products";
        String PRODUCT_DETAILS = "https://backend.example/public/api/user/grocery/product";
        String COUNTRY_LIST = "https://backend.example/public/api/country-list";
        String SEARCH_API = "https://backend.example/public/api/user/search-store-products";
        String WEBXPAY = "https://backend.example/public/api/user/webxpay/make-payment/user";
        String PAGO_SAVECARD = "https://backend.example/public/api/user/pagoplux/save-card-web-view";
        String PAYMENTSTATUS = "https://backend.example/public/api/user/online/payment-status";
        String ONLINE_PAYMENT_WALLET = "https://backend.example/public/api/user/online/make-payment";
        String PAYRIFF_ADD_MONEY = "https://backend.example/public/api/user/payriff/check-payment";
        String terms_and_conditions = "https://backend.example/public/api/user/updateTerms";
        String USER_DETAILS = "https://backend.example/public/api/user/UserDetail";
        String CHECK_STATUS = "https://backend.example/public/api/user/uniwallet/check-request";
        String USER_DOCUMENT = "https://backend.example/public/api/user/userDocList";
        String UPLOAD_DOCUMENT = "https://backend.example/public/api/user/userDocSave";
        String OTP_MOOV_MONEY = "https://backend.example/public/api/user/moov-money/send-verify-otp";
        String VERIFY_OTP_MOOV_MONEY = "https://backend.example/public/api/user/moov-money/send-verify-otp";
        String OTP_ORANGE_MONEY = "https://backend.example/public/api/user/orange-money-push";
        String illiocash_verify = "https://backend.example/public/api/user/illicocash/payment/confirm";
        String SEND_AMOUNT = "https://backend.example/public/api/user/transfer-money";
        String illiocash = "https://backend.example/public/api/user/illicocash/payment";
        String ADD_MONEY_IN_WALLET = "https://backend.example/public/api/user/wallet/addMoney";
        String WALLET_BALANCE = "https://backend.example/public/api/user/wallet/transaction";
        String SEND_STRIPE_TOKEN = "https://backend.example/public/api/user/save-card";
        String VIEW_CARDS = "https://backend.example/public/api/user/cards";
        String REVERSE_GEOCODE = "https://backend.example/public/api/user/location";
        String VIEW_ADDRESS = "https://backend.example/public/api/user/get-address";
        /**
         * Ends in placeid= with nothing after it, so the caller appends the place id directly. For
         * example, appending abc123 yields details/json?placeid=abc123. Any further parameters
         * must then be joined with an ampersand, not a question mark.
         */
        String GOOGLE_PLACE_ID_RESPONSE = "https://maps.googleapis.com/maps/api/place/details/json?placeid=";
        /**
         * Has no query string of its own, so the first parameter added must begin with a question
         * mark and later ones with an ampersand. This and the place-details URL above are the only
         * entries not on the backend host.
         */
        String GOOGLE_PLACE_PICKER = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
        String APP_CONFIGURATIONS = "https://backend.example/public/api/user/configuration";
        String SMART_PAY_NUMBER_CHECK = "https://backend.example/public/api/user/smart-pay/check-user-driver";
        String SMART_PAY_PAYMENT = "https://backend.example/public/api/user/smart-pay/make-payment";
        String DELETE_CARD = "https://backend.example/public/api/user/card/delete";
        String BOOKING_MAKE_PAYMENT = "https://backend.example/public/api/user/booking/make-payment";
        String MAKE_PAYMENT_WITH_CARD = "https://backend.example/public/api/user/card/make-payment";
        String VIEW_FAVOURITE_LOCATION = "https://backend.example/public/api/user/get-favourite-location";
        String DELETE_FAVORITE_LOCATION = "https://backend.example/public/api/user/delete-address";
        /**
         * This entry and the add and delete emergency-contact entries below all share the
         * /user/sos path. Add appends /create, and delete appends its own further segment.
         */
        String EMERGENCY_CONTACT_LIST= "https://backend.example/public/api/user/sos";
        String SMART_PAY_REGISTER = "https://backend.example/public/api/user/smart-pay/register";
        String REFER_AND_EARN = "https://backend.example/public/api/user/refer";
        /**
         * Named for a preview login, but its path is get-secret-keys, and it sits outside /user/.
         */
        String  PREVIEW_LOGIN = "https://backend.example/public/api/get-secret-keys";
        String REWARD_HISTORY = "https://backend.example/public/api/user/reward-history";
        String REEDEM_REWARD_POINTS = "https://backend.example/public/api/user/redeem-reward-point";
        String DEMO_LOGIN = "https://backend.example/public/api/user/demo-onboard";
        String ADD_EMERGENCY_CONTACT = "https://backend.example/public/api/user/sos/create";
        String DELETE_EMERGENCY_CONTACT = "https://backend.example/public/api/user/sos/distory";
        String ACCOUNT_DELETE = "https://backend.example/public/api/user/account-delete";
        String orangemoneypayment = "https://backend.example/public/api/user/orange-money-payment";
        String Paytm_checksum = "https://backend.example/public/api/user/paytmchecksum";
        String interswitch = "https://backend.example/public/api/user/interswitch/payment-initiate/user";
        String interswitchconfirmation = "https://backend.example/public/api/user/interswitch/payment-confirmation/user";
        String GET_NETWORKS = "https://backend.example/public/api/user/uniwallet/get-networks";
        String DEBIT_API = "https://backend.example/public/api/user/uniwallet/debit-request";
        String ENQUIRE_API = "https://backend.example/public/api/user/uniwallet/name-enquiry";
        String AMOLE_OTP = "https://backend.example/public/api/user/amole/otp/generate";
        String Orange_payout = "https://backend.example/public/api/user/orange-money-payout";
        String Senangpay_token = "https://backend.example/public/api/senangpay_token ";
        String Senangpay_payment = "https://backend.example/public/api/senangpay-pay";
        String WP = "https://backend.example/public/api/user/wave-payout";
        String MERCADO_PREFRENCE_ID = "https://backend.example/public/api/user/creatPrefId";
        String PROMOTIONAL_NOTIFICATION = "https://backend.example/public/api/user/promotion/notification";
        String PROXYPAY = "https://backend.example/public/api/user/proxy_pay/initiate_transaction";

        String SET_STRING = "https://backend.example/public/api/user/getString";
        String FLUTTERWAVE = "https://backend.example/public/api/user/flutterwavePaymentRequest";

    }
    /**
     * The values mix styles: the first three are camel-case or lower-case words, while the rest
     * repeat their constant name in upper case. Any lookup made with one of these strings must use
     * the exact text, so changing a value changes which entry every user of that constant reads or
     * writes.
     */
    public interface keys {
        /**
         * These hold only the names publicKey and secretKey, not key material.
         */
        String PUBLIC_KEY = "publicKey";
        String SECRET_KEY = "secretKey";
        String TERMS_CONDITION = "termscondition";
        /**
         * The four SOCIAL_ keys are separate from the SOCIAL_REGISTER and SOCIAL_LOGIN tags and
         * share no text with them.
         */
        String SOCIAL_MAIL = "SOCIAL_MAIL";
        String SOCIAL_NAME = "SOCIAL_NAME";
        String SOCIAL_PHOTO = "SOCIAL_PHOTO";
        String SOCIAL_ID = "SOCIAL_ID";
        String PHONE = "PHONE";
        String LATITUDE = "LATITUDE";
        String LONGITUDE = "LONGITUDE";
        String VERIFIER_TYPE = "VERIFIER_TYPE";
        String DOCUMENT_ID = "DOCUMENT_ID";
        String EXPIRY_DATE = "EXPIRY_DATE";
        String VERIFIER_MODE = "VERIFIER_MODE";
        String ADDRESS_NAME = "ADDRESS_NAME";
        String SENANGPAY_TOKEN = "SENANGPAY_TOKEN";
    }


}
