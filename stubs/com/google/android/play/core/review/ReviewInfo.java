// Stand-in for Play In-App Review's ReviewInfo (see ReviewManagerFactory): the go-ahead for one
// review flow. A no-op one shows nothing when launched (Play's quota is used up, or the app did not
// come from Play); its string form says which, as GpEvaluateUtil reads it.
package com.google.android.play.core.review;

public class ReviewInfo {
    public final boolean isNoOp;

    ReviewInfo(boolean isNoOp) {
        this.isNoOp = isNoOp;
    }

    @Override
    public String toString() {
        return "ReviewInfo{isNoOp=" + isNoOp + "}";
    }
}
