/*
 * Holds the fixed request addresses of a carpool server and a matching set of short label strings,
 * as constants in two nested interfaces of a class with no other members. Endpoints gives each
 * name a full https address under one shared host and the /public/api prefix. Tags gives the same
 * names a label whose value is the name itself, so a URL and its label are reached through the
 * same field name. Nothing here sends requests or holds mutable state. Because every value is a
 * string literal, Java treats each one as a compile-time constant and copies it into each class
 * that reads it, so changing a value means recompiling those classes.
 */
package com.drarovel.all_in_one.carpooling.utils;

/**
 * The class has no fields or methods of its own and only namespaces the two interfaces, so
 * constants are reached as API_S.Endpoints.LOGIN or API_S.Tags.LOGIN.
 */
public class API_S {

    /**
     * Interface fields are implicitly public, static and final, so these URLs cannot be reassigned
     * at run time; the host is written out in each literal rather than built from a shared base
     * constant, so pointing at another server means editing every line.
     */
    public interface Endpoints {

        /**
         * Paths do not follow one naming style (getString, on-board/otp-validate, UserDetail), so
         * each path must be copied exactly rather than derived from the constant name; this one is
         * named SET_STRING but its path ends in getString.
         */
        String SET_STRING                   = "https://api.carpool.example/public/api/user/getString";

         String APP_CONFIGURATIONS           = "https://api.carpool.example/public/api/user/configuration";

         /**
          * LOGIN addresses the user/otp path, while VERIFY_OTP below goes to
          * on-board/otp-validate, a different segment that the names alone do not show.
          */
         String LOGIN                        = "https://api.carpool.example/public/api/user/otp";

         String VERIFY_OTP                   = "https://api.carpool.example/public/api/user/on-board/otp-validate";

         String SIGN_UP                      = "https://api.carpool.example/public/api/user/signup";

         /**
          * ADD_DOCUMENT and UPLOAD_DOC hold the identical URL, as do USER_DOC and DOCUMENT_LIST,
          * and RIDERS_PICK_DROP and RIDE_END_USER; editing one of a pair leaves its twin on the
          * old path, and equal values could not both appear as case labels in one switch over
          * URLs.
          */
         String ADD_DOCUMENT                 = "https://api.carpool.example/public/api/user/add-document";

        String UPLOAD_DOC                 = "https://api.carpool.example/public/api/user/add-document";


         String GET_VEHICLE_LIST             = "https://api.carpool.example/public/api/user/get-vehicle-list";

         /**
          * PROFILE_DETAILS sits under user/carpooling, while USER_DETAILS and EDIT_PROFILE further
          * down sit directly under user.
          */
         String PROFILE_DETAILS              = "https://api.carpool.example/public/api/user/carpooling/view-user-details";

        String ADD_VEHICLE                  = "https://api.carpool.example/public/api/user/add-vehicle";

        /**
         * The ride-offer group is numbered step-one through step-four in both the constant names
         * and the paths, one URL per step, all under user/carpooling/ride-offer.
         */
        String RIDE_STEP_ONE                   = "https://api.carpool.example/public/api/user/carpooling/ride-offer/step-one";

        String RIDE_STEP_TWO                    = "https://api.carpool.example/public/api/user/carpooling/ride-offer/step-two";

        String RIDE_STEP_THREE                  = "https://api.carpool.example/public/api/user/carpooling/ride-offer/step-three";

        String RIDE_STEP_FOUR                   = "https://api.carpool.example/public/api/user/carpooling/ride-offer/step-four";

        String REQUEST                      = "https://api.carpool.example/public/api/user/carpooling/taken-ride-request";

        String TAKEN_RIDE_LIST              = "https://api.carpool.example/public/api/user/carpooling/taken-rides";

        String TAKEN_RIDE_DETAILS           = "https://api.carpool.example/public/api/user/carpooling/taken-rides-details";

        String PAST_TAKEN_RIDE              = "https://api.carpool.example/public/api/user/carpooling/past-taken-rides";

        String OFFERED_RIDE_LIST            = "https://api.carpool.example/public/api/user/carpooling/offer-rides";

        String USER_DOC                     = "https://api.carpool.example/public/api/user/get-document-list";

        String USER_DETAILS                 = "https://api.carpool.example/public/api/user/UserDetail";

        String VEHICLE_MODEL                = "https://api.carpool.example/public/api/user/vehicle-model";

        String EDIT_PROFILE                 = "https://api.carpool.example/public/api/user/edit-profile";

        String VEHICLE_CONFIGURATION        = "https://api.carpool.example/public/api/user/vehicle-configuration";

        String VEHICLE_DEFAULT              = "https://api.carpool.example/public/api/user/vehicle-default";

        String VEHICLE_DELETE               = "https://api.carpool.example/public/api/user/vehicle-delete";

        String RIDE_DETAILS                 = "https://api.carpool.example/public/api/user/carpooling/offer-rides-details";

        /**
         * VIEW_CARDS reads the plural user/cards, SEND_STRIPE_TOKEN maps to save-card, and the
         * payment and delete URLs below use the singular user/card segment, so the plural and
         * singular split is part of the paths.
         */
        String VIEW_CARDS                   = "https://api.carpool.example/public/api/user/cards";

        String SEND_STRIPE_TOKEN            = "https://api.carpool.example/public/api/user/save-card";

        String MAKE_PAYMENT_WITH_CARD       = "https://api.carpool.example/public/api/user/card/make-payment";

        String DELETE_CARD                  = "https://api.carpool.example/public/api/user/card/delete";

        String END_RIDE                     = "https://api.carpool.example/public/api/user/carpooling/end-user-ride";

        String WALLET                       = "https://api.carpool.example/public/api/user/wallet/transaction";

        String REFERRAL_CODE                = "https://api.carpool.example/public/api/user/refer";

        String CUSTOMER_SUPPORT             = "https://api.carpool.example/public/api/user/carpooling/customer-support";

        String PAST_OFFERED_RIDE            = "https://api.carpool.example/public/api/user/carpooling/past-offer-rides";

        String PAST_OFFERED_RIDE_DETAILS    = "https://api.carpool.example/public/api/user/carpooling/past-offer-ride-details";

        /**
         * PAYOUT maps to cashout/request and PAYOUT_HISTORY further down to cashout/history, so
         * the path word differs from the constant name.
         */
        String PAYOUT                       = "https://api.carpool.example/public/api/user/cashout/request";

        String PAST_TAKEN_RIDE_DETAILS      = "https://api.carpool.example/public/api/user/carpooling/past-taken-ride-details";

        String ADDRESS_LIST                 = "https://api.carpool.example/public/api/user/get-address";

        String SAVE_ADDRESS                 = "https://api.carpool.example/public/api/user/add-address";

        String DELETE_ADDRESS               = "https://api.carpool.example/public/api/user/delete-address";

        String EDIT_ADDRESS                 = "https://api.carpool.example/public/api/user/edit-address";

        String START_RIDE                   = "https://api.carpool.example/public/api/user/carpooling/start-offer-ride";

        /**
         * RIDERS_PICK_DROP and RIDE_END_USER both resolve to offer-drop-user, whereas RATING_USER
         * uses offer-ride-drop; the link between name and path is by value only.
         */
        String RIDERS_PICK_DROP             = "https://api.carpool.example/public/api/user/carpooling/offer-drop-user";

        /**
         * RIDE_OTP is bound to the offer-ride-pickup path.
         */
        String RIDE_OTP                     = "https://api.carpool.example/public/api/user/carpooling/offer-ride-pickup";

        String RIDE_END_USER                = "https://api.carpool.example/public/api/user/carpooling/offer-drop-user";

        String RATING_USER                  = "https://api.carpool.example/public/api/user/carpooling/offer-ride-drop";

        String DRIVER_RATING                = "https://api.carpool.example/public/api/user/carpooling/offer-ride-rating";

        String RECEIPT_DRIVER               = "https://api.carpool.example/public/api/user/carpooling/driver-receipt";

        String RECEIPT_USER                 = "https://api.carpool.example/public/api/user/carpooling/user-receipt";

        String PAYMENT_METHODS              = "https://api.carpool.example/public/api/user/payment-methods";

        String CANCEL_OFFER_RIDE            = "https://api.carpool.example/public/api/user/carpooling/offer-ride-cancel";

        String CANCEL_REASONS               = "https://api.carpool.example/public/api/user/cancel-reasons";

        String ONGOING_RIDE_CANCEL          = "https://api.carpool.example/public/api/user/carpooling/offer-ride-taken-cancel";

        String CANCEL_TAKEN_RIDE            = "https://api.carpool.example/public/api/user/carpooling/taken-ride-cancel";

        String RIDE_SEARCH                   = "https://api.carpool.example/public/api/user/carpooling/ride/search";

        /**
         * PAYPAL_URL, the MONETBIL and INTOUCH constants and OPERATOR_LIST sit directly under
         * /public/api; they are the only paths here outside the /public/api/user segment.
         */
        String PAYPAL_URL                    = "https://api.carpool.example/public/api/paypal";

        String DOCUMENT_LIST                  = "https://api.carpool.example/public/api/user/get-document-list";

        String CMS_PAGES                      = "https://api.carpool.example/public/api/user/cms/pages";

        String ON_BOARD                       = "https://api.carpool.example/public/api/user/on-board";

        /**
         * The wallet constants share the user/wallet segment: transaction for WALLET and addMoney
         * here, the latter in camel case unlike most paths.
         */
        String ADD_MONEY_IN_WALLET            = "https://api.carpool.example/public/api/user/wallet/addMoney";

        String UPDATE_BANK_DETAILS            = "https://api.carpool.example/public/api/user/bank-details/update";

        String PAYOUT_HISTORY                 = "https://api.carpool.example/public/api/user/cashout/history";

        String GET_CASHOUT_METHOD             = "https://api.carpool.example/public/api/user/get-cashout-method";

        String GET_PAYMENT_METHOD             = "https://api.carpool.example/public/api/user/get-payment-method";

        /**
         * Unlike its neighbours this name is lower case, and Tags uses the same spelling, so
         * references must spell it exactly and a rename has to touch both interfaces.
         */
        String skip_document_step             = "https://api.carpool.example/public/api/user/skip-document-step";


        String MAIN_SCREEN                    = "https://api.carpool.example/public/api/user/carpooling/main-screen";

        /**
         * GET_COUNTRY_AREA reads user/areas, a path that shares no word with the country part of
         * the name.
         */
        String GET_COUNTRY_AREA              = "https://api.carpool.example/public/api/user/areas";

        String MONETBIL_PAYMENT              = "https://api.carpool.example/public/api/monetbil";

        String MONETBIL_PAYOUT              = "https://api.carpool.example/public/api/monetbil/withdrawal";

        String INTOUCH_PAYMENT              = "https://api.carpool.example/public/api/intouch";

        String INTOUCH_PAYOUT               = "https://api.carpool.example/public/api/intouch/withdrawal";

        /**
         * OPERATOR_LIST nests under the intouch segment next to INTOUCH_PAYMENT and
         * INTOUCH_PAYOUT, though its name carries no such prefix.
         */
        String OPERATOR_LIST                = "https://api.carpool.example/public/api/intouch/operator-list";

        /**
         * CHECKOUT and CONFIRM both live under carpooling/ride, beside RIDE_SEARCH.
         */
        String CHECKOUT                     = "https://api.carpool.example/public/api/user/carpooling/ride/checkout";

        String CONFIRM                      = "https://api.carpool.example/public/api/user/carpooling/ride/confirm";
    }


    /**
     * Each label's value is the exact text of its own field name, so a label string read back
     * identifies its constant directly; since the names are distinct, all values are distinct and
     * can serve together as case labels in one switch. Fields are declared in a different order
     * from Endpoints, so match them by name, not position.
     */
    public interface Tags {
        String SET_STRING                   = "SET_STRING";
        String APP_CONFIGURATIONS           = "APP_CONFIGURATIONS";

        String LOGIN                        = "LOGIN";

        String PROFILE_DETAILS              = "PROFILE_DETAILS";

        String VERIFY_OTP                   = "VERIFY_OTP";

        String SIGN_UP                      = "SIGN_UP";

        String ADD_DOCUMENT                 = "ADD_DOCUMENT";

        String GET_VEHICLE_LIST             = "GET_VEHICLE_LIST";

        String REQUEST                      = "REQUEST";

        String RIDE_STEP_ONE                = "RIDE_STEP_ONE";

        String RIDE_STEP_TWO                = "RIDE_STEP_TWO";

        String RIDE_STEP_THREE              = "RIDE_STEP_THREE";

        String RIDE_STEP_FOUR                = "RIDE_STEP_FOUR";

        String TAKEN_RIDE_LIST              = "TAKEN_RIDE_LIST";

        String USER_DOC                     = "USER_DOC";

        String PAST_TAKEN_RIDE              = "PAST_TAKEN_RIDE";

        String OFFERED_RIDE_LIST            = "OFFERED_RIDE_LIST";

        String VEHICLE_MODEL                = "VEHICLE_MODEL";

        String ADD_VEHICLE                  = "ADD_VEHICLE";

        String DOCUMENT_LIST                = "DOCUMENT_LIST";

        String EDIT_PROFILE                 = "EDIT_PROFILE";

        String VEHICLE_CONFIGURATION        = "VEHICLE_CONFIGURATION";

        String VEHICLE_DEFAULT              = "VEHICLE_DEFAULT";

        String VEHICLE_DELETE               = "VEHICLE_DELETE";

        String RIDE_DETAILS                 = "RIDE_DETAILS";

        String VIEW_CARDS                   = "VIEW_CARDS";

        String SEND_STRIPE_TOKEN            = "SEND_STRIPE_TOKEN";

        String MAKE_PAYMENT_WITH_CARD       = "MAKE_PAYMENT_WITH_CARD";

        String DELETE_CARD                  = "DELETE_CARD";

        String CMS_PAGES                    = "CMS_PAGES";

        String END_RIDE                     = "END_RIDE";

        String ON_BOARD                     = "ON_BOARD";

        String USER_DETAILS                  = "USER_DETAILS";



        String WALLET                       = "WALLET";

        String REFERRAL_CODE                = "REFERRAL_CODE";

        String CUSTOMER_SUPPORT             = "CUSTOMER_SUPPORT";

        String PAST_OFFERED_RIDE            = "PAST_OFFERED_RIDE";

        String PAST_OFFERED_RIDE_DETAILS    = "PAST_OFFERED_RIDE_DETAILS";

        String PAYOUT                       = "PAYOUT";

        String PAST_TAKEN_RIDE_DETAILS      = "PAST_TAKEN_RIDE_DETAILS";

        String ADDRESS_LIST                 = "ADDRESS_LIST";

        String TAKEN_RIDE_DETAILS           = "TAKEN_RIDE_DETAILS";

        String SAVE_ADDRESS                 = "SAVE_ADDRESS";

        String DELETE_ADDRESS               = "DELETE_ADDRESS";



        /**
         * GOOGLE_PLACE_PICKER is the one label with no same-named URL in Endpoints.
         */
        String GOOGLE_PLACE_PICKER          = "GOOGLE_PLACE_PICKER";



        String EDIT_ADDRESS                 = "EDIT_ADDRESS";

        String START_RIDE                   = "START_RIDE";

        String RIDERS_PICK_DROP             = "RIDERS_PICK_DROP";

        String RIDE_OTP                     = "RIDE_OTP";

        String RIDE_END_USER                = "RIDE_END_USER";

        String RATING_USER                  = "RATING_USER";

        String DRIVER_RATING                = "DRIVER_RATING";

        String RECEIPT_DRIVER               = "RECEIPT_DRIVER";

        String RECEIPT_USER                 = "RECEIPT_USER";

        String PAYMENT_METHODS              = "PAYMENT_METHODS";

        String CANCEL_OFFER_RIDE            = "CANCEL_OFFER_RIDE";

        String ONGOING_RIDE_CANCEL          = "ONGOING_RIDE_CANCEL";

        String CANCEL_TAKEN_RIDE            = "CANCEL_TAKEN_RIDE";

        String ADD_MONEY_IN_WALLET          = "ADD_MONEY_IN_WALLET";

        String UPDATE_BANK_DETAILS          = "UPDATE_BANK_DETAILS";

        String PAYOUT_HISTORY               = "PAYOUT_HISTORY";



        String GET_PAYMENT_METHOD             = "GET_PAYMENT_METHOD";

        /**
         * The lower-case spelling matches the Endpoints field, keeping the two names in step.
         */
        String skip_document_step             = "skip_document_step";

        String PAYPAL_URL                          = "PAYPAL_URL";

        String GET_CASHOUT_METHOD                   = "GET_CASHOUT_METHOD";


        String CANCEL_REASONS               = "CANCEL_REASONS";

        /**
         * UPLOAD_DOC and ADD_DOCUMENT stay distinct labels even though their Endpoints URLs are
         * equal.
         */
        String UPLOAD_DOC                 = "UPLOAD_DOC";

        String RIDE_SEARCH                  = "RIDE_SEARCH";

        String MAIN_SCREEN                  = "MAIN_SCREEN";


        String GET_COUNTRY_AREA             = "GET_COUNTRY_AREA";

         String MONETBIL_PAYMENT            = "MONETBIL_PAYMENT";

        String MONETBIL_PAYOUT               = "MONETBIL_PAYOUT";

        String INTOUCH_PAYMENT               = "INTOUCH_PAYMENT";

        String INTOUCH_PAYOUT               = "INTOUCH_PAYOUT";

        String OPERATOR_LIST                = "OPERATOR_LIST";

        String CHECKOUT                     = "CHECKOUT";

        /**
         * CONFIRM closes both interfaces; a new endpoint needs a field in Endpoints and a
         * same-named label here, whose value is written as its own name.
         */
        String CONFIRM                      = "CONFIRM";
    }

}
