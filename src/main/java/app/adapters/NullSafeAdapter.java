package app.adapters;

import kf.h_2;
import kf.k_2;
import kf.q_2;

/**
 * Wraps another adapter so a JSON null reads as null and a null value writes as JSON null, without
 * calling the wrapped adapter.
 */
public final class NullSafeAdapter<T> extends h_2<T> {
    private final h_2<T> delegate;

    public NullSafeAdapter(h_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T d(k_2 reader) {
        // Peeks at the next token without consuming it, so the delegate still sees the whole value
        // when it is not null.
        if (reader.w() == k_2.c_2.NULL) {
            return reader.s();
        }
        return delegate.d(reader);
    }

    @Override
    public void l(q_2 writer, T value) {
        if (value == null) {
            writer.o();
        } else {
            delegate.l(writer, value);
        }
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
