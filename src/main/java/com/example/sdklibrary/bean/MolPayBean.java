package com.example.sdklibrary.bean;

/**
 * Reply to the MOL and PayPal order calls (Gson-parsed); data is the pay page's URL.
 */
public class MolPayBean {

    private int code;
    private String message;
    private String data;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
