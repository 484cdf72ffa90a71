/*
 * Converts PaymentRequestInput to and from a JSON object with the single key feldliste. Its array
 * goes through a List<InputFieldValue> adapter that Moshi builds in the constructor, so each
 * element is handled by the adapter Moshi resolves for InputFieldValue. Reading skips unknown
 * keys. It throws JsonDataException unless feldliste is present and non-null.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

/**
 * Die Klasse PaymentRequestInputJsonAdapter dient als Adapterklasse, um die Daten des
 * PaymentRequestInput-Objekts zu serialisieren und aus JSON-Daten zu
 * erzeugen.
 */
public final class PaymentRequestInputJsonAdapter extends JsonAdapter<PaymentRequestInput> {

	@Override
	public void toJson(JsonWriter writer, @Nullable PaymentRequestInput value) throws IOException {
		// Writing null is refused; wrap this adapter with nullSafe() to allow it.
		if (value == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("feldliste");
		this.listOfInputFieldValueAdapter.toJson(writer, value.getFieldList());
		writer.endObject();
	}

	@Override
	public PaymentRequestInput fromJson(JsonReader reader) throws IOException {
		reader.beginObject();
		List<InputFieldValue> fieldList = null;
		while (reader.hasNext()) {
			// Index 0 is feldliste. -1 means an unknown key, which is skipped together with its
			// value.
			switch (reader.selectName(this.options)) {
				case -1:
					/*unknown name*/
					reader.skipName();
					reader.skipValue();
					break;
				case 0:
					fieldList = this.listOfInputFieldValueAdapter.fromJson(reader);
					// An explicit null array fails here. An empty array [] passes and gives an
					// empty list.
					if (fieldList == null) {
						JsonDataException exception = Util.unexpectedNull("fieldList", "feldliste", reader);
						throw exception;
					}
					break;
				default:
					break;
			}
		}
		reader.endObject();
		// Reached when the key never appeared. For example, the input {} throws missingProperty
		// here.
		if (fieldList == null) {
			JsonDataException exception = Util.missingProperty("fieldList", "feldliste", reader);
			throw exception;
		}
		return new PaymentRequestInput(fieldList);
	}

	@Override
	public String toString() {
		StringBuilder t_sb = new StringBuilder(41);
		t_sb.append("GeneratedJsonAdapter(");
		t_sb.append("PaymentRequestInput");
		t_sb.append(')');
		return t_sb.toString();
	}



	private final JsonReader.Options options;
	private final JsonAdapter<List<InputFieldValue>> listOfInputFieldValueAdapter;

	public PaymentRequestInputJsonAdapter(Moshi moshi) {
		JsonReader.Options names = JsonReader.Options.of("feldliste");
		this.options = names;
		// The list type is built at runtime because generic types are erased. Moshi needs the full
		// parameterized type to find the element adapter.
		JsonAdapter<List<InputFieldValue>> commonAdapter = moshi.adapter(Types.newParameterizedType(List.class , InputFieldValue.class), SetsKt.emptySet(), "fieldList");
		this.listOfInputFieldValueAdapter = commonAdapter;
	}
}
