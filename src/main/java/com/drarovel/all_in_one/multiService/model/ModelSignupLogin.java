package com.drarovel.all_in_one.multiService.model;

/**
 * The answer to a login: the user's access token and the push service the app uses for the user.
 */
public class ModelSignupLogin {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private PushNotificationBean push_notification;

        public String getAccess_token() {
            return access_token;
        }

        public PushNotificationBean getPush_notification() {
            return push_notification;
        }

        public static class PushNotificationBean {
            private boolean fire_base;

            public boolean isFire_base() {
                return fire_base;
            }
        }
    }
}
