package com.example.sdklibrary.bean;

import java.util.List;

/**
 * Reply to account/oauthBinInfo (Gson-parsed): data lists the user types already bound, e.g. ["4","8"].
 */
public class BindingAccountListBean {

    private int code;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
