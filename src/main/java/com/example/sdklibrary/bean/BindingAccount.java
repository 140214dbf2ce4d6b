/*
 * Carries the email address bound to the account, inside data, next to the reply's code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to mail/check and mail/bind: the bound email.
 */
public class BindingAccount extends Allbackinfo {

    /**
     * Null until set, in which case getData().getEmail() throws.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
