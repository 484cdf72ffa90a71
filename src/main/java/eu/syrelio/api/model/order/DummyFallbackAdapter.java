/*
 * Turns a JSON object into an item by reading a single configured string property and passing it
 * to a caller-supplied function, skipping every other property. The constructor builds the name
 * matcher and the string adapter once, and fromJson reuses them for each object.
 * nullValueException builds the error raised when the property is null or absent. Writing back to
 * JSON is rejected.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Arrays;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.Nullable;

/**
 * Reads only the label property of an object and turns it into an item through {@code defaultItem}.
 * Writing is not supported.
 */
public final class DummyFallbackAdapter extends JsonAdapter<Object> {
    /**
     * Property name to look for; it also goes into the error messages.
     */
    private final String labelKey;
    private final JsonReader.Options options;
    private final Function1<String, Object> defaultItem;
    private final JsonAdapter<String> stringAdapter;

    @SuppressWarnings("unchecked")
    public DummyFallbackAdapter(String labelKey, Moshi moshi, Function1<? super String, ? extends Object> defaultItem) {
        super();
        Intrinsics.checkNotNullParameter(labelKey, "labelKey");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(defaultItem, "defaultItem");
        this.labelKey = labelKey;
        this.defaultItem = (Function1<String, Object>) defaultItem;
        // A one-entry option set, so selectName returns 0 for the label key or -1 for any other
        // name.
        JsonReader.Options of = JsonReader.Options.of(new String[]{labelKey});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // labelKey is also passed as the field name for this adapter lookup.
        JsonAdapter jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), labelKey);
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.stringAdapter = jsonAdapter;
    }

    /**
     * Returns the exception instead of throwing it, so each caller can throw at its own point of
     * failure; the message holds the name and the reader's current JSON path.
     */
    private final JsonDataException nullValueException(String name, JsonReader reader) {
        String path = reader.getPath();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] objectArray = new Object[]{name, path};
        String string2 = String.format("Non-null value '%s' was null at %s", Arrays.copyOf(objectArray, objectArray.length));
        Intrinsics.checkNotNullExpressionValue(string2, "format(format, *args)");
        return new JsonDataException(string2);
    }

    @Override
    @Nullable
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String label = null;

        // With labelKey "label", {"label":"X","n":1} skips "n" and ends up calling defaultItem
        // with "X"; if the label key repeats, the last value is kept.
        while (reader.hasNext()) {
            int n = reader.selectName(this.options);
            if (n != -1) {
                switch (n) {
                    case 0: {
                        label = this.stringAdapter.fromJson(reader);
                        if (label != null) break;
                        throw this.nullValueException(this.labelKey, reader);
                    }
                }
                continue;
            }
            reader.skipName();
            reader.skipValue();
        }

        reader.endObject();

        // An absent label gets the same null-value error as an explicit JSON null.
        if (label == null) {
            throw this.nullValueException(this.labelKey, reader);
        }
        return this.defaultItem.invoke(label);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Always throws, for any value, null included.
        throw new IllegalArgumentException("Unsupported type. " + value + ", " + (value != null ? value.getClass() : null));
    }
}
