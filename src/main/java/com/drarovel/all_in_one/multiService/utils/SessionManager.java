/*
 * Stores the app's session, user profile and assorted settings in two private SharedPreferences
 * files, one for login and general state and one holding only the chosen language. The constructor
 * opens both files and keeps one editor per file, which every setter reuses and commits
 * synchronously on each write. Login data is written in bulk by createLoginSession, flagged by
 * makUserLoggedIn, read back as string maps, and wiped by logoutUser, which clears the whole login
 * file but leaves the language file alone. getHeader builds request headers from the token that
 * setAccessToken saves with a Bearer prefix.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Besides the headers map, no values are cached here; every getter reads straight from
 * SharedPreferences, and Android hands back one SharedPreferences object per file name in a
 * process, so a value set through one SessionManager is seen by any other.
 */
public class SessionManager {


    /**
     * The country-code accessors read and write this key, not COUNTRY_CODE, whose stored text is
     * different.
     */
    public static final String KEY_COUNTRY_CODE="KEY_COUNTRY_CODE";

    /**
     * Used only to open the preference files and, in setLanguage, to reach the resources whose
     * locale is changed.
     */
    Context _context;
    // Shared Preferences
    SharedPreferences pref,pref1;

    // Editor for Shared preferences
    SharedPreferences.Editor editor,editor1;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * Each key string is the name a value persists under across launches; changing a string's text
     * leaves values saved under the old text unreachable.
     */
    public static final String SLUG = "SLUG";

    private static final String BOOKING_ID = "BOOKING_ID";
    private static final String SLUG_NEW = "SLUG_NEW";
    public static final String SERVICE_NAME = "SERVICE_NAME";
    public static final String SHOW_LANGUAGE_LIST = "SHOW_LANGUAGE_LIST";
    public static final String CURRENT_LAT = "CURRENT_LAT";
    public static final String CURRENT_LNG = "CURRENT_LNG";
    private static final String MERCHANT_PUBLIC_KEY = "MERCHANT_PUBLIC_KEY";
    private static final String MERCHANT_SECRET_KEY = "MERCHANT_SECRET_KEY";
    private static final String BUSSINESS_SEGMENT_ID = "BUSSINESS_SEGMENT_ID";
    public static final String SERVICE_SEGMENT_ID="SERVICE_SEGMENT_ID";
    // Sharedpref file names
    private static final String PREF_NAME = "LoginPrefrences";
    /**
     * Kept as a separate file so that logoutUser, which clears only the login file, does not reset
     * the user's language.
     */
    private static final String PREF_NAME_1 = "LanguagePrefrences";
    public static final String Carrier_selected = "Carrier_selected";
    private static final String FLAG = "FLAG";
    private static final String SERVICE_ID = "SERVICE_ID";
    private static final String SEGMENT_ID="SEGMENT_ID";
    public static final String Transaction_id = "Transaction_id";
    public static final String Food_Order_id="Food_Order_id";
    public static final String Order_id = "Order_id";
    public static final String AMOUN = "AMOUN";
    /**
     * Holds the full Authorization value, prefix included, because setAccessToken adds the Bearer
     * prefix before saving; an empty value makes getHeader fall back to the key headers.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String SELECTED_ADDRESS="SELECTED_ADDRESS";
    private static final String SEGEMENTID="SEGEMENTID";
    private static final String MULTISERVICE_DATA="MULTISERVICE_DATA";
    private static final String COUNTRY_CODE="COUNTRY_CODE";
    public static final String KEY_APP_CONFIG="KEY_APP_CONFIG";
    public static final String GOOGLE_MAIL="googlr_mail";
    public static final String FACEBOOK_MAIL="facebook_mail";
    public static final String LOGIN_TYPE="logintype";
    /**
     * These three texts match the literals getEmail compares LOGIN_TYPE against, so a login type
     * saved with one of them picks which email key is read.
     */
    public static final String LOGIN_NORAL="normal";
    public static final String LOGIN_FACEBOOK="facebook";
    public static final String LOGIN_GOOGLE="google";
    private static final String KEY_FIREBASE_NOTI="KEY_FIREBASE_NOTI";
    private static final String CORPORATE_USER = "CORPORATE_USER";
    private static final String KEY_MULTIPLE_SEGMENTS="KEY_MULTIPLE_SEGMENTS";
    public static final String KEY_SERVICE_TYPE_POSITION="KEY_SERVICE_TYPE_POSITION";
    public static final String KEY_CAR_TYPE_POSITION="KEY_CAR_TYPE_POSITION";
    public static final String KEY_CAR_TYPE_RENTAL="KEY_CAR_TYPE_RENTAL";
    public static final String KEY_TAB_POSITION="KEY_TAB_POSITION";
    public static final String KEY_SERVICE_TYPE_OUT="KEY_SERVICE_TYPE_OUT";
    public static final String KEY_SERVICE_TYPE_ID="KEY_SERVICE_TYPE_ID";
    public static final String KEY_STRING_VERSION="KEY_STRING_VERSION";
    public static final String KEY_SERVICE_TYPE_RENTAL="KEY_SERVICE_TYPE_RENTAL";
    public static final String KEY_SERVICE_TYPE_RENTAL_PACKAGE="KEY_SERVICE_TYPE_RENTAL_PACKAGE";
    public static final String KEY_SERVICE_MAIN_ID="KEY_SERVICE_MAIN_ID";


    /**
     * The saved key text is KEY_NOTIFCATION_COUNT, so counts already on the device are found only
     * while that exact text is kept.
     */
    private static final String NOTIFCATION_COUNT="KEY_NOTIFCATION_COUNT";

    private static final String HANDYMAN_BIDDING="HANDYMAN_BIDDING";
    public static final String DEFAULT_LANGUAGE="DEFAULT_LANGUAGE";
    /**
     * Written and read through the language file only, unlike DEFAULT_LANGUAGE, which lives in the
     * login file.
     */
    public static final String LANGUAGE="Languagae";

    private static final String FIREBASE_ID="FIREBASE_ID";

    private static final String REFERAL_CODE="REFERAL_CODE";

    private static final String PREVIEW_PIN="PREVIEW_PIN";

    private static final String LATITUDE="LATITUDE";
    private static final String LONGITUDE="LONGITUDE";

    public static final String USER_ID = "user_id";

    public static final String USER_FIRST_NAME = "user_first_name";
    public static final String USER_IMAGE  = "user_image";
    public static final String USER_LAST_NAME = "user_last_name";
    public static final String USER_GENDER = "user_gender";
    public static final String USER_SMOKER_TYPE = "user_smoker_type";
    public static final String USER_ALLOW_SMOKER = "user_allow_smoker";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_PHONE ="user_phone_number";
    public static final String USER_PHONE_CODE = "user_phone_code";
    public static final String USER_LOGIN_VIA = "USER_LOGIN_VIA";

    public static final String SERVICETYPE="SERVICETYPE";

    public static final String USER_DOB = "user_dob";

    /**
     * One map shared by every getHeader call: it is cleared and refilled each time and the same
     * instance is returned, so a map a caller kept from an earlier call changes under it.
     */
    private HashMap<String, String> headers=new HashMap<>();
    public static final String DOB = "dob";


    private static final String FAV_TRUE = "FAV_TRUE";
    public static final String MOBILE = "mobile";

    public static final String COUNTRYID ="COUNTRY_ID";



    /**
     * Stored as a long, so it must be written with setTimerWaited; a value of another type under
     * this key would not read back as a long.
     */
    private static final String TIMER_WAITED = "TIMER_WAITED";

    // All Shared Preferences Keys

    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String STORE_NAME="STORE_NAME";
    private static final String STORE_ADDRESS="STORE_ADDRESS";


    private static final String BusinessLogo="BusinessLogo";

    private static final String PRIMARY_COLOR="PRIMARY_COLOR";

    private static final String LOADING_BAR="LOADING_BAR";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        // Both files are opened in private mode, so only this app can read them.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        // The second editor is bound to the language file; writes through editor never reach it.
        pref1 = _context.getSharedPreferences(PREF_NAME_1, PRIVATE_MODE);
        editor1 = pref1.edit();
    }


    /**
     * Returns an empty string until setLanguage has been called once.
     */
    public String getLanguage() {
        return pref1.getString(LANGUAGE, "");
    }

    /**
     * Saves the code first, then makes it the JVM default locale and applies it to this Context's
     * resource configuration, so strings loaded afterwards through these resources use the new
     * language.
     */
    public void setLanguage(String language) {
        editor1.putString(LANGUAGE, language);
        editor1.commit();
        // Built from the bare language code, for example "fr", so the locale has no country part.
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Resources res = _context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(myLocale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public void setTimerWaited(long timerWaited){
        editor.putLong(TIMER_WAITED,timerWaited);
        editor.commit();
    }

    /**
     * Returns the stored long boxed through a string round trip, or 0 when nothing has been saved.
     */
    public Long getTimerWaited(){
        return Long.valueOf(""+pref.getLong(TIMER_WAITED,0));
    }

    public String getSlug() {
        return pref.getString(SLUG, "");
    }

    public void setSlug(String Slug) {
        editor.putString(SLUG, Slug);
        editor.commit();
    }

    public String getBussinessSegmentId() {
        return pref.getString(BUSSINESS_SEGMENT_ID, "");
    }

    public void setBussinessSegmentId(String bussinessSegmentId) {
        editor.putString(BUSSINESS_SEGMENT_ID, bussinessSegmentId);
        editor.commit();
    }

    public String getSelectedAddress() {
        return pref.getString(SELECTED_ADDRESS, "");
    }

    public void setSelectedAddress(String SelectedAddress) {
        editor.putString(SELECTED_ADDRESS, SelectedAddress);
        editor.commit();
    }

    public String getSlugNew() {
        return pref.getString(SLUG_NEW, "");
    }

    public void setSlugNew(String Slug) {
        editor.putString(SLUG_NEW, Slug);
        editor.commit();
    }

    public String getSegmentId() {
        return pref.getString(SEGMENT_ID, "");
    }

    public void setSegmentId(String Slug) {
        editor.putString(SEGMENT_ID, Slug);
        editor.commit();
    }

    /**
     * Defaults to true, so on a fresh install or after logoutUser this reads true until it is set
     * to false.
     */
    public boolean getSetValue() {
        return pref.getBoolean(SET_VALUE, true);
    }

    public void setSetValue(Boolean setvalue) {
        editor.putBoolean(SET_VALUE, setvalue);
        editor.commit();
    }

    /**
     * Declared after its first use; static constant initialization makes that order harmless.
     */
    public final static String SET_VALUE = "SET_VALUE";
    public String getPreviewPin() {
        return pref.getString(PREVIEW_PIN, "");
    }

    public void setPreviewPin(String previewPin) {
        editor.putString(PREVIEW_PIN, previewPin);
        editor.commit();
    }

    /**
     * Reads false until setHandymanBidding stores true.
     */
    public boolean getHandymanBidding() {
        return pref.getBoolean(HANDYMAN_BIDDING, false);
    }

    public void setHandymanBidding(boolean handymanBidding) {
        editor.putBoolean(HANDYMAN_BIDDING, handymanBidding);
        editor.commit();
    }

    /**
     * Returns the raw text saved by setMultiServicedata; parsing is left to callers.
     */
    public String getMultiServiceData() {
        return pref.getString(MULTISERVICE_DATA, "");
    }

    public void setMultiServicedata(String multi) {
        editor.putString(MULTISERVICE_DATA, multi);
        editor.commit();
    }

    public String getServiceName() {
        return pref.getString(SERVICE_NAME, "");
    }

    public void setServiceName(String serviceName) {
        editor.putString(SERVICE_NAME, serviceName);
        editor.commit();
    }

    public String getServiceSegmentId() {
        return pref.getString(SERVICE_SEGMENT_ID, "");
    }

    public void setServiceSegmentId(String serviceSegmentId) {
        editor.putString(SERVICE_SEGMENT_ID, serviceSegmentId);
        editor.commit();
    }

    /**
     * Reads 0 when no flag has been stored.
     */
    public int getFlag() {
        return pref.getInt(FLAG, 0);
    }

    public void setFlag(int flag) {
        editor.putInt(FLAG, flag);
        editor.commit();
    }
    public String getReferalCode() {
        return pref.getString(REFERAL_CODE, "");
    }

    public void setReferalCode(String referalCode) {
        editor.putString(REFERAL_CODE, referalCode);
        editor.commit();
    }

    public String getMerchantPublicKey() {
        return pref.getString(MERCHANT_PUBLIC_KEY, "");
    }

    public void setMerchantPublicKey(String merchantPublicKey) {
        editor.putString(MERCHANT_PUBLIC_KEY, merchantPublicKey);
        editor.commit();
    }

    public String getMerchantSecretKey() {
        return pref.getString(MERCHANT_SECRET_KEY, "");
    }

    public void setMerchantSecretKey(String merchantSecretKey) {
        editor.putString(MERCHANT_SECRET_KEY, merchantSecretKey);
        editor.commit();
    }


    public String getBusinessLogo() {
        return pref.getString(BusinessLogo, "");
    }

    public void setBusinessLogo(String logo) {
        editor.putString(BusinessLogo, logo);
        editor.commit();
    }


    public String getPrimaryColor() {
        return pref.getString(PRIMARY_COLOR, "");
    }

    public void setPrimaryColor(String color) {
        editor.putString(PRIMARY_COLOR, color);
        editor.commit();
    }

    public String getLoadingBar() {
        return pref.getString(LOADING_BAR, "");
    }

    public void setLoadingBar(String loading) {
        editor.putString(LOADING_BAR, loading);
        editor.commit();
    }


    public String getFirebaseId() {
        return pref.getString(FIREBASE_ID, "");
    }

    public void setFirebaseId(String firebase_id) {
        editor.putString(FIREBASE_ID, firebase_id);
        editor.commit();
    }


    public static final String CURRENCY = "currency";

    /**
     * Serializes the list to JSON text with Gson and saves it as one string under
     * KEY_DETAILS_USER.
     */
    public void setDetails(ArrayList<String> countries) {

        DrarovelLog.logI("" + TAG, "Adding countries in prefrences");

        Gson gson = new Gson();
        // For example a list of "IN" and "US" is saved as ["IN","US"].
        String json = gson.toJson(countries);

        editor.putString(KEY_DETAILS_USER, json);
        editor.commit();
    }

    /**
     * Reverses setDetails: reads the JSON text and rebuilds an ArrayList of strings with Gson,
     * using a TypeToken so the generic element type is kept.
     */
    public ArrayList<String> getArrayList() {

        Gson gson = new Gson();
        // The null default matters: when nothing was saved, Gson's fromJson returns null for a
        // null string, so callers receive null rather than an empty list.
        String response = pref.getString(KEY_DETAILS_USER, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> countries = gson.fromJson(response, type);
        return countries;
    }


    /**
     * Shared by setDetails and getArrayList; both must use it for the round trip to work.
     */
    public static final String KEY_DETAILS_USER = "KEY_DETAILS_USER";
    // Store the other data in the shared preferances
    public void createLoginSession(String user_id, String first_name, String last_name, String email, String password, String phone, String phone_code, String image,String gender,String smoker,String allow_smoker,String logintype,String loginvia,String currency) {
        // Writes every profile field and commits once; USER_DOB and MOBILE are not touched, so
        // values left there by the longer overload stay in place.
        editor.putString(USER_ID, user_id);
        editor.putString(USER_FIRST_NAME, first_name);
        editor.putString(USER_LAST_NAME,last_name);
        editor.putString(USER_GENDER,gender);
        editor.putString(USER_SMOKER_TYPE,smoker);
        editor.putString(USER_ALLOW_SMOKER,allow_smoker);
        editor.putString(USER_EMAIL, email);
        // The password argument is not written; any previously saved password is removed instead.
        editor.remove(USER_PASSWORD);
        editor.putString(USER_PHONE, phone);
        editor.putString(USER_LOGIN_VIA, loginvia);
        editor.putString(USER_PHONE_CODE, phone_code);
        editor.putString(USER_IMAGE, image);
        editor.putString(LOGIN_TYPE, logintype);
        editor.putString(CURRENCY, currency);
        // commit changes
        editor.commit();
    }

    /**
     * Builds a fresh map keyed by the same constants the setters use, with an empty string for
     * every missing field except email.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> userDetails = new HashMap<String, String>();
        userDetails.put(USER_ID, pref.getString(USER_ID, ""));
        userDetails.put(USER_FIRST_NAME, pref.getString(USER_FIRST_NAME, ""));
        userDetails.put(USER_LAST_NAME, pref.getString(USER_LAST_NAME, ""));
        userDetails.put(USER_GENDER, pref.getString(USER_GENDER, ""));
        userDetails.put(USER_SMOKER_TYPE, pref.getString(USER_SMOKER_TYPE, ""));
        userDetails.put(USER_ALLOW_SMOKER, pref.getString(USER_ALLOW_SMOKER, ""));
        // A missing email falls back to a fixed default address instead of an empty string.
        userDetails.put(USER_EMAIL, pref.getString(USER_EMAIL, "default@gmail.com"));
        // After either createLoginSession overload this key has been removed, so it reads as an
        // empty string.
        userDetails.put(USER_PASSWORD, pref.getString(USER_PASSWORD, ""));
        userDetails.put(USER_PHONE, pref.getString(USER_PHONE, ""));
        userDetails.put(USER_LOGIN_VIA, pref.getString(USER_LOGIN_VIA, ""));
        userDetails.put(USER_PHONE_CODE, pref.getString(USER_PHONE_CODE, ""));
        userDetails.put(USER_IMAGE, pref.getString(USER_IMAGE, ""));
        userDetails.put(LOGIN_TYPE, pref.getString(LOGIN_TYPE, ""));
        userDetails.put(CURRENCY, pref.getString(CURRENCY, ""));



        return userDetails;
    }
    // Store the other data in the shared preferances
    public void createLoginSession(String dob, String user_id, String first_name, String last_name, String email, String password, String phone, String phone_code, String image,String gender,String smoker,String allow_smoker,String logintype,String loginvia,String currency,String mobile) {
        // Same as the shorter overload but also saves the date of birth under USER_DOB and the
        // extra mobile value under MOBILE, separate from USER_PHONE.
        editor.putString(USER_ID, user_id);
        editor.putString(USER_FIRST_NAME, first_name);
        editor.putString(USER_LAST_NAME,last_name);
        editor.putString(USER_DOB,dob);
        editor.putString(USER_GENDER,gender);
        editor.putString(USER_SMOKER_TYPE,smoker);
        editor.putString(USER_ALLOW_SMOKER,allow_smoker);
        editor.putString(USER_EMAIL, email);
        editor.remove(USER_PASSWORD);
        editor.putString(USER_PHONE, phone);
        editor.putString(USER_LOGIN_VIA, loginvia);
        editor.putString(USER_PHONE_CODE, phone_code);
        editor.putString(USER_IMAGE, image);
        editor.putString(LOGIN_TYPE, logintype);
        editor.putString(CURRENCY, currency);
        editor.putString(MOBILE, mobile);
        // commit changes
        editor.commit();
    }

    /**
     * Like getUserDetails with the two extra fields USER_DOB and MOBILE that only the longer
     * createLoginSession overload writes.
     */
    public HashMap<String, String> getUserDetailsCarpooling() {
        HashMap<String, String> userDetails = new HashMap<String, String>();
        userDetails.put(USER_ID, pref.getString(USER_ID, ""));
        userDetails.put(USER_FIRST_NAME, pref.getString(USER_FIRST_NAME, ""));
        userDetails.put(USER_LAST_NAME, pref.getString(USER_LAST_NAME, ""));
        userDetails.put(USER_DOB, pref.getString(USER_DOB, ""));
        userDetails.put(USER_GENDER, pref.getString(USER_GENDER, ""));
        userDetails.put(USER_SMOKER_TYPE, pref.getString(USER_SMOKER_TYPE, ""));
        userDetails.put(USER_ALLOW_SMOKER, pref.getString(USER_ALLOW_SMOKER, ""));
        userDetails.put(USER_EMAIL, pref.getString(USER_EMAIL, "default@gmail.com"));
        userDetails.put(USER_PASSWORD, pref.getString(USER_PASSWORD, ""));
        userDetails.put(USER_PHONE, pref.getString(USER_PHONE, ""));
        userDetails.put(USER_LOGIN_VIA, pref.getString(USER_LOGIN_VIA, ""));
        userDetails.put(USER_PHONE_CODE, pref.getString(USER_PHONE_CODE, ""));
        userDetails.put(USER_IMAGE, pref.getString(USER_IMAGE, ""));
        userDetails.put(LOGIN_TYPE, pref.getString(LOGIN_TYPE, ""));
        userDetails.put(CURRENCY, pref.getString(CURRENCY, ""));
        userDetails.put(MOBILE, pref.getString(MOBILE, ""));


        return userDetails;
    }

    /**
     * Sets the login flag on its own; createLoginSession does not set it, so isLoggedIn stays
     * false until this is called.
     */
    public void makUserLoggedIn() {
        editor.putBoolean(IS_LOGIN, true);
        // commit changes
        editor.commit();
    }


    /**
     * Get stored session data
     */
    public boolean isLoggedIn() {
        // False on a fresh install and again after logoutUser.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setFav(String isFav) {
        editor.putString(FAV_TRUE, isFav);
        // commit changes
        editor.commit();
    }

    /**
     * Stored as text, not a boolean, so callers compare strings; the default is the text FALSE.
     */
    public String getFav() {
        return ""+pref.getString(FAV_TRUE, "FALSE");

    }

    /**
     * Clears every key in the login file, including token, app config, coordinates and service
     * selections, not just the user profile; the language file is kept.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();
    }


    public void setCountrCode(String code) {
        editor.putString(KEY_COUNTRY_CODE, code);
        editor.commit();
    }


    /**
     * Falls back to "IN" when no country code has been saved.
     */
    public String getCountryCode() {
        return ""+pref.getString(KEY_COUNTRY_CODE, "IN");
    }

    /**
     * Used only as the log tag in setDetails and setAppConfig.
     */
    private String TAG = "SessionManager";


    public void setNotificationCount(int count){
        editor.putInt(NOTIFCATION_COUNT, count);
        // commit changes
        editor.commit();
    }

    public void setStoreName(String name){
        editor.putString(STORE_NAME, name);
        // commit changes
        editor.commit();
    }

    public String getStoreName(){
        return ""+pref.getString(STORE_NAME, "");
    }


    public void setStoreAddress(String address){
        editor.putString(STORE_ADDRESS, address);
        // commit changes
        editor.commit();
    }

    /**
     * The Integer is unboxed for putInt, so passing null throws a NullPointerException.
     */
    public void setFoodSegment(Integer segment){
        editor.putInt(SEGEMENTID, segment);
        // commit changes
        editor.commit();
    }

    public Integer getFoodSegment(){
        return pref.getInt(SEGEMENTID, 0);
    }

    public void setLat(String lat){
        editor.putString(LATITUDE, lat);
        // commit changes
        editor.commit();
    }

    /**
     * Coordinates are stored as text and parsed here; "0" yields 0.0 when nothing is saved, while
     * an empty or non-numeric stored string makes Double.valueOf throw NumberFormatException.
     */
    public Double getLat(){
        return Double.valueOf(pref.getString(LATITUDE, "0"));
    }

    /**
     * Saves the longitude text under LONGITUDE, which getLong parses back.
     */
    public void setLong(String lat){
        editor.putString(LONGITUDE, lat);
        // commit changes
        editor.commit();
    }

    /**
     * Same parsing as getLat: 0.0 when unset, NumberFormatException on empty or non-numeric text.
     */
    public Double getLong(){
        return Double.valueOf(pref.getString(LONGITUDE, "0"));
    }

    public String getStoreAddress(){
        return ""+pref.getString(STORE_ADDRESS, "");
    }


    public int getNotificationCount(){
        return pref.getInt(NOTIFCATION_COUNT, 0);
    }

    /**
     * Picks the email key by the saved login type: normal reads USER_EMAIL, facebook reads
     * FACEBOOK_MAIL, google reads GOOGLE_MAIL, and any other type returns an empty string.
     */
    public String getEmail() {
        String eMail = "";
        if(pref.getString(LOGIN_TYPE,"").equals("normal")){
            eMail = pref.getString(USER_EMAIL, "");
        }else if(pref.getString(LOGIN_TYPE,"").equals("facebook")){
            eMail = pref.getString(FACEBOOK_MAIL, "");
        }
        // A separate if rather than else-if, but the types exclude each other, so at most one
        // branch assigns.
        if(pref.getString(LOGIN_TYPE,"").equals("google")){
            eMail = pref.getString(GOOGLE_MAIL, "");
        }
        return eMail;

    }


    // Uses the stored access token when present, otherwise the app's API keys
    public HashMap<String, String> getHeader() throws Exception{

        // Clearing first is required because the map is reused; without it a token header and key
        // headers from earlier calls could both remain.
        headers.clear();

        // The saved token already carries the Bearer prefix, so it is sent unchanged.
        if(!getAccessToken().equals("")) {
            headers.put("Authorization", "" + getAccessToken());
        }else{
            // Sent only when the saved token is empty, for example before login or after
            // logoutUser.
            headers.put("publicKey", "YOUR_PUBLIC_KEY");
            headers.put("secretKey", "YOUR_SECRET_KEY");
        }
        return headers;

    }


    /**
     * Stores the JSON text of the app configuration as received; concatenation with an empty
     * string turns a null argument into the text null.
     */
    public void setAppConfig(String config){
        DrarovelLog.logI(""+TAG,"Adding countries in prefrences");
        editor.putString(KEY_APP_CONFIG,""+config);
        editor.commit();
    }

    /**
     * Parses the stored JSON into ModelAppConfiguration through SingletonGson each time it is
     * called, so callers get a new object rather than a cached one.
     */
    public ModelAppConfiguration getAppConfig(){
        return SingletonGson.getInstance().fromJson(""+pref.getString(KEY_APP_CONFIG,""),ModelAppConfiguration.class);
    }

    public void setAccessToken(String token){
        // For example a token abc is saved as "Bearer abc", which getHeader sends as the
        // Authorization value.
        editor.putString(KEY_ACCESS_TOKEN,"Bearer " + token);
        editor.commit();
    }

    /**
     * Never returns null: the concatenation turns any stored value into a string, and the default
     * is empty.
     */
    public String getAccessToken(){
        return ""+pref.getString(KEY_ACCESS_TOKEN,"");
    }


    public void setFirebaseNotification(Boolean aBoolean){
        editor.putBoolean(KEY_FIREBASE_NOTI,aBoolean);
        editor.commit();
    }



    /**
     * False unless setCorporateUser stored true; setCorporateUser unboxes its Boolean, so null
     * throws.
     */
    public boolean isCorporateUser() {
        return pref.getBoolean(CORPORATE_USER, false);
    }

    public void setCorporateUser(Boolean setvalue) {
        editor.putBoolean(CORPORATE_USER, setvalue);
        editor.commit();
    }

    public boolean getFirebaseNotification(){
        return pref.getBoolean(KEY_FIREBASE_NOTI,false);
    }


    public void setMultiPleSegments(Boolean aBoolean){
        editor.putBoolean(KEY_MULTIPLE_SEGMENTS,aBoolean);
        editor.commit();
    }


    /**
     * Reads false until setMultiPleSegments stores true.
     */
    public boolean getMultipleSegments(){
        return pref.getBoolean(KEY_MULTIPLE_SEGMENTS,false);
    }


    /**
     * Returns the stored position boxed, 0 when unset; the same pattern holds for the other
     * Integer getters below.
     */
    public Integer getServiceType(){
        return Integer.valueOf(""+pref.getInt(KEY_SERVICE_TYPE_POSITION,0));
    }

    /**
     * Unboxes for putInt, so null throws a NullPointerException; the same holds for every Integer
     * setter below.
     */
    public void setServiceType(Integer integer){
        editor.putInt(KEY_SERVICE_TYPE_POSITION,integer);
        editor.commit();
    }


    public Integer getServiceTypeOUT(){
        return Integer.valueOf(""+pref.getInt(KEY_SERVICE_TYPE_OUT,0));
    }

    public void setServiceTypeForOUt(Integer integer){
        editor.putInt(KEY_SERVICE_TYPE_OUT,integer);
        editor.commit();
    }

    public Integer getServiceTypeRental(){
        return Integer.valueOf(""+pref.getInt(KEY_SERVICE_TYPE_RENTAL,0));
    }

    public void setServiceTypeForRental(Integer integer){
        editor.putInt(KEY_SERVICE_TYPE_RENTAL,integer);
        editor.commit();
    }


    public Integer getServiceTypeRentalPackage(){
        return Integer.valueOf(""+pref.getInt(KEY_SERVICE_TYPE_RENTAL_PACKAGE,0));
    }

    public void setServiceTypeForRentalPackage(Integer integer){
        editor.putInt(KEY_SERVICE_TYPE_RENTAL_PACKAGE,integer);
        editor.commit();
    }


    public Integer getServiceMainId(){
        return Integer.valueOf(""+pref.getInt(KEY_SERVICE_MAIN_ID,0));
    }

    public void setServiceMainId(Integer integer){
        editor.putInt(KEY_SERVICE_MAIN_ID,integer);
        editor.commit();
    }



    public void setCarTypeRental(Integer integer){
        editor.putInt(KEY_CAR_TYPE_RENTAL,integer);
        editor.commit();
    }

    public Integer getCartYpeRental(){
        return Integer.valueOf(""+pref.getInt(KEY_CAR_TYPE_RENTAL,0));
    }

    public void setCarType(Integer integer){
        editor.putInt(KEY_CAR_TYPE_POSITION,integer);
        editor.commit();
    }

    public Integer getCartYpe(){
        return Integer.valueOf(""+pref.getInt(KEY_CAR_TYPE_POSITION,0));
    }



    public void setServiceTypeId(Integer integer){
        editor.putInt(KEY_SERVICE_TYPE_ID,integer);
        editor.commit();
    }

    public Integer getServiceTypeId(){
        return Integer.valueOf(""+pref.getInt(KEY_SERVICE_TYPE_ID,0));
    }


    public void setTabSelected(Integer integer){
        editor.putInt(KEY_TAB_POSITION,integer);
        editor.commit();
    }



    public void setUpdatedStringVersion(String s){
        editor.putString(KEY_STRING_VERSION,s);
        editor.commit();
    }

    /**
     * Falls back to the text 0.0 when no version has been saved.
     */
    public String  getUpdateStringVersion(){
        return ""+pref.getString(KEY_STRING_VERSION,"0.0");
    }


    /**
     * Reads the position saved by setTabSelected, 0 when unset.
     */
    public Integer gettabId(){
        return Integer.valueOf(""+pref.getInt(KEY_TAB_POSITION,0));
    }

    /**
     * Defaults to en, while getLanguage defaults to an empty string and reads the other file.
     */
    public String getDefaultLanguage(){
        return pref.getString(DEFAULT_LANGUAGE,"en");
    }

    public void setDefaultLanguage(String language){
        editor.putString(DEFAULT_LANGUAGE,language);
        editor.commit();
    }


    /**
     * Returns the coordinates saved by setLocation as strings, empty when unset; these keys are
     * separate from LATITUDE and LONGITUDE used by setLat and setLong.
     */
    public HashMap<String, String> getLOcation() {
        HashMap<String, String> userDetails = new HashMap<String, String>();
        userDetails.put(CURRENT_LAT, pref.getString(CURRENT_LAT, ""));
        userDetails.put(CURRENT_LNG, pref.getString(CURRENT_LNG, ""));
        return userDetails;
    }


    /**
     * Both coordinates are written in one commit, so they are saved together.
     */
    public void setLocation(String lat,String lng){
        editor.putString(CURRENT_LAT,lat);
        editor.putString(CURRENT_LNG,lng);
        editor.commit();
    }


    /**
     * Defaults to true, so the list shows until setShowLanguageList stores false.
     */
    public boolean isShowLanguageList() {
        return pref.getBoolean(SHOW_LANGUAGE_LIST, true);
    }

    public void setShowLanguageList(boolean showpromoList) {
        editor.putBoolean(SHOW_LANGUAGE_LIST, showpromoList);
        editor.commit();
    }


    /**
     * Saves the argument as given, with no Bearer prefix; passing an empty string makes getHeader
     * send the key headers, while a null argument is saved as the text null and getHeader then
     * sends it as a token.
     */
    public void cleartAccessToken(String token){
        editor.putString(KEY_ACCESS_TOKEN,""+token);
        editor.commit();
    }


    public void setcountryid(int countryid){
        editor.putInt(COUNTRYID,countryid);
        editor.commit();
    }

    /**
     * Falls back to 1, not 0, when no country id has been stored.
     */
    public int getcountryid(){
        return pref.getInt(COUNTRYID,1);
    }

    /**
     * SERVICETYPE is a different key from KEY_SERVICE_TYPE_POSITION used by setServiceType, so the
     * two service-type values are kept apart.
     */
    public void setServicetype(int servicetype){
        editor.putInt(SERVICETYPE,servicetype);
        editor.commit();
    }

    public int getServicetype(){
        return pref.getInt(SERVICETYPE,0);
    }




    public void setServiceId(int serviceId) {
        editor.putInt(SERVICE_ID, serviceId);
        editor.commit();
    }

    public int getServiceId() {
        return pref.getInt(SERVICE_ID, 0);
    }

    public void setCarriers(int id) {
        // The id is saved as text, for example 7 becomes "7", and getCarriers returns it as that
        // string.
        String carrierId =""+id;
        editor.putString(Carrier_selected, "" + carrierId);
        editor.commit();
    }


    /**
     * Saved as an int, unlike Order_id, which is saved as text.
     */
    public void setFood_Order_id(int id) {

        editor.putInt(Food_Order_id, id);
        editor.commit();
    }

    public int  getFood_Order_id() {
        return pref.getInt(Food_Order_id,0);
    }


    /**
     * Read back as 0 when no status has been stored.
     */
    public static final String Order_status="Order_status";
    public void setOrder_status(int id) {

        editor.putInt(Order_status, id);
        editor.commit();
    }

    public int  getOrder_status() {
        return pref.getInt(Order_status,0);
    }

    /**
     * Returns an empty string when no booking id has been saved.
     */
    public String getBookingId() {
        return pref.getString(BOOKING_ID, "");
    }

    public void setBookingId(String bookingId) {
        editor.putString(BOOKING_ID, bookingId);
        editor.commit();
    }

    /**
     * Returns an empty string when no carrier has been chosen.
     */
    public String getCarriers() {
        return ""+pref.getString(Carrier_selected, "");
    }


    public void setTransactionId(String Transaction) {

        editor.putString(Transaction_id, Transaction);
        editor.commit();
    }

    /**
     * Returns an empty string until setTransactionId has been called.
     */
    public String  getTransactionId() {
        return ""+pref.getString(Transaction_id, "");
    }




    public void setOrder_id(String Order) {
        editor.putString(Order_id, Order);
        editor.commit();
    }


    /**
     * Text form of the order id, separate from the int saved by setFood_Order_id.
     */
    public String  getOrder_id() {
        return ""+pref.getString(Order_id, "");
    }


    public void setAmount(String amount) {
        editor.putString(AMOUN, amount);
        editor.commit();
    }


    /**
     * The amount is kept as text exactly as passed to setAmount, with no number parsing, and reads
     * as empty when unset.
     */
    public String  getAmount() {
        return ""+pref.getString(AMOUN, "");
    }




}
