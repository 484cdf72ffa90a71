package app.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

/**
 * Wraps another adapter so a JSON null reads as null and a null value writes as JSON null, without
 * calling the wrapped adapter.
 */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    private final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T d(JsonReader reader) {
        // Peeks at the next token without consuming it, so the delegate still sees the whole value
        // when it is not null.
        if (reader.w() == JsonReader.c_2.NULL) {
            return reader.s();
        }
        return delegate.d(reader);
    }

    @Override
    public void l(JsonWriter writer, T value) {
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
