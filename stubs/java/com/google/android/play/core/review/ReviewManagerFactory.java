// Stand-in for Play Core's ReviewManagerFactory: there is no Play Store here, so there is no review flow.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forException(new IllegalStateException("No review flow: the Play Store is not installed"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // This stub succeeds at once without showing any review dialog, whatever
                // ReviewInfo is passed.
                return Tasks.forResult(null);
            }
        };
    }
}
