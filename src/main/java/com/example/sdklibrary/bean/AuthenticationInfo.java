/*
 * Carries the server's real-name result, inside data: the user's age and whether the check passed.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to card/real: the real-name check.
 */
public class AuthenticationInfo extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * age and is_real stay 0 and false until they are set.
         */
        private int age;
        private boolean is_real;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public boolean isIs_real() {
            return is_real;
        }

        public void setIs_real(boolean is_real) {
            this.is_real = is_real;
        }
    }
}
