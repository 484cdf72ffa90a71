/*
 * Moshi adapter converting CostCenterSelection to and from a JSON object with keys id and name.
 * The constructor prepares the key options and a single String adapter used for both fields.
 * toJson writes id and then name. fromJson accepts the keys in any order, skips unknown ones, and
 * builds the object only when both keys were present with non-null strings; otherwise it throws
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

public final class CostCenterSelectionJsonAdapter extends JsonAdapter<CostCenterSelection> {

    /**
     * Index 0 is id and index 1 is name; the case numbers in fromJson rely on that order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public String toString() {
        final StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(").append("CostCenterSelection").append(')');
        return sb.toString();
    }

    @Override
    public void toJson(
            final JsonWriter writer,
            @Nullable CostCenterSelection value
    ) throws IOException {
        // Writing null is refused; wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        CostCenterSelection costCenterSelection = value;
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, costCenterSelection.getId());
        writer.name("name");
        stringAdapter.toJson(writer, costCenterSelection.getName());
        writer.endObject();
    }

    public CostCenterSelectionJsonAdapter(
            final Moshi moshi
    ) {
        super();
        options = JsonReader.Options.of("id", "name");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    }

    public CostCenterSelection fromJson(
            final JsonReader reader
    ) throws IOException {
        reader.beginObject();
        String id = null;
        String name = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(options);
            switch (selectName) {
                // The unmatched name is still pending after selectName, so it is skipped first and
                // then its value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If id occurs twice, the later value replaces the earlier one.
                    id = stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
                        throw jsonDataException;
                    }
                    break;
                case 1:
                    name = stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("name", "name", reader);
                        throw jsonDataException;
                    }
                    break;
            }
        }
        reader.endObject();
        // When both keys are absent, the error names id because it is checked first.
        if (id == null) {
            JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
            throw jsonDataException;
        } else if (name == null) {
            JsonDataException jsonDataException = Util.missingProperty("name", "name", reader);
            throw jsonDataException;
        } else {
            return new CostCenterSelection(id, name);
        }
    }

}
