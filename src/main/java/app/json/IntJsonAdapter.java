/*
 * Converts colour text to an int and back; HexColor.NONE and null both write JSON null, so a
 * non-nullable field reads either back as NONE.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import eu.syrelio.api.model.HexColor;

import java.io.IOException;

/**
 * Reads a colour written as hex text ("#RRGGBB" or "#AARRGGBB", the "#" optional) into an int colour (opaque for
 * six digits), and writes it back the same way. A missing or empty colour is null when nullable, else HexColor.NONE.
 */
public final class IntJsonAdapter extends JsonAdapter<Integer> {
    private final boolean nullable;

    public IntJsonAdapter(boolean nullable) {
        this.nullable = nullable;
    }

    @Override
    public Integer fromJson(JsonReader reader) throws IOException {
        String text = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
        if (text == null || text.trim().isEmpty()) {
            return nullable ? null : HexColor.NONE;
        }
        String hex = text.trim().startsWith("#") ? text.trim().substring(1) : text.trim();
        try {
            long value = Long.parseLong(hex, 16);
            // Six or fewer digits get alpha 0xff ORed in, e.g. "#FF0000" gives 0xFFFF0000, which
            // is -65536; eight digits keep their own alpha, e.g. "80FF0000" gives 0x80FF0000.
            return (int) (hex.length() <= 6 ? value | 0xff000000L : value);
        } catch (NumberFormatException e) {
            // The message keeps the untrimmed text and the JSON path of the bad value.
            throw new JsonDataException("Not a hex colour: " + text + " at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, Integer value) throws IOException {
        if (value == null || value == HexColor.NONE) {
            writer.nullValue();
        } else {
            // Alpha 0xff writes six digits, anything else eight, e.g. 0xFFFF0000 writes "#FF0000",
            // which fromJson reads back to the same int.
            writer.value((value >>> 24) == 0xff
                    ? String.format("#%06X", value & 0xffffff)
                    : String.format("#%08X", value));
        }
    }
}
