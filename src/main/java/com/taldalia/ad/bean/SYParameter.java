/*
 * Holds seven string values that describe an ad source. They are set only through the nested
 * Builder, whose setters each return the builder so calls can be chained. build() copies the
 * builder's current values into a new instance. The fields have package access, and the class has
 * getters but no setters.
 */
package com.taldalia.ad.bean;

/**
 * Ad information parameters
 */

public class SYParameter {
    String projectId;
    String channelId;
    String AppId;
    String ADChannelId;
    String ADId;
    String ADDirector;
    String ADExtension;

    /**
     * Values are copied when build() runs, so setter calls made later on the same builder do not
     * change instances already built, and the builder can be reused for more builds.
     */
    private SYParameter(Builder builder) {
        this.projectId = builder.projectId;
        this.channelId = builder.channelId;
        this.AppId = builder.AppId;
        this.ADChannelId = builder.ADChannelId;
        this.ADId = builder.ADId;
        this.ADDirector = builder.ADDirector;
        this.ADExtension = builder.ADExtension;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getADExtension() {
        return ADExtension;
    }

    public String getAppId() {
        return AppId;
    }

    public String getADChannelId() {
        return ADChannelId;
    }

    public String getADId() {
        return ADId;
    }

    public String getADDirector() {
        return ADDirector;
    }

    /**
     * Every field except ADExtension starts with a default: "1", or "1001" for channelId. A fresh
     * builder therefore builds those values with a null ADExtension.
     */
    public static final class Builder {
        private String projectId = "1";
        private String channelId = "1001";
        private String AppId = "1";
        private String ADChannelId = "1";
        private String ADId = "1";
        private String ADDirector = "1";
        private String ADExtension;

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setAppId(String appId) {
            AppId = appId;
            return this;
        }

        public Builder setADChannelId(String ADChannelId) {
            this.ADChannelId = ADChannelId;
            return this;
        }

        public Builder setADId(String ADId) {
            this.ADId = ADId;
            return this;
        }

        public Builder setADDirector(String ADDirector) {
            this.ADDirector = ADDirector;
            return this;
        }

        public Builder setADExtension(String ADExtension) {
            this.ADExtension = ADExtension;
            return this;
        }

        public SYParameter build() {
            return new SYParameter(this);
        }
    }
}
