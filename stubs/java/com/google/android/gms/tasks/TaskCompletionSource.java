// Stand-in for Google Play services' TaskCompletionSource: how the stand-in services finish their tasks.
// Listeners run on the main thread, also those added after the task has finished.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final Done task = new Done();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        // There is no trySetResult, trySetException or cancel; canceled is always false because
        // finish is only ever called with false.
        task.finish(result, null, false);
    }

    public void setException(Exception e) {
        // Unlike the real class, a null exception is not rejected; it finishes the task as a
        // success with a null result.
        task.finish(null, e, false);
    }

    private final class Done extends Task<TResult> {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;
        private boolean canceled;

        synchronized void finish(TResult result, Exception exception, boolean canceled) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            for (Runnable r : waiting) main.post(r);
            waiting.clear();
        }

        private synchronized void whenDone(Runnable r) {
            if (complete) main.post(r);
            else waiting.add(r);
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            whenDone(() -> { if (exception == null && !canceled) listener.onSuccess(result); });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            whenDone(() -> { if (exception != null) listener.onFailure(exception); });
            return this;
        }

        @Override
        public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
            whenDone(() -> { if (canceled) listener.onCanceled(); });
            return this;
        }
    }
}
