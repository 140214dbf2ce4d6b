// Stand-in for the Facebook SDK's shared photo (see ShareContent).
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Keeps only a bitmap, unlike the SDK's SharePhoto, which also takes an image URL and a caption.
 */
public class SharePhoto {
    public final Bitmap bitmap;

    SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
