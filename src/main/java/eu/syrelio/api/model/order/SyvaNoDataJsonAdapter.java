/*
 * Reads and writes SyvaNoData as a JSON object with the keys label and aktiv. label is required,
 * while aktiv may be left out, and the mask records whether it was seen. When aktiv is present the
 * two-argument constructor is called directly. Otherwise a declared constructor taking the values,
 * the mask and a marker is looked up by reflection once, cached in constructorRef and invoked.
 * Writing always emits both keys.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class SyvaNoDataJsonAdapter extends JsonAdapter<SyvaNoData> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Filled on first use; volatile so other threads see the cached constructor, and a race only
     * repeats the lookup.
     */
    @Nullable
    private volatile Constructor<SyvaNoData> constructorRef;

    public SyvaNoDataJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is label and 1 is aktiv; the mask bit cleared for aktiv matches position 1.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"label", "aktiv"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.stringAdapter = jsonAdapter;
        jsonAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isActive");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.booleanAdapter = jsonAdapter;
    }

    @Override
    public SyvaNoData fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // FALSE is only a placeholder, so a non-null value can be passed when aktiv is absent.
            Boolean isActive = Boolean.FALSE;
            reader.beginObject();
            String label = null;
            // each set bit marks a constructor parameter that falls back to its default value
            int mask = -1;

            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    switch (index) {
                        case 0: {
                            label = this.stringAdapter.fromJson(reader);
                            if (label != null) break;
                            JsonDataException jsonDataException = Util.unexpectedNull("label", "label", reader);
                            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                            throw jsonDataException;
                        }
                        case 1: {
                            isActive = this.booleanAdapter.fromJson(reader);
                            if (isActive == null) {
                                JsonDataException jsonDataException = Util.unexpectedNull("isActive", "aktiv", reader);
                                Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                                throw jsonDataException;
                            }
                            // Clears bit 1 (value 2): starting from -1 this gives -3, the value
                            // checked for after the loop.
                            mask &= ~2;
                            break;
                        }
                    }
                    continue;
                }
                reader.skipName();
                reader.skipValue();
            }

            reader.endObject();

            // all parameters with defaults were present, so the primary constructor can be used
            if (mask == -3) {
                // label is required on this path too; a missing label fails only after the whole
                // object has been read.
                if (label == null) {
                    JsonDataException jsonDataException = Util.missingProperty("label", "label", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
                    throw jsonDataException;
                }
                return new SyvaNoData(label, isActive.booleanValue());
            }

            Constructor<SyvaNoData> constructor = this.constructorRef;
            if (constructor == null) {
                Class<SyvaNoData> cls = SyvaNoData.class;
                // Parameters are label, the primitive boolean, the int mask and Moshi's
                // constructor marker type.
                constructor = cls.getDeclaredConstructor(new Class[]{String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Filled in constructor parameter order; the last slot stays null for the marker
            // parameter.
            Object[] args = new Object[4];
            int argIndex = 0;

            if (label == null) {
                JsonDataException jsonDataException = Util.missingProperty("label", "label", reader);
                Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
                throw jsonDataException;
            }
            args[argIndex++] = label;
            args[argIndex++] = isActive;
            // On this path the mask is still -1, so bit 1 stays set for the active flag and the
            // placeholder value goes with it.
            args[argIndex++] = mask;
            args[argIndex++] = null;
            // An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException and is rethrown in that form.
            SyvaNoData result = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable SyvaNoData syvaNoData) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (syvaNoData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("label");
        // Both keys are always written, even when aktiv holds the default.
        this.stringAdapter.toJson(writer, syvaNoData.getLabel());
        writer.name("aktiv");
        this.booleanAdapter.toJson(writer, syvaNoData.isActive());
        writer.endObject();
    }

    @Override
    public String toString() {
        String typeName = "SyvaNoData";
        // 40 is only the builder's starting capacity; the result is
        // GeneratedJsonAdapter(SyvaNoData).
        String format = new StringBuilder(40).append("GeneratedJsonAdapter(").append(typeName).append(')').toString();
        Intrinsics.checkNotNullExpressionValue(format, "StringBuilder(capacity).\u2026builderAction).toString()");
        return format;
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
