package com.drarovel.all_in_one.common.paymentGateways;

/**
 * The backend's online payment page for a web-view gateway.
 */
public class ModelWipay {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String success_url;
        private String fail_url;

        public String getUrl() {
            return url;
        }

        public String getSuccess_url() {
            return success_url;
        }

        public String getFail_url() {
            return fail_url;
        }
    }
}
