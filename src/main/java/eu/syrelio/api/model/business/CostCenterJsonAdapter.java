/*
 * Converts CostCenter objects to and from JSON objects for Moshi. The constructor fetches a String
 * adapter and a primitive boolean adapter from the Moshi instance once, and toJson and fromJson
 * reuse them on every call. toJson writes the four keys in a fixed order. fromJson reads the keys
 * in any order into local variables and builds the CostCenter only after the object closes and
 * each of the four keys has been seen with a non-null value; otherwise it throws
 * JsonDataException.
 */
package eu.syrelio.api.model.business;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

public final class CostCenterJsonAdapter extends JsonAdapter<CostCenter> {

    /**
     * Key names in the order whose index selectName returns: 0 id, 1 cost_center, 2 description, 3
     * active. The case numbers in fromJson depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public String toString() {
        final StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(").append("CostCenter").append(')');
        return sb.toString();
    }

    @Override
    public void toJson(
            final JsonWriter writer,
            @Nullable CostCenter value
    ) throws IOException {
        // Null is refused instead of being written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        CostCenter costCenter = value;
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, costCenter.getId());
        writer.name("cost_center");
        stringAdapter.toJson(writer, costCenter.getCostCenter());
        writer.name("description");
        stringAdapter.toJson(writer, costCenter.getDescription());
        writer.name("active");
        booleanAdapter.toJson(writer, costCenter.getActive());
        writer.endObject();
    }

    public CostCenterJsonAdapter(
            Moshi moshi
    ) {
        super();
        options = JsonReader.Options.of("id", "cost_center", "description", "active");
        // One String adapter serves id, cost_center and description alike, since Moshi hands it
        // out by type.
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        // Boolean.TYPE asks Moshi for the primitive boolean adapter, matching the boolean field.
        booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "active");
    }

    public CostCenter fromJson(
            final JsonReader reader
    ) throws IOException {
        reader.beginObject();
        String id = null;
        String costCenter = null;
        String description = null;
        // Boxed so that null can mean the key has not been seen yet; the final checks rely on
        // this.
        Boolean active = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            switch (selectName) {
                // selectName returns -1 without consuming an unknown key, so the name must be
                // skipped before its value; extra keys are ignored rather than rejected.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If a key appears twice, the later value overwrites the earlier one, so the
                    // last occurrence wins.
                    id = stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
                        throw jsonDataException;
                    }
                    break;
                case 1:
                    costCenter = stringAdapter.fromJson(reader);
                    if (costCenter == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("costCenter", "cost_center", reader);
                        throw jsonDataException;
                    }
                    break;
                case 2:
                    description = stringAdapter.fromJson(reader);
                    if (description == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("description", "description", reader);
                        throw jsonDataException;
                    }
                    break;
                case 3:
                    active = booleanAdapter.fromJson(reader);
                    if (active == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("active", "active", reader);
                        throw jsonDataException;
                    }
            }
        }
        reader.endObject();
        // The checks run in field order and report only the first absent key, so {"active":true}
        // fails on id even though cost_center and description are missing too.
        if (id == null) {
            JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
            throw jsonDataException;
        } else if (costCenter == null) {
            JsonDataException jsonDataException = Util.missingProperty("costCenter", "cost_center", reader);
            throw jsonDataException;
        } else if (description == null) {
            JsonDataException jsonDataException = Util.missingProperty("description", "description", reader);
            throw jsonDataException;
        } else if (active == null) {
            JsonDataException jsonDataException = Util.missingProperty("active", "active", reader);
            throw jsonDataException;
        } else {
            // The cast unboxes active, which the branch above has already proven non-null.
            return new CostCenter(id, costCenter, description, (boolean) active);
        }
    }

}
