/*
 * Carries the Braintree client token the server issues, inside data, next to the reply's code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to pay/paypal/getBraintreeClientToken.
 */
public class BrainTreeTokenInfo extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the bean stores the token exactly as given.
         */
        private String braintreeClientToken;

        public String getBraintreeClientToken() {
            return braintreeClientToken;
        }

        public void setBraintreeClientToken(String braintreeClientToken) {
            this.braintreeClientToken = braintreeClientToken;
        }
    }
}
