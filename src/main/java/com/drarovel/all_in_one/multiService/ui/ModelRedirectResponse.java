package com.drarovel.all_in_one.multiService.ui;

/**
 * The PayGate page the backend redirects a card payment to.
 */
public class ModelRedirectResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String webview_url;

        public String getWebview_url() {
            return webview_url;
        }
    }
}
