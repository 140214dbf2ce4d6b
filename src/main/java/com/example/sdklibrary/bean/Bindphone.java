/*
 * Carries the phone number bound to the account, inside data, next to the reply's code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to phone/bind: the bound phone number.
 */
public class Bindphone extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a string, so leading zeros and a plus sign survive.
         */
        private String phone_number;

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }
    }
}
