/*
 * Converts ProductHash to and from a JSON object with the keys producthash, a string, and
 * productids, an array of strings. Each goes through an adapter that Moshi supplies in the
 * constructor. fromJson matches names against a prebuilt options table and skips unknown keys. It
 * throws JsonDataException when either key is null or missing, so every ProductHash it returns has
 * both fields non-null. toJson writes both keys in a fixed order.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

/**
 * Die Klasse ProductHashJsonAdapter dient als Adapterklasse, um die Daten des ProductHash-Objekts
 * zu serialisieren und aus JSON-Daten zu erzeugen.
 */
public final class ProductHashJsonAdapter extends JsonAdapter<ProductHash> {

	@Override
	public void toJson(JsonWriter writer, @Nullable ProductHash value) throws IOException {
		// A null ProductHash is refused; callers must wrap this adapter with nullSafe() to write
		// JSON null.
		if (value == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("producthash");
		this.stringAdapter.toJson(writer, value.getHash());
		writer.name("productids");
		this.listOfStringAdapter.toJson(writer, value.getProductIds());
		writer.endObject();
	}

	@Override
	public ProductHash fromJson(JsonReader reader) throws IOException {
		reader.beginObject();
		String hash = null;
		List<String> productIds = null;
		while (reader.hasNext()) {
			// 0 is producthash, 1 is productids and -1 is any other key, whose value is skipped.
			// If a key is repeated, the last value read wins.
			switch (reader.selectName(this.options)) {
				case -1:
					/*unknown name*/
					reader.skipName();
					reader.skipValue();
					break;
				case 0:
					hash = this.stringAdapter.fromJson(reader);
					// An explicit null fails at once, and the exception names both the property
					// and the JSON key.
					if (hash == null) {
						JsonDataException jsonDataException = Util.unexpectedNull("hash", "producthash", reader);
						throw jsonDataException;
					}
					break;
				case 1:
					productIds = this.listOfStringAdapter.fromJson(reader);
					// Only the list itself is checked; its elements are whatever the List<String>
					// adapter returns.
					if (productIds == null) {
						JsonDataException exception = Util.unexpectedNull("productIds", "productids", reader);
						throw exception;
					}
					break;
				default:
					break;
			}
		}
		reader.endObject();
		if (hash == null) {
			JsonDataException exception = Util.missingProperty("hash", "producthash", reader);
			throw exception;
		}
		// For the input {"producthash":"a"}, the loop ends with productIds still null, so this
		// check throws missingProperty.
		if (productIds == null) {
			JsonDataException exception = Util.missingProperty("productIds", "productids", reader);
			throw exception;
		}
		return new ProductHash(hash, productIds);
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(33);
		sb.append("GeneratedJsonAdapter(");
		sb.append("ProductHash");
		sb.append(')');
		return sb.toString();
	}


	private final JsonReader.Options options;
	private final JsonAdapter<String> stringAdapter;
	private final JsonAdapter<List<String>> listOfStringAdapter;

	public ProductHashJsonAdapter(Moshi moshi) {
		// The order of the names here must match the case numbers in fromJson.
		JsonReader.Options names = JsonReader.Options.of("producthash", "productids");
		this.options = names;
		JsonAdapter<String> hashAdapter = moshi.adapter(String.class , SetsKt.emptySet(), "hash");
		this.stringAdapter = hashAdapter;
		// List<String> is erased at runtime, so the parameterized type is built here for Moshi to
		// choose the element adapter.
		ParameterizedType type = Types.newParameterizedType(List.class , String.class);
		JsonAdapter<List<String>> listAdapter = moshi.adapter(type, SetsKt.emptySet(), "productIds");
		this.listOfStringAdapter = listAdapter;
	}
}
