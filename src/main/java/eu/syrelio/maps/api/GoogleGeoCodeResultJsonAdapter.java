/*
 * Converts GoogleGeoCodeResult to and from JSON with five keys, handing nested values to adapters
 * resolved once from Moshi. These are a list adapter for address components, String adapters for
 * the address and the place id, a Geometry adapter and a list adapter for types. fromJson fills
 * five locals as keys arrive in any order, skips unknown keys, and builds the result only after
 * the object ends. Four fields must be present and non-null, while place_id may be missing or
 * null.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class GoogleGeoCodeResultJsonAdapter extends JsonAdapter<GoogleGeoCodeResult> {

    private final JsonReader.Options options;
    private final JsonAdapter<List<AddressComponent>> listOfAddressComponentAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Geometry> geometryAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;

    public GoogleGeoCodeResultJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The indexes follow this order: 0 address_components, 1 formatted_address, 2 geometry, 3
        // place_id, 4 types.
        JsonReader.Options of = JsonReader.Options.of("address_components", "formatted_address", "geometry", "place_id", "types");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<List<AddressComponent>> adapter = moshi.adapter(Types.newParameterizedType(List.class, AddressComponent.class), SetsKt.emptySet(), "components");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfAddressComponentAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "formattedAddress");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
        JsonAdapter<Geometry> adapter3 = moshi.adapter(Geometry.class, SetsKt.emptySet(), "geometry");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.geometryAdapter = adapter3;
        // This adapter is built the same way as stringAdapter; place_id is optional only because
        // fromJson never null-checks the value this adapter returns.
        JsonAdapter<String> adapter4 = moshi.adapter(String.class, SetsKt.emptySet(), "placeId");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.nullableStringAdapter = adapter4;
        // Resolved by the parameterized type List<String>, so each tag is read as a plain string.
        JsonAdapter<List<String>> adapter5 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "types");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.listOfStringAdapter = adapter5;
    }

    @Override
    public GoogleGeoCodeResult fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<AddressComponent> components = null;
        String formattedAddress = null;
        Geometry geometry = null;
        String placeId = null;
        List<String> types = null;
        while (reader.hasNext()) {
            // An index of -1 means the key is not in the table. The branches below test 0 first,
            // then "not 1", which covers 2, 3 and 4, and they reach the final else only for 1,
            // formatted_address.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A JSON null for address_components throws at once; an empty array is
                    // accepted.
                    components = this.listOfAddressComponentAdapter.fromJson(reader);
                    if (components == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("components", "address_components", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName != 1) {
                    if (selectName == 2) {
                        // The nested object is parsed entirely by the Geometry adapter from Moshi,
                        // and any error that adapter raises propagates out of this call.
                        geometry = this.geometryAdapter.fromJson(reader);
                        if (geometry == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("geometry", "geometry", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    } else if (selectName == 3) {
                        // There is no null check here: a JSON null leaves placeId null, an absent
                        // key leaves it null too, and neither case fails.
                        placeId = this.nullableStringAdapter.fromJson(reader);
                    } else if (selectName == 4) {
                        types = this.listOfStringAdapter.fromJson(reader);
                        if (types == null) {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("types_", "types", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                    }
                } else {
                    // Index 1 lands here through the outer else; a null formatted_address throws
                    // immediately.
                    formattedAddress = this.stringAdapter.fromJson(reader);
                    if (formattedAddress == null) {
                        JsonDataException unexpectedNull4 = Util.unexpectedNull("formattedAddress", "formatted_address", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                        throw unexpectedNull4;
                    }
                }
            } else {
                // Unknown keys are skipped with their full value, so extra fields in a reply do
                // not break parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Required fields are checked after the object closes, in the order address_components,
        // formatted_address, geometry, types. An object with only geometry and types therefore
        // reports address_components as missing.
        if (components == null) {
            JsonDataException missingProperty = Util.missingProperty("components", "address_components", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (formattedAddress == null) {
            JsonDataException missingProperty2 = Util.missingProperty("formattedAddress", "formatted_address", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
        if (geometry == null) {
            JsonDataException missingProperty3 = Util.missingProperty("geometry", "geometry", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
            throw missingProperty3;
        }
        // placeId is passed exactly as read, possibly null, because no missing-property check
        // covers it.
        if (types != null) {
            return new GoogleGeoCodeResult(components, formattedAddress, geometry, placeId, types);
        }
        JsonDataException missingProperty4 = Util.missingProperty("types_", "types", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
        throw missingProperty4;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable GoogleGeoCodeResult value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null result throws instead of writing a JSON null; callers who need a JSON null wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the same order as the key table, and placeId is handed to its String
        // adapter even when it is null.
        writer.beginObject();
        writer.name("address_components");
        this.listOfAddressComponentAdapter.toJson(writer, value_.getComponents());
        writer.name("formatted_address");
        this.stringAdapter.toJson(writer, value_.getFormattedAddress());
        writer.name("geometry");
        this.geometryAdapter.toJson(writer, value_.getGeometry());
        writer.name("place_id");
        this.nullableStringAdapter.toJson(writer, value_.getPlaceId());
        writer.name("types");
        this.listOfStringAdapter.toJson(writer, value_.getTypes());
        writer.endObject();
    }

    public String toString() {
        // Capacity 41 is 21 for the prefix, 19 for GoogleGeoCodeResult and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(").append("GoogleGeoCodeResult").append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
