// Stand-in for Play Core's Tasks: finished tasks whose listeners run on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {}

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Done<>(result, null);
    }

    public static <ResultT> Task<ResultT> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<ResultT> extends Task<ResultT> {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ResultT result;
        private final Exception exception;

        Done(ResultT result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public ResultT getResult() {
            // This stub throws a plain RuntimeException wrapping the cause, where Play Core throws
            // its RuntimeExecutionException.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            main.post(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
            if (exception == null) main.post(() -> listener.onSuccess(result));
            return this;
        }

        @Override
        public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) main.post(() -> listener.onFailure(exception));
            return this;
        }
    }
}
