package app.json;

import com.squareup.moshi.JsonDataException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kf.y_2;

public final class ExceptionWrappingAdapterFactory implements com.squareup.moshi.JsonAdapter.Factory {
    public ExceptionWrappingAdapterFactory() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> a(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        try {
            // Skips this factory to get the next adapter, then wraps it; a failure when looking up
            // the adapter is reported and rethrown as IllegalStateException.
            com.squareup.moshi.JsonAdapter<Object> delegate = moshi.j(this, type, annotations);
            return new ExceptionWrappingAdapter(type, delegate);
        } catch (JsonDataException e) {
            com.google.firebase.crashlytics.a_2.a().c("Failed for type " + type);
            Throwable error = new IllegalArgumentException(e.getMessage());
            // A synthetic frame naming the type is put in front so crash reports group by the
            // failing model class.
            StackTraceElement[] parseFrame = new StackTraceElement[]{new StackTraceElement(y_2.a(type).getName(), "parseJson", y_2.a(type).getName(), -1)};
            StackTraceElement[] stackTrace = e.getStackTrace();
            error.setStackTrace(km.h_2.m(parseFrame, stackTrace));
            com.google.firebase.crashlytics.a_2.a().d(error);
            timber.log.Timber.e(e, "Failed for type " + type);
            throw new IllegalStateException(e);
        }
    }

    public static final class ExceptionWrappingAdapter extends com.squareup.moshi.JsonAdapter<Object> {
        private final Type type;
        private final com.squareup.moshi.JsonAdapter<Object> delegate;

        public ExceptionWrappingAdapter(Type type, com.squareup.moshi.JsonAdapter<Object> delegate) {
            super();

            this.type = type;
            this.delegate = delegate;
        }

        @Override
        @org.jetbrains.annotations.Nullable
        public Object d(com.squareup.moshi.JsonReader reader) {
            Type type = this.type;

            try {
                // Only JsonDataException is wrapped; other exceptions pass through unchanged.
                return this.delegate.d(reader);
            } catch (JsonDataException e) {
                com.google.firebase.crashlytics.a_2.a().c("Failed for type " + type);
                Throwable error = new IllegalArgumentException(e.getMessage());
                StackTraceElement[] parseFrame = new StackTraceElement[]{new StackTraceElement(y_2.a(type).getName(), "parseJson", y_2.a(type).getName(), -1)};
                StackTraceElement[] stackTrace = e.getStackTrace();
                error.setStackTrace(km.h_2.m(parseFrame, stackTrace));
                com.google.firebase.crashlytics.a_2.a().d(error);
                timber.log.Timber.e(e, "Failed for type " + type);
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void l(JsonWriter writer, @org.jetbrains.annotations.Nullable Object value) {
            Type type = this.type;

            try {
                // Write failures are reported the same way as parse failures, including the
                // parseJson frame name.
                this.delegate.l(writer, value);
            } catch (JsonDataException e) {
                com.google.firebase.crashlytics.a_2.a().c("Failed for type " + type);
                Throwable error = new IllegalArgumentException(e.getMessage());
                StackTraceElement[] parseFrame = new StackTraceElement[]{new StackTraceElement(y_2.a(type).getName(), "parseJson", y_2.a(type).getName(), -1)};
                StackTraceElement[] stackTrace = e.getStackTrace();
                error.setStackTrace(km.h_2.m(parseFrame, stackTrace));
                com.google.firebase.crashlytics.a_2.a().d(error);
                timber.log.Timber.e(e, "Failed for type " + type);
                throw new IllegalStateException(e);
            }
        }
    }
}
