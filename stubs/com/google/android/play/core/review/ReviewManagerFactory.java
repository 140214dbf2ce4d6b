// Stand-in for Play In-App Review (com.google.android.play.core.review), which no registry here
// serves. What Play would answer is the system property "standin.review", read at each request:
// "show" (default; the review card shows), "noop" (Play shows nothing, e.g. its quota is used up)
// or "fail" (the request fails). Each card actually shown is kept in `shown` (the activity it
// showed over); launching a no-op flow shows nothing. Both tasks settle as the library's do.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewManagerFactory {
    public static final List<Activity> shown = Collections.synchronizedList(new ArrayList<>());

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                String answer = System.getProperty("standin.review", "show");
                if (answer.equals("fail")) {
                    return new Task<>(null, new IllegalStateException("Play Store unavailable"));
                }
                return new Task<>(new ReviewInfo(answer.equals("noop")), null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                if (!reviewInfo.isNoOp) {
                    shown.add(activity);
                }
                return new Task<>(null, null);
            }
        };
    }
}
