/*
 * Holds the app configuration answer as a tree of plain beans that have getters only: a top-level
 * data bean wraps theme, version, maintenance, login, register, country, ride, payment and
 * navigation-drawer settings. Nothing in code sets a field, so every value comes from a JSON
 * mapper that fills fields by their exact names. That is why the fields keep the backend's
 * spelling (theme_cofig, app_maintainance, paymentOption), and renaming one, even to fix its
 * spelling, stops it from being filled. A key missing from the answer leaves a primitive field at
 * false or 0 and an object, list, String or wrapper field null, so readers must null-check those.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * The app's configuration, as the backend answers APP_CONFIGURATIONS and the session keeps it.
 */
public class ModelAppConfiguration {

    /**
     * Null when the answer has no data key, in which case every setting below is unreachable.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Field names here must equal the answer's keys letter for letter, including the
         * misspellings, since they are the only link to the JSON.
         */
        private ThemeCofigBean theme_cofig;
        private String app_loading_bar;
        private AppVersionBean app_version;
        private AppMaintainanceBean app_maintainance;
        private GeneralConfigBean general_config;
        private List<LanguagesBean> languages;
        private RegisterBean register;
        private LoginBean login;
        /**
         * Primitive, so an answer without this key reads as false, the same as a sent false.
         */
        private boolean app_isocode_list;
        /**
         * A wrapper Boolean rather than boolean, so an answer without this key gives null, not
         * false. Unboxing getAccept_mobile_number_without_zero() straight into a boolean then
         * throws a NullPointerException.
         */
        private Boolean accept_mobile_number_without_zero;
        private List<CountriesBean> countries;
        private RideConfigBean ride_config;
        /**
         * Primitive like app_isocode_list: a missing key and an explicit false cannot be told
         * apart.
         */
        private boolean show_single_segment_home_screen;
        private KeyDataBean key_data;
        /**
         * The only camelCase key in this bean; the field must stay spelled paymentOption to be
         * filled.
         */
        private List<PaymentOptionBean> paymentOption;
        /**
         * Kept as a String, not a flag, so callers compare its text.
         */
        private String add_card_option;
        private HandymanBiddingBean handyman_bidding;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list instead.
         */
        private List<DynamicNavigationDrawerBean> dynamic_navigation_drawer;

        public ThemeCofigBean getTheme_cofig() {
            return theme_cofig;
        }

        public String getApp_loading_bar() {
            return app_loading_bar;
        }

        public AppVersionBean getApp_version() {
            return app_version;
        }

        public AppMaintainanceBean getApp_maintainance() {
            return app_maintainance;
        }

        public GeneralConfigBean getGeneral_config() {
            return general_config;
        }

        public List<LanguagesBean> getLanguages() {
            return languages;
        }

        public RegisterBean getRegister() {
            return register;
        }

        public LoginBean getLogin() {
            return login;
        }

        public boolean isApp_isocode_list() {
            return app_isocode_list;
        }

        public Boolean getAccept_mobile_number_without_zero() {
            return accept_mobile_number_without_zero;
        }

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public RideConfigBean getRide_config() {
            return ride_config;
        }

        public boolean isShow_single_segment_home_screen() {
            return show_single_segment_home_screen;
        }

        public KeyDataBean getKey_data() {
            return key_data;
        }

        public List<PaymentOptionBean> getPaymentOption() {
            return paymentOption;
        }

        public String getAdd_card_option() {
            return add_card_option;
        }

        public HandymanBiddingBean getHandyman_bidding() {
            return handyman_bidding;
        }

        public List<DynamicNavigationDrawerBean> getDynamic_navigation_drawer() {
            return dynamic_navigation_drawer;
        }

        public static class ThemeCofigBean {
            private String user_app_logo;
            private String primary_color_user;

            public String getUser_app_logo() {
                return user_app_logo;
            }

            public String getPrimary_color_user() {
                return primary_color_user;
            }
        }

        /**
         * Three independent values; the two flags default to false and the message to null when
         * their keys are absent.
         */
        public static class AppVersionBean {
            private boolean show_dialog;
            private boolean mandatory;
            private String dialog_message;

            public boolean isShow_dialog() {
                return show_dialog;
            }

            public boolean isMandatory() {
                return mandatory;
            }

            public String getDialog_message() {
                return dialog_message;
            }
        }

        /**
         * Carries a single flag, false when its key is absent.
         */
        public static class AppMaintainanceBean {
            private boolean show_dialog;

            public boolean isShow_dialog() {
                return show_dialog;
            }
        }

        public static class GeneralConfigBean {
            private boolean user_face_recognition;
            private String default_language;
            private boolean user_document;
            /**
             * Public and without a getter, unlike its neighbours, so callers read the field
             * itself. It is null when the key is absent.
             */
            public String demo_login_message;
            private boolean wallet;
            private boolean handyman_category_view;
            /**
             * The getter is named getGoogleKey while this field, which must match the JSON key, is
             * google_key. A mapper working on fields is unaffected by that difference.
             */
            private String google_key;
            private boolean advance_payment_of_min_bill;
            private boolean restrict_country_wise_searching;

            public boolean isUser_face_recognition() {
                return user_face_recognition;
            }

            public String getDefault_language() {
                return default_language;
            }

            public boolean isUser_document() {
                return user_document;
            }

            public boolean isWallet() {
                return wallet;
            }

            public boolean isHandyman_category_view() {
                return handyman_category_view;
            }

            public String getGoogleKey() {
                return google_key;
            }

            public boolean isAdvance_payment_of_min_bill() {
                return advance_payment_of_min_bill;
            }

            public boolean isRestrict_country_wise_searching() {
                return restrict_country_wise_searching;
            }
        }

        public static class LanguagesBean {
            private String locale;

            public String getLocale() {
                return locale;
            }
        }

        public static class RegisterBean {
            private boolean phone;

            public boolean isPhone() {
                return phone;
            }
        }

        public static class LoginBean {
            private boolean email;
            private boolean phone;
            private boolean otp;

            public boolean isEmail() {
                return email;
            }

            public boolean isPhone() {
                return phone;
            }

            public boolean isOtp() {
                return otp;
            }
        }

        /**
         * One entry of the countries list; phonecode and country_code are strings, so any leading
         * zeros or plus signs in them are kept as sent.
         */
        public static class CountriesBean {
            private String name;
            private String phonecode;
            private String country_code;
            /**
             * An int, so an entry without this key reads as 0, the same as a sent 0.
             */
            private int maxNumPhone;

            public String getName() {
                return name;
            }

            public String getPhonecode() {
                return phonecode;
            }

            public String getCountry_code() {
                return country_code;
            }

            public int getMaxNumPhone() {
                return maxNumPhone;
            }
        }

        public static class RideConfigBean {
            private String home_screen_view;
            /**
             * An int that falls back to 0 when the key is absent.
             */
            private int delivery_app_theme;
            private boolean category_vehicle_type_module;

            public String getHome_screen_view() {
                return home_screen_view;
            }

            public int getDelivery_app_theme() {
                return delivery_app_theme;
            }

            public boolean isCategory_vehicle_type_module() {
                return category_vehicle_type_module;
            }
        }

        public static class KeyDataBean {
            private String user_android_key;

            public String getUser_android_key() {
                return user_android_key;
            }
        }

        /**
         * One payment option. params and params_arr are separate keys, the first kept as a raw
         * string and the second as a parsed object, and nothing here keeps the two in step.
         */
        public static class PaymentOptionBean {
            private int id;
            private String name;
            private String slug;
            private String payment_type;
            private String params;
            /**
             * Null when the option carries no params_arr object, so its getters must be reached
             * through a null check.
             */
            private ParamsArrBean params_arr;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSlug() {
                return slug;
            }

            public String getPayment_type() {
                return payment_type;
            }

            public String getParams() {
                return params;
            }

            public ParamsArrBean getParams_arr() {
                return params_arr;
            }

            public static class ParamsArrBean {
                private String api_public_key;
                private String api_secret_key;
                private String api_encrypted_key;
                /**
                 * Kept as a String rather than a boolean, so callers test its text.
                 */
                private String is_live;
                private String payment_redirect_url;

                public String getApi_public_key() {
                    return api_public_key;
                }

                public String getApi_secret_key() {
                    return api_secret_key;
                }

                public String getApi_encrypted_key() {
                    return api_encrypted_key;
                }

                public String getIs_live() {
                    return is_live;
                }

                public String getPayment_redirect_url() {
                    return payment_redirect_url;
                }
            }
        }

        /**
         * Both flags default to false when the handyman_bidding object is present but lacks the
         * key. When the object itself is absent, getHandyman_bidding() returns null.
         */
        public static class HandymanBiddingBean {
            private boolean user_bid_enable;
            private boolean handyman_manual_bidding;

            public boolean isUser_bid_enable() {
                return user_bid_enable;
            }

            public boolean isHandyman_manual_bidding() {
                return handyman_manual_bidding;
            }
        }

        /**
         * Public fields with no getters; callers read image and name directly, and either is null
         * when absent.
         */
        public static class DynamicNavigationDrawerBean {
            public String image;
            public String name;
        }
    }
}
