// Stand-in for the Facebook SDK's photo share content (see ShareContent).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes its photos as a public field, where the SDK's SharePhotoContent offers getPhotos().
 */
public class SharePhotoContent extends ShareContent {
    public final List<SharePhoto> photos;

    SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}
