package app.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;

import kf.q_2;
import kf.t_2;
import kf.x_2;

/**
 * This factory provides a special json adapter if the type implements {@link TypeArgumentsHolder}
 * that uses the type arguments of the holder to determine the adapter. Only writing is supported.
 *
 */
public final class GenericSubtypesAdapterFactory implements kf.h_2.d_2 {
    @Override
    @io.a_2
    public kf.h_2<?> a(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
        // Parameterized types return null so Moshi picks another factory; only raw holder types
        // get the writer.
        if (type instanceof ParameterizedType) {
            // only act on concrete types
            return null;
        }

        Class<?> rawType = x_2.g(type);
        if (TypeArgumentsHolder.class.isAssignableFrom(rawType)) {
            return new GenericSubtypesAdapter<>(rawType, annotations, moshi);
        }

        return null;
    }

    private static final class GenericSubtypesAdapter<T> extends kf.h_2<T> {
        private final Type type;
        private final Set<? extends Annotation> annotations;
        private final t_2 moshi;

        public GenericSubtypesAdapter(Type type, Set<? extends Annotation> annotations, t_2 moshi) {
            super();

            this.type = type;
            this.annotations = annotations;
            this.moshi = moshi;
        }

        private kf.h_2<T> resolveAdapter(Type[] arguments) {
            // Rebuilds the holder's type with the runtime type arguments; the array is copied so
            // the holder's array is not handed on.
            Type t = x_2.j(type, Arrays.copyOf(arguments, arguments.length));
            return moshi.e(t, annotations);
        }

        @Override
        @io.a_2
        public T d(kf.k_2 reader) {
            // Reading is unsupported; any attempt to parse this type throws.
            throw new jm.l_2(null, 1, null);
        }

        @Override
        public void l(q_2 writer, @io.a_2 T value) {
            // Null or non-holder values, or null arguments, fall through to writing JSON null.
            TypeArgumentsHolder holder = value instanceof TypeArgumentsHolder ? (TypeArgumentsHolder) value : null;
            Type[] arguments = holder == null ? null : holder.getTypeArguments();
            kf.h_2<T> adapter = arguments != null ? resolveAdapter(arguments) : null;

            if (adapter != null) {
                adapter.l(writer, value);
            } else {
                writer.o();
            }
        }
    }
}
