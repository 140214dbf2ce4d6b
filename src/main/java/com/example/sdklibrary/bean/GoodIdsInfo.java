/*
 * Carries the list of product ids the server offers, inside data, next to the reply's code and
 * message.
 */
package com.example.sdklibrary.bean;

import java.util.List;

/**
 * Reply to pay/products: the product ids on sale.
 */
public class GoodIdsInfo extends Allbackinfo {

    /**
     * May be null; LeLanSDK.pay checks for that and passes null on instead of a list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> product_id;

        public List<String> getProduct_id() {
            return product_id;
        }

        public void setProduct_id(List<String> product_id) {
            this.product_id = product_id;
        }
    }
}
