// Stand-in for the Facebook SDK's link share content (see ShareContent).
package com.facebook.share.model;

import android.net.Uri;

/**
 * Holds the link, title and description in public fields, where the Facebook SDK's
 * ShareLinkContent exposes getters such as getContentUrl().
 */
public class ShareLinkContent extends ShareContent {
    public final Uri contentUrl;
    public final String contentTitle;
    public final String contentDescription;

    ShareLinkContent(Builder b) {
        contentUrl = b.contentUrl;
        contentTitle = b.contentTitle;
        contentDescription = b.contentDescription;
    }

    public static class Builder {
        private Uri contentUrl;
        private String contentTitle;
        private String contentDescription;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
