package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Sends the app's requests to the backend and reports them to one {@link APIFETCHER}, on the main thread.
 * An answer whose "result" is "1" reaches onFetchComplete with the whole answer; any other answer, or an
 * HTTP error, reaches onFetchResultZero with the answer's "message".
 */
public class ApiManagerNew {

    /** onAPIRunningState: the request has been sent. */
    public static final int API_STARTED = 0;
    /** onAPIRunningState: the answer has come back. */
    public static final int API_FINISHED = 1;
    /** onAPIRunningState: there is no network, or the backend could not be reached. */
    public static final int NO_INTERNET = 3;

    public interface APIFETCHER {
        void onAPIRunningState(int state, String tag);

        void onFetchComplete(Object response, String tag);

        void onFetchResultZero(String message, String tag);
    }

    private final APIFETCHER fetcher;
    private final Context context;

    public ApiManagerNew(APIFETCHER fetcher, Context context) {
        this.fetcher = fetcher;
        this.context = context;
    }

    /**
     * Posts with the session's headers: the access token once the user has one, the app's keys before.
     */
    public void _post(String tag, String url, HashMap<String, String> params, SessionManager sessionManager) throws Exception {
        if (connected(tag)) {
            AndroidNetworking.post(url).addHeaders(sessionManager.getHeader()).addBodyParameter(params).build()
                    .getAsString(listener(tag));
        }
    }

    /**
     * Posts with the app's keys only, as the calls made before login do.
     */
    public void _post_with_secreteonly(String tag, String url, HashMap<String, String> params, SessionManager sessionManager) throws Exception {
        if (connected(tag)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("publicKey", "YOUR_PUBLIC_KEY");
            headers.put("secretKey", "YOUR_SECRET_KEY");
            AndroidNetworking.post(url).addHeaders(headers).addBodyParameter(params).build().getAsString(listener(tag));
        }
    }

    /**
     * Posts the parameters and files as one multipart request, with the session's headers.
     */
    public void _post_image(String tag, String url, HashMap<String, String> params, HashMap<String, File> files, SessionManager sessionManager) throws Exception {
        if (connected(tag)) {
            AndroidNetworking.upload(url).addHeaders(sessionManager.getHeader()).addMultipartParameter(params)
                    .addMultipartFile(files).build().getAsString(listener(tag));
        }
    }

    /**
     * Posts to Paystack with the merchant's secret key as the bearer token.
     */
    public void _postpaystack(String tag, String url, HashMap<String, String> params, SessionManager sessionManager, String secretKey) throws Exception {
        if (connected(tag)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + secretKey);
            AndroidNetworking.post(url).addHeaders(headers).addBodyParameter(params).build().getAsString(listener(tag));
        }
    }

    private boolean connected(String tag) {
        if (!AppUtils.isNetworkConnected(context)) {
            fetcher.onAPIRunningState(NO_INTERNET, tag);
            return false;
        }
        fetcher.onAPIRunningState(API_STARTED, tag);
        return true;
    }

    private StringRequestListener listener(String tag) {
        return new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                fetcher.onAPIRunningState(API_FINISHED, tag);
                JSONObject answer;
                try {
                    answer = new JSONObject(response);
                } catch (Exception e) {
                    DrarovelLog.logE(tag, "Answer not understood: " + e.getMessage());
                    fetcher.onFetchResultZero("" + e.getMessage(), tag);
                    return;
                }
                if ("1".equals(answer.optString("result"))) {
                    fetcher.onFetchComplete(response, tag);
                } else {
                    fetcher.onFetchResultZero(answer.optString("message"), tag);
                }
            }

            @Override
            public void onError(ANError error) {
                if (error.getErrorCode() == 0) {
                    fetcher.onAPIRunningState(NO_INTERNET, tag);
                    return;
                }
                fetcher.onAPIRunningState(API_FINISHED, tag);
                String message = error.getErrorBody();
                try {
                    message = new JSONObject(message).optString("message", message);
                } catch (Exception e) {
                    DrarovelLog.logE(tag, "Error answer is not JSON: " + message);
                }
                fetcher.onFetchResultZero("" + message, tag);
            }
        };
    }
}
