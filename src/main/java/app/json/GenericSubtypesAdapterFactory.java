/*
 * Serializes values whose class implements TypeArgumentsHolder. For each value it combines the
 * class with the type arguments the value reports and lets Moshi pick the adapter for that full
 * parameterized type. create answers only for unparameterized types assignable to
 * TypeArgumentsHolder and returns null for everything else. Reading is not supported.
 */
package app.json;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

/**
 * This factory provides a special json adapter if the type implements {@link TypeArgumentsHolder}
 * that uses the type arguments of the holder to determine the adapter. Only writing is supported.
 *
 */
public final class GenericSubtypesAdapterFactory implements com.squareup.moshi.JsonAdapter.Factory {
    @Override
    @org.jetbrains.annotations.Nullable
    public com.squareup.moshi.JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Besides leaving parameterized types to their normal adapters, this check stops
        // recursion. resolveAdapter asks Moshi for a parameterized type, that request reaches
        // create again, and it must fall through to other factories.
        if (type instanceof ParameterizedType) {
            // only act on concrete types
            return null;
        }

        Class<?> rawType = Types.getRawType(type);
        if (TypeArgumentsHolder.class.isAssignableFrom(rawType)) {
            return new GenericSubtypesAdapter<>(rawType, annotations, moshi);
        }

        return null;
    }

    private static final class GenericSubtypesAdapter<T> extends com.squareup.moshi.JsonAdapter<T> {
        private final Type type;
        private final Set<? extends Annotation> annotations;
        private final Moshi moshi;

        public GenericSubtypesAdapter(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            super();

            this.type = type;
            this.annotations = annotations;
            this.moshi = moshi;
        }

        private com.squareup.moshi.JsonAdapter<T> resolveAdapter(Type[] arguments) {
            // For example, a holder class Box reporting [String.class] becomes Box<String>. The
            // array is copied before it is handed to Moshi.
            Type t = Types.newParameterizedType(type, Arrays.copyOf(arguments, arguments.length));
            return moshi.adapter(t, annotations);
        }

        @Override
        @org.jetbrains.annotations.Nullable
        public T fromJson(com.squareup.moshi.JsonReader reader) {
            // Reading always fails with kotlin.NotImplementedError, which is an Error rather than
            // an IOException.
            throw new kotlin.NotImplementedError();
        }

        @Override
        public void toJson(JsonWriter writer, @org.jetbrains.annotations.Nullable T value) throws IOException {
            // A null value, or a holder whose getTypeArguments returns null, is written as JSON
            // null instead of failing.
            TypeArgumentsHolder holder = value instanceof TypeArgumentsHolder ? (TypeArgumentsHolder) value : null;
            Type[] arguments = holder == null ? null : holder.getTypeArguments();
            com.squareup.moshi.JsonAdapter<T> adapter = arguments != null ? resolveAdapter(arguments) : null;

            if (adapter != null) {
                adapter.toJson(writer, value);
            } else {
                writer.nullValue();
            }
        }
    }
}
