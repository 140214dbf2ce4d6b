/*
 * Holds the password-change reply, with the new password nested in DataBean behind the code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to a password change: the new password.
 */
public class ResetPwdInfo extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits it, or when data is absent.
         */
        private String password;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
