/*
 * Moshi adapter that reads and writes PasswordOptions as a JSON object with the keys "zahlung" and
 * "fahrten". The constructor builds the key lookup table and a Boolean adapter once, and every
 * read and write reuses them. Reading fills two local flags key by key and builds the object at
 * the end. Writing always emits both keys in a fixed order.
 */
package eu.syrelio.api.model.user;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordOptionsJsonAdapter extends JsonAdapter<PasswordOptions> {
	private final JsonReader.Options options;
	private final JsonAdapter<Boolean> nullableBooleanAdapter;

	public PasswordOptionsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
		// The order of these names sets the indexes that selectName returns: 0 for "zahlung" and 1
		// for "fahrten".
		JsonReader.Options options = JsonReader.Options.of("zahlung", "fahrten");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
		this.options = options;
		JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isPaymentPasswordUsed");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
		this.nullableBooleanAdapter = adapter;
	}

	@Override
	public PasswordOptions fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
		Boolean isPaymentPasswordUsed = null;
		Boolean isHistoryPasswordUsed = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.selectName(this.options)) {
				// An unknown key returns -1, and both its name and its value are skipped so the
				// reader lines up with the next key.
				case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
				// A key that is missing from the JSON leaves its flag null, and a repeated key
				// keeps the last value read.
				case 0 -> isPaymentPasswordUsed = this.nullableBooleanAdapter.fromJson(reader);
				case 1 -> isHistoryPasswordUsed = this.nullableBooleanAdapter.fromJson(reader);
			}
		}
		reader.endObject();
		return new PasswordOptions(isPaymentPasswordUsed, isHistoryPasswordUsed);
	}

	@Override
	public void toJson(JsonWriter writer, @Nullable PasswordOptions value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
		// A null value is rejected here, so callers that must write null wrap this adapter with
		// nullSafe.
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("zahlung");
		this.nullableBooleanAdapter.toJson(writer, value_.getIsPaymentPasswordUsed());
		writer.name("fahrten");
		this.nullableBooleanAdapter.toJson(writer, value_.getIsHistoryPasswordUsed());
		writer.endObject();
	}

	@Override
	public String toString() {
		// The capacity 37 is the exact length of the result: 21 characters of prefix, 15 for the
		// name and 1 for the closing parenthesis.
		StringBuilder builder = new StringBuilder(37);
		String prefix = "GeneratedJsonAdapter(";
        String name = "PasswordOptions";
        builder.append(prefix).append(name).append(')');
		String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}
