/*
 * Reports JSON data errors per type and then rethrows them. create takes the adapter that the
 * following factories in Moshi's chain would supply and wraps it in ExceptionWrappingAdapter,
 * which forwards fromJson and toJson to it. A JsonDataException from the lookup, a read or a write
 * goes through the same steps. First the type is logged to Crashlytics. Then an
 * IllegalArgumentException is recorded whose stack begins with a synthetic parseJson frame naming
 * the raw type. The failure is also logged through Timber. Finally it is rethrown as an
 * IllegalStateException that carries the original as its cause.
 */
package app.json;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinTypesExtensionsKt;

public final class ExceptionWrappingAdapterFactory implements com.squareup.moshi.JsonAdapter.Factory {
    public ExceptionWrappingAdapterFactory() {
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        try {
            // nextAdapter skips this factory and those before it, so the delegate is never another
            // wrapper from here and the lookup cannot recurse into create.
            com.squareup.moshi.JsonAdapter<Object> delegate = moshi.nextAdapter(this, type, annotations);
            return new ExceptionWrappingAdapter(type, delegate);
        } catch (JsonDataException e) {
            // Only JsonDataException is handled. Any other exception from the lookup passes
            // through unchanged.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Failed for type " + type);
            Throwable error = new IllegalArgumentException(e.getMessage());
            // The synthetic frame uses the raw type's class name as both class and file name, with
            // line -1, so the first frame of the recorded stack names the type that failed.
            StackTraceElement[] parseFrame = new StackTraceElement[]{new StackTraceElement(_MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), "parseJson", _MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), -1)};
            StackTraceElement[] stackTrace = e.getStackTrace();
            // The synthetic frame is prepended, and the original JsonDataException frames follow
            // it unchanged.
            error.setStackTrace(kotlin.collections.ArraysKt.plus(parseFrame, stackTrace));
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
            timber.log.Timber.e(e, "Failed for type " + type);
            // Callers that catch JsonDataException will not see this failure, because it now
            // arrives as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the declared type only for the failure report. All actual reading and writing goes to
     * delegate.
     */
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
        public Object fromJson(com.squareup.moshi.JsonReader reader) throws IOException {
            Type type = this.type;

            try {
                return this.delegate.fromJson(reader);
            } catch (JsonDataException e) {
                // Same report-and-rethrow sequence as in create, here for data that does not fit
                // the type while reading.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Failed for type " + type);
                Throwable error = new IllegalArgumentException(e.getMessage());
                StackTraceElement[] parseFrame = new StackTraceElement[]{new StackTraceElement(_MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), "parseJson", _MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), -1)};
                StackTraceElement[] stackTrace = e.getStackTrace();
                error.setStackTrace(kotlin.collections.ArraysKt.plus(parseFrame, stackTrace));
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
                timber.log.Timber.e(e, "Failed for type " + type);
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void toJson(JsonWriter writer, @org.jetbrains.annotations.Nullable Object value) throws IOException {
            Type type = this.type;

            try {
                this.delegate.toJson(writer, value);
            } catch (JsonDataException e) {
                // Write failures are reported the same way and under the same parseJson frame name
                // as read failures.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Failed for type " + type);
                Throwable error = new IllegalArgumentException(e.getMessage());
                StackTraceElement[] parseFrame = new StackTraceElement[]{new StackTraceElement(_MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), "parseJson", _MoshiKotlinTypesExtensionsKt.getRawType(type).getName(), -1)};
                StackTraceElement[] stackTrace = e.getStackTrace();
                error.setStackTrace(kotlin.collections.ArraysKt.plus(parseFrame, stackTrace));
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
                timber.log.Timber.e(e, "Failed for type " + type);
                throw new IllegalStateException(e);
            }
        }
    }
}
