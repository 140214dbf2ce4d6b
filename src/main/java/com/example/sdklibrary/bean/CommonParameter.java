/*
 * Holds the project id, app id, app secret, SDK version and channel id read once at init. With no
 * setters, the values stay fixed after construction.
 */
package com.example.sdklibrary.bean;

/**
 * The game's ids and secret sent (and signed) with every request.
 */
public class CommonParameter {

    private String projectId;
    private String appId;
    /**
     * RequestFactory appends this to the signed string without sending it as a field.
     */
    private String app_secret;
    private String sdkVer;
    private String channel_id;

    public CommonParameter(String projectId, String appId, String app_secret, String sdkVer, String channel_id) {
        this.projectId = projectId;
        this.appId = appId;
        this.app_secret = app_secret;
        this.sdkVer = sdkVer;
        this.channel_id = channel_id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getAppId() {
        return appId;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getChannel_id() {
        return channel_id;
    }

    @Override
    public String toString() {
        // Leaves out app_secret, so printing the object does not show the secret.
        return "CommonParameter{projectId=" + projectId + ", appId=" + appId + ", sdkVer=" + sdkVer + ", channel_id=" + channel_id + "}";
    }
}
