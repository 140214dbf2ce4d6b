/*
 * Holds the card/info reply's record in a nested DataBean behind Allbackinfo's code and message.
 * data is null when the reply carries no record.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to card/info: the stored real-name record.
 */
public class RealName extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays 0 when the reply omits it.
         */
        private int age;
        private String card_id;
        private String card_name;
        /**
         * Stays false when the reply omits it, so a missing flag reads the same as a false one.
         */
        private boolean is_real;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public boolean isIs_real() {
            return is_real;
        }

        public void setIs_real(boolean is_real) {
            this.is_real = is_real;
        }
    }
}
