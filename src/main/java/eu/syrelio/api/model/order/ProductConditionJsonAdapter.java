/*
 * Converts ProductCondition to and from JSON using Moshi's streaming reader and writer. The
 * constructor prepares a key table and two delegate adapters once, and each later fromJson or
 * toJson call reuses them. fromJson matches each key by its index in the table, skips keys it does
 * not know, and throws if registrierungs_status is null or missing. toJson writes both keys in a
 * fixed order and refuses a null condition.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ProductConditionJsonAdapter extends JsonAdapter<ProductCondition> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserStatus> userStatusAdapter;
    
    public ProductConditionJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns the position of a key in this table: 0 for "text", 1 for
        // "registrierungs_status", and -1 for any other key. The branches in fromJson depend on
        // this order.
        final JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "text", "registrierungs_status" });
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // The empty set asks for an adapter with no qualifier annotations. This one adapter is
        // used for text in both directions.
        final JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        final JsonAdapter<UserStatus> statusAdapter = moshi.adapter(UserStatus.class, SetsKt.emptySet(), "requiredStatus");
        Intrinsics.checkNotNullExpressionValue(statusAdapter, "adapter(...)");
        this.userStatusAdapter = statusAdapter;
    }

    @Override
    public ProductCondition fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both values start as null, so after the loop a null userStatus can only mean the key
        // never appeared.
        UserStatus userStatus = null;
        String text = null;
        while (reader.hasNext()) {
            final int selectName = reader.selectName(this.options);
            // An unknown key is skipped together with its whole value, even a nested object or
            // array, so extra fields sent by the server do not break parsing.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            }
            else if (selectName != 0) {
                if (selectName != 1) {
                    continue;
                }
                // An explicit JSON null for registrierungs_status fails at once. The exception
                // names both the property and the JSON key, with the reader's path.
                userStatus = this.userStatusAdapter.fromJson(reader);
                if (userStatus != null) {
                    continue;
                }
                final JsonDataException exception = Util.unexpectedNull("requiredStatus", "registrierungs_status", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                throw exception;
            }
            else {
                // A JSON null here simply leaves text null. If a key appears twice, the later
                // value overwrites the earlier one.
                text = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Runs after endObject has consumed the closing brace. Example: {"text":"x"} parses
        // through the loop without error but then throws missingProperty here.
        if (userStatus != null) {
            return new ProductCondition(text, userStatus);
        }
        final JsonDataException exception = Util.missingProperty("requiredStatus", "registrierungs_status", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }
    
    @Override
    public void toJson(final JsonWriter writer, @Nullable final ProductCondition condition) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null condition throws instead of writing JSON null. Callers that need nulls must wrap
        // this adapter with nullSafe().
        if (condition != null) {
            writer.beginObject();
            writer.name("text");
            // The "text" name is always written. When text is null, the string adapter writes a
            // null value, and whether the key shows up in the output then depends on the writer's
            // serializeNulls setting.
            this.nullableStringAdapter.toJson(writer, condition.getText());
            writer.name("registrierungs_status");
            this.userStatusAdapter.toJson(writer, condition.getRequiredStatus());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 38 exactly fits the result: 21 characters for "GeneratedJsonAdapter(",
        // 16 for "ProductCondition", and 1 for the closing parenthesis.
        final StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ProductCondition");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
