package com.example.sdklibrary.bean;

import java.util.List;

/**
 * Reply to account/oauthBinInfo (Gson-parsed): data lists the user types already bound, e.g. ["4","8"].
 */
public class BindingAccountListBean extends Allbackinfo {

    /**
     * Entries are strings, so compare them as text, not as numbers. The list is null when absent.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
