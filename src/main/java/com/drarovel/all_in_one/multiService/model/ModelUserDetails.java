/*
 * Maps the USER_DETAILS answer onto a data bean of the logged-in user's profile fields, with
 * getters only. A JSON mapper fills the fields by matching their names to the keys. Absent keys
 * leave id and signup_status at 0, and is_corporate_user and every String or list field null.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.List;

/**
 * The answer to USER_DETAILS: the logged-in user.
 */
public class ModelUserDetails {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String first_name;
        private String last_name;
        private String email;
        private String password;
        /**
         * UserPhone, UserProfileImage and UserSignupType keep the backend's capitalised keys;
         * recasing them like the other fields stops them from being filled.
         */
        private String UserPhone;
        private String phone_code;
        private String UserProfileImage;
        private String user_gender;
        private String smoker_type;
        private String allow_other_smoker;
        private String UserSignupType;
        private String isoCode;
        /**
         * Arrives as a String, while id is an int, so comparing a country id with a numeric id
         * needs a conversion first.
         */
        private String country_id;
        private List<CountryAreasBean> country_areas;
        /**
         * A wrapper Boolean: null when the key is missing, so unboxing getIs_corporate_user() into
         * a boolean throws.
         */
        private Boolean is_corporate_user;
        /**
         * An int, so an answer without signup_status reads as 0, indistinguishable from a sent 0.
         */
        private int signup_status;

        public int getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public String getUserProfileImage() {
            return UserProfileImage;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public String getSmoker_type() {
            return smoker_type;
        }

        public String getAllow_other_smoker() {
            return allow_other_smoker;
        }

        public String getUserSignupType() {
            return UserSignupType;
        }

        public String getIsoCode() {
            return isoCode;
        }

        public String getCountry_id() {
            return country_id;
        }

        public List<CountryAreasBean> getCountry_areas() {
            return country_areas;
        }

        public Boolean getIs_corporate_user() {
            return is_corporate_user;
        }

        public int getSignup_status() {
            return signup_status;
        }

        /**
         * Only the area's name is mapped from each entry; any other keys in it are ignored.
         */
        public static class CountryAreasBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
