/*
 * Converts ButtonCaptions to and from a JSON object with the keys startseite, weitere and farbe.
 * The constructor gets two delegate adapters from Moshi: a plain String one shared by both
 * captions, and an int one qualified by @HexColor for the colour. The colour's wire format is
 * therefore whatever adapter is registered for that qualifier. fromJson accepts keys in any order,
 * and toJson always writes all three.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonCaptionsJsonAdapter extends JsonAdapter<ButtonCaptions> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Integer> intAtHexColorAdapter;

    public ButtonCaptionsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each name's position in this list is the case number that selectName returns in
        // fromJson.
        JsonReader.Options of = JsonReader.Options.of("startseite", "weitere", "farbe");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        Set emptySet = SetsKt.emptySet();
        JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "home");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        // The qualifier set makes Moshi look for an adapter registered for @HexColor int, and
        // resolving fails here if none exists.
        Set setOf = SetsKt.setOf(new ButtonCaptionsJsonAdapter$annotationImpl$eu_syrelio_api_model_HexColor$0());
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.TYPE, setOf, "color");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.intAtHexColorAdapter = adapter2;
    }

    @Override
    public ButtonCaptions fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String home = null;
        String more = null;
        Integer color = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Unknown keys are skipped together with their values; a repeated known key
                // overwrites the earlier value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    home = nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    more = nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    color = intAtHexColorAdapter.fromJson(reader);
                    // An explicit JSON null for farbe fails at once, separately from the
                    // missing-key check after the loop.
                    if (color == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("color", "farbe", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        // A missing farbe key fails here, so captions may be absent but the colour may not: an
        // object with only startseite throws, while one with only farbe yields null captions.
        if (color == null) {
            JsonDataException missingProperty = Util.missingProperty("color", "farbe", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        return new ButtonCaptions(home, more, color);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable ButtonCaptions value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ButtonCaptions is refused with NullPointerException; wrapping the adapter with
        // nullSafe() handles null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("startseite");
        nullableStringAdapter.toJson(writer, value.getHome());
        writer.name("weitere");
        nullableStringAdapter.toJson(writer, value.getMore());
        writer.name("farbe");
        intAtHexColorAdapter.toJson(writer, value.getColor());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 36 is the exact length of GeneratedJsonAdapter(ButtonCaptions): 21 + 14 + 1
        // characters.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(").append("ButtonCaptions").append(')');
        String str = sb.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).\u2026builderAction).toString()");
        return str;
    }
}
