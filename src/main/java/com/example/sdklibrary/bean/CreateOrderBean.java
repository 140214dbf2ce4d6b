/*
 * Carries the id of the order the server created, inside data, next to the reply's code and
 * message.
 */
package com.example.sdklibrary.bean;

/**
 * Reply to pay/submit: the order the server created.
 */
public class CreateOrderBean extends Allbackinfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A string, so the id is kept exactly as the server formats it.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
