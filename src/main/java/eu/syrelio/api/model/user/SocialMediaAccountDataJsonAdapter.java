/*
 * Moshi adapter that reads and writes SocialMediaAccountData as a JSON object with the keys "id"
 * and "typ", both required and non-null. Reading tracks each field in a local variable and applies
 * two checks: an explicit null fails at once, and a key that never appears fails after the object
 * closes. The object is built only when both values are present, so the constructor always
 * receives non-null arguments from here.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SocialMediaAccountDataJsonAdapter extends JsonAdapter<SocialMediaAccountData> {
	private final JsonReader.Options options;
	private final JsonAdapter<String> stringAdapter;

	public SocialMediaAccountDataJsonAdapter(Moshi moshi) {
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		// Position sets the index that selectName returns: 0 for "id" and 1 for "typ".
		JsonReader.Options options = JsonReader.Options.of("id", "typ");
		Intrinsics.checkNotNullExpressionValue(options, "of(...)");
		this.options = options;
		JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
		Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
		this.stringAdapter = adapter;
	}

	@Override
	public SocialMediaAccountData fromJson(JsonReader reader) throws java.io.IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		String id = null;
		String type = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.selectName(this.options)) {
				// An unknown key returns -1, and both its name and its value are skipped.
				case -1 -> {
					reader.skipName();
					reader.skipValue();
				}
				case 0 -> {
					id = this.stringAdapter.fromJson(reader);
					// A key that is present but holds a JSON null fails here through
					// unexpectedNull, which names the property "id" and the JSON key "id".
					if (id == null) {
						JsonDataException exception = Util.unexpectedNull("id", "id", reader);
						Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
						throw exception;
					}
				}
				case 1 -> {
					type = this.stringAdapter.fromJson(reader);
					if (type == null) {
						JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
						Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
						throw exception;
					}
				}
			}
		}
		reader.endObject();
		// This runs after the whole object is read, so an absent key is reported as
		// missingProperty rather than unexpectedNull; for example, {"typ":"x"} fails here for
		// "id".
		if (id == null) {
			JsonDataException exception = Util.missingProperty("id", "id", reader);
			Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
			throw exception;
		}
		if (type == null) {
			JsonDataException exception = Util.missingProperty("type", "typ", reader);
			Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
			throw exception;
		}
		return new SocialMediaAccountData(id, type);
	}

	@Override
	public void toJson(JsonWriter writer, @Nullable SocialMediaAccountData value_) throws java.io.IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		// Null values are refused; wrap the adapter in nullSafe to write them.
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("id");
		this.stringAdapter.toJson(writer, value_.getId());
		writer.name("typ");
		this.stringAdapter.toJson(writer, value_.getType());
		writer.endObject();
	}

	@Override
	public String toString() {
		// The capacity 44 is the exact length of the result: 21 prefix characters, 22 for the name
		// and 1 for the parenthesis.
		StringBuilder builder = new StringBuilder(44);
		String prefix = "GeneratedJsonAdapter(";
		String name = "SocialMediaAccountData";
		builder.append(prefix).append(name).append(')');
		String result = builder.toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}
