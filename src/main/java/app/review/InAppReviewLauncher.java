/*
 * Runs the Play in-app review flow for an activity and calls a callback when it ends.
 * requestReview asks the ReviewManager for review info. If that task fails, it logs and calls the
 * callback at once. If it succeeds, it launches the review flow with the received info and calls
 * the callback when the flow task completes. So each request ends in exactly one callback call,
 * whatever the outcome of either step.
 */
package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import com.google.android.play.core.review.ReviewManager;

import timber.log.Timber;

import com.google.android.play.core.tasks.Task;

import kotlin.jvm.functions.Function0;

public final class InAppReviewLauncher {

    private final Activity context;
    private final ReviewManager reviewManager;

    public InAppReviewLauncher(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The manager is bound to this activity and reused for every request.
        this.reviewManager = ReviewManagerFactory.create(this.context);
        Intrinsics.checkNotNullExpressionValue(this.reviewManager, "create(...)");
    }

    private static final void onReviewInfoReady(InAppReviewLauncher this$0, Function0 whenDone, Task request) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(whenDone, "$whenDone");
        Intrinsics.checkNotNullParameter(request, "request");
        // launchReviewFlow reads the task's result, so it is reached only for a successful
        // request.
        if (request.isSuccessful()) {
            this$0.launchReviewFlow(request, whenDone);
        } else {
            Timber.d("Failed reading review info");
            whenDone.invoke();
        }
    }

    private final void launchReviewFlow(Task<ReviewInfo> task, Function0<Unit> whenDone) {
        Timber.d("Received review info!");
        Object result = task.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");

        ReviewInfo reviewInfo = (ReviewInfo) result;
        Task flow = reviewManager.launchReviewFlow(context, reviewInfo);
        flow.addOnCompleteListener((task2) -> onReviewFlowFinished(whenDone, task2));
    }

    /**
     * The flow task's own outcome is not inspected; completion in any form counts as done.
     */
    private static final void onReviewFlowFinished(Function0 whenDone, Task task) {
        Intrinsics.checkNotNullParameter(whenDone, "$whenDone");
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        Timber.d("Done with review flow");
        whenDone.invoke();
    }

    public final void requestReview(Function0<Unit> whenDone) {
        Intrinsics.checkNotNullParameter(whenDone, "whenDone");
        Timber.d("Request review info");
        Task request = reviewManager.requestReviewFlow();
        // Nothing happens synchronously; the rest of the flow runs from this completion listener.
        request.addOnCompleteListener((task) -> onReviewInfoReady(InAppReviewLauncher.this, whenDone, task));
    }
}
