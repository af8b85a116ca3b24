package com.drarovel.all_in_one.multiService.model;

/**
 * The answer to an OTP request: the OTP sent to the user.
 */
public class ModelOTPVerifier {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String otp;

        public String getOtp() {
            return otp;
        }
    }
}
