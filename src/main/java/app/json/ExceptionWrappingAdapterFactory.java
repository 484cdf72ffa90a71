package app.json;

import com.squareup.moshi.JsonDataException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kf.q_2;
import kf.t_2;
import kf.y_2;

public final class ExceptionWrappingAdapterFactory implements kf.h_2.d_2 {
    public ExceptionWrappingAdapterFactory() {
    }

    @Override
    @io.a_2
    public kf.h_2<?> a(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
        try {
            // Skips this factory to get the next adapter, then wraps it; a failure when looking up
            // the adapter is reported and rethrown as IllegalStateException.
            kf.h_2<Object> delegate = moshi.j(this, type, annotations);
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
            oo.a_2.d(e, "Failed for type " + type);
            throw new IllegalStateException(e);
        }
    }

    public static final class ExceptionWrappingAdapter extends kf.h_2<Object> {
        private final Type type;
        private final kf.h_2<Object> delegate;

        public ExceptionWrappingAdapter(Type type, kf.h_2<Object> delegate) {
            super();

            this.type = type;
            this.delegate = delegate;
        }

        @Override
        @io.a_2
        public Object d(kf.k_2 reader) {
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
                oo.a_2.d(e, "Failed for type " + type);
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void l(q_2 writer, @io.a_2 Object value) {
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
                oo.a_2.d(e, "Failed for type " + type);
                throw new IllegalStateException(e);
            }
        }
    }
}
