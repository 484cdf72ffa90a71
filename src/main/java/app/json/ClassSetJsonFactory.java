/*
 * Moshi adapter factory that claims only types equal to one of its registered classes and writes
 * each value with Moshi's adapter for the value's runtime class. The class set is built lazily
 * through ClassSetInitializer the first time create runs, then reused. Adapters made here carry
 * the requested annotations and the Moshi instance but not the type. Reading is unsupported
 * because fromJson throws NotImplementedError.
 */
package app.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NotImplementedError;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ClassSetJsonFactory implements JsonAdapter.Factory {

    /**
     * Lazy holder whose value is computed once, on the first getClassSet call.
     */
    private final Lazy classSet$delegate;

    public ClassSetJsonFactory(Class<?>... classes) {
        super();
        Intrinsics.checkNotNullParameter(classes, "classes");

        this.classSet$delegate = LazyKt.lazy(new ClassSetInitializer(classes));
    }

    private final HashSet<Class<?>> getClassSet() {
        return (HashSet<Class<?>>) this.classSet$delegate.getValue();
    }

    @Override
    public @Nullable
    JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Only the registered classes are handled by this factory.
        if (CollectionsKt.contains(this.getClassSet(), type)) {
            // A type that is not in the set, such as a parameterized type or a subclass, gets null
            // instead, so Moshi asks the next factory.
            return new ClassSetAdapter<>(annotations, moshi);
        } else {
            return null;
        }
    }

    private static final class ClassSetAdapter<T> extends JsonAdapter<T> {

        private final Set<Annotation> annotations;
        private final Moshi moshi;

        public ClassSetAdapter(Set<? extends Annotation> annotations, Moshi moshi) {
            super();
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(moshi, "moshi");

            // Unchecked widening of the wildcard set so it can be handed to moshi.adapter
            // unchanged.
            this.annotations = (Set<Annotation>) annotations;
            this.moshi = moshi;
        }

        private final JsonAdapter<Object> adapterFor(Class<T> clazz) {

            // The adapter is looked up again on every toJson call, and nothing is cached here.
            return this.moshi.adapter(clazz, this.annotations);
        }

        // Reading is not supported; this adapter only writes.
        @Override
        public @Nullable
        T fromJson(JsonReader reader) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            throw new NotImplementedError();
        }

        // Writes the value with the adapter of its runtime class.
        @Override
        public void toJson(JsonWriter writer, @Nullable T value) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            if (value == null) {
                writer.nullValue();
            } else {
                // Example: the declared type Base is registered and the value is a Sub instance,
                // so Sub's adapter writes it, including fields that only Sub has.
                adapterFor((Class<T>)value.getClass()).toJson(writer, value);
            }
        }

    }

}
