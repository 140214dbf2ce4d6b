package com.example.sdklibrary.bean;

/**
 * Reply to the MOL and PayPal order calls (Gson-parsed); data is the pay page's URL.
 */
public class MolPayBean extends Allbackinfo {

    /**
     * There is no setter because Gson fills this field directly.
     */
    private String data;

    public String getData() {
        return data;
    }

}
