/*
 * Carries the age the server reports for the user, inside data, along with the reply's code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to card/getAge.
 */
public class Antiaddiction extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 0 when never set.
         */
        private int age;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
