/*
 * Moshi factory that unwraps a value from one named member of a JSON object and wraps it again on
 * output. create spots the EnvelopeJson qualifier, removes it and asks Moshi for the adapter of
 * the same type with the remaining qualifiers. EnvelopeAdapter then walks the object and hands
 * only the named member to that adapter.
 */
package at.norvatix.moshi.converter.envelope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Reads a value annotated with {@link EnvelopeJson} from the named member of an enclosing object, and writes it
 * wrapped in one.
 */
public final class EnvelopeJsonAdapterFactory implements JsonAdapter.Factory {
    public static final EnvelopeJsonAdapterFactory INSTANCE = new EnvelopeJsonAdapterFactory();

    private EnvelopeJsonAdapterFactory() {
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof EnvelopeJson) {
                // Dropping this qualifier keeps Moshi from coming back to this factory for the
                // delegate and looping.
                Set<? extends Annotation> rest = Types.nextAnnotations(annotations, EnvelopeJson.class);
                return new EnvelopeAdapter(((EnvelopeJson) annotation).value(), moshi.adapter(type, rest));
            }
        }
        // null tells Moshi this factory doesn't apply, so Moshi tries the next one.
        return null;
    }

    private static final class EnvelopeAdapter extends JsonAdapter<Object> {
        private final String name;
        private final JsonAdapter<Object> delegate;

        EnvelopeAdapter(String name, JsonAdapter<Object> delegate) {
            this.name = name;
            this.delegate = delegate;
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            // A JSON null in place of the object reads as null without calling the delegate.
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull();
            }
            Object value = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // Other members are skipped; a missing member leaves null, and a repeated one
                // keeps the last value. E.g. with name "data", {"meta":1,"data":5} reads as 5.
                if (name.equals(reader.nextName())) {
                    value = delegate.fromJson(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return value;
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // Output is always a one-member object, e.g. {"data":5} for name "data".
            writer.beginObject();
            writer.name(name);
            delegate.toJson(writer, value);
            writer.endObject();
        }
    }
}
