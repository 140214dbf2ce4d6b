package com.example.sdklibrary.bean;

/**
 * The third-party channel just bound ("facebook", "google", "twitter", "line").
 */
public class BindingTypeBean {

    /**
     * No check is made on the value, so any string is kept.
     */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
