// Stand-in for the Facebook SDK's share result (see com.facebook.share.widget.ShareDialog).
package com.facebook.share;

public interface Sharer {

    class Result {
        /**
         * A public field here; the SDK offers getPostId().
         */
        public final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
