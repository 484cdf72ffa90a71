/*
 * Moshi adapter that converts PaymentAddress to and from a JSON object with eight string keys, one
 * each for firstName, lastName, companyName, street, streetNumber, zip, city and country. One
 * String adapter, created in the constructor, serves every field. Reading collects each field into
 * a local variable, ignores unknown keys and passes all eight values to the constructor in a
 * single call. Writing emits the eight keys in the same fixed order as the lookup table.
 */
package eu.syrelio.api.model.user;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentAddressJsonAdapter extends JsonAdapter<PaymentAddress> {
	private final JsonReader.Options options;
	private final JsonAdapter<String> nullableStringAdapter;

	public PaymentAddressJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
		// Indexes follow this order, from 0 for "vorname" to 7 for "staat_isoalpha2", and the
		// switch below maps each index to its field, so adding or reordering a name means updating
		// the switch to match.
		JsonReader.Options options = JsonReader.Options.of("vorname", "name", "firmenname", "strasse_name", "hausnummer", "plz", "ort_name", "staat_isoalpha2");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
		this.options = options;
		JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
		this.nullableStringAdapter = adapter;
	}

	@Override
	public PaymentAddress fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
		// Every field starts as null, so a key that is absent from the JSON reaches the
		// PaymentAddress constructor as null.
		String firstName = null;
		String lastName = null;
		String companyName = null;
		String street = null;
		String streetNumber = null;
		String zip = null;
		String city = null;
		String country = null;
		reader.beginObject();
		while (reader.hasNext()) {
			switch (reader.selectName(this.options)) {
				// A key with no match yields -1, and both its name and its value are skipped, so
				// extra fields in the input don't stop parsing.
				case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
				// Values are stored as read, including an explicit JSON null, and a repeated key
				// overwrites the earlier value.
				case 0 -> firstName = this.nullableStringAdapter.fromJson(reader);
				case 1 -> lastName = this.nullableStringAdapter.fromJson(reader);
				case 2 -> companyName = this.nullableStringAdapter.fromJson(reader);
				case 3 -> street = this.nullableStringAdapter.fromJson(reader);
				case 4 -> streetNumber = this.nullableStringAdapter.fromJson(reader);
				case 5 -> zip = this.nullableStringAdapter.fromJson(reader);
				case 6 -> city = this.nullableStringAdapter.fromJson(reader);
				case 7 -> country = this.nullableStringAdapter.fromJson(reader);
			}
		}
		reader.endObject();
		return new PaymentAddress(firstName, lastName, companyName, street, streetNumber, zip, city, country);
	}

	@Override
	public void toJson(JsonWriter writer, @Nullable PaymentAddress value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
		// Writing a null address is refused; wrapping the adapter with nullSafe allows it.
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		// Keys go out in the same order as the read table, each holding its getter's value, which
		// may be null.
		writer.beginObject();
		writer.name("vorname");
		this.nullableStringAdapter.toJson(writer, value_.getFirstName());
		writer.name("name");
		this.nullableStringAdapter.toJson(writer, value_.getLastName());
		writer.name("firmenname");
		this.nullableStringAdapter.toJson(writer, value_.getCompanyName());
		writer.name("strasse_name");
		this.nullableStringAdapter.toJson(writer, value_.getStreet());
		writer.name("hausnummer");
		this.nullableStringAdapter.toJson(writer, value_.getStreetNumber());
		writer.name("plz");
		this.nullableStringAdapter.toJson(writer, value_.getZip());
		writer.name("ort_name");
		this.nullableStringAdapter.toJson(writer, value_.getCity());
		writer.name("staat_isoalpha2");
		this.nullableStringAdapter.toJson(writer, value_.getCountry());
		writer.endObject();
	}

	@Override
	public String toString() {
		// The capacity 36 equals the length of the result: 21 for the prefix, 14 for the name and
		// 1 for the closing parenthesis.
		StringBuilder builder = new StringBuilder(36);
		String prefix = "GeneratedJsonAdapter(";
		String name = "PaymentAddress";
		builder.append(prefix).append(name).append(')');
		String result = builder.toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}
