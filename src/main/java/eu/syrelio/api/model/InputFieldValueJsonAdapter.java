/*
 * Converts InputFieldValue to and from a JSON object with the keys id and wert. Both values go
 * through one String adapter that Moshi supplies in the constructor. fromJson matches each name
 * against a prebuilt options table and skips unknown keys. It throws JsonDataException when either
 * key is null or missing, so every object it returns has both strings set.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

/**
 * Die Klasse InputFieldValueJsonAdapter dient als Adapterklasse, um die Daten
 * des InputFieldValue-Objekts zu serialisieren und aus JSON-Daten
 * zu erzeugen.
 */
public final class InputFieldValueJsonAdapter extends JsonAdapter<InputFieldValue> {

	@Override
	public void toJson(JsonWriter writer, @Nullable InputFieldValue value) throws IOException {
		// Null is refused rather than written as JSON null. To allow null, wrap this adapter with
		// nullSafe().
		if (value == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("id");
		this.stringAdapter.toJson(writer, value.getId());
		writer.name("wert");
		this.stringAdapter.toJson(writer, value.getValue());
		writer.endObject();
	}
	@Override
	public InputFieldValue fromJson(JsonReader reader) throws IOException {
		reader.beginObject();
		String id = null;
		String fieldValue = null;
		while (reader.hasNext()) {
			// selectName returns the key's index in options: 0 for id, 1 for wert and -1 for any
			// other key. An unknown key is skipped together with its value.
			switch (reader.selectName(this.options)) {
				case -1:
					/*unknown name*/
					reader.skipName();
					reader.skipValue();
					break;
				case 0:
					id = this.stringAdapter.fromJson(reader);
					// An explicit JSON null fails here at once. A key that never appears is caught
					// after the loop instead.
					if (id == null) {
						JsonDataException exception = Util.unexpectedNull("id", "id", reader);
						throw exception;
					}
					break;
				case 1:
					fieldValue = this.stringAdapter.fromJson(reader);
					if (fieldValue == null) {
						JsonDataException exception = Util.unexpectedNull("value__", "wert", reader);
						throw exception;
					}
					break;
				default:
					break;
			}
		}
		reader.endObject();
		// These checks run after endObject, so a key that never appeared throws missingProperty.
		// If a key is repeated, the last value read wins.
		if (id == null) {
			JsonDataException exception = Util.missingProperty("id", "id", reader);
			throw exception;
		}
		if (fieldValue == null) {
			JsonDataException exception = Util.missingProperty("value__", "wert", reader);
			throw exception;
		}
		return new InputFieldValue(id,fieldValue);
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(37);
		sb.append("GeneratedJsonAdapter(");
		sb.append("InputFieldValue");
		sb.append(')');
		String result = sb.toString();
		return result;
	}



	private final JsonReader.Options options;
	private final JsonAdapter<String> stringAdapter;

	public InputFieldValueJsonAdapter(Moshi moshi) {
		// The order of the names here fixes the case numbers used in fromJson.
		JsonReader.Options names = JsonReader.Options.of("id", "wert");
		this.options = names;
		// This one adapter serves both fields, for reading and for writing.
		JsonAdapter<String> adapter = moshi.adapter(String.class , SetsKt.emptySet(), "id");
		this.stringAdapter = adapter;
	}
}
