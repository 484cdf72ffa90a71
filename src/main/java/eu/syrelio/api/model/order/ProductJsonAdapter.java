/*
 * Reads and writes Product values as JSON objects with 24 fixed keys, taking one Moshi adapter per
 * value type in the constructor and reusing it on every call. fromJson walks the keys once, keeps
 * each recognised value in a local that starts null and skips unknown keys. After the object
 * closes, it checks the required values in a fixed order and then calls the 24-argument Product
 * constructor. Nineteen keys must be present and non-null, while "haltestelle_pflicht",
 * "anfahrtszeit", "persons", "produkt_backgroundimage" and "produkt_icon_hires" may be absent or
 * null. toJson writes all 24 keys in key-table order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class ProductJsonAdapter extends JsonAdapter<Product> {
    /**
     * One adapter serves both "optionen_startseite" and "optionen_weitere", because both hold
     * lists of ProductOption with any value type.
     */
    private final JsonAdapter<List<ProductOption<?>>> listOfProductOptionOfNullableAnyAdapter;
    private final JsonAdapter<List<PhoneData>> listOfPhoneDataAdapter;
    private final JsonAdapter<List<ProductInfo>> listOfProductInfoAdapter;
    private final JsonAdapter<ButtonCaptions> buttonCaptionsAdapter;
    /**
     * Shared by "preisauskunft_moeglich" and "radar_moeglich"; fromJson checks each result for
     * null before unboxing it.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<ProductCondition> productConditionAdapter;
    private final JsonAdapter<MapIcons> mapIconsAdapter;
    /**
     * Handles the "produkt_farbe" int. Moshi found it by the HexColor qualifier, so its JSON form
     * is whatever the adapter registered for that qualifier defines.
     */
    private final JsonAdapter<Integer> intAtHexColorAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Used only for the optional string keys; fromJson stores what it returns without a null
     * check.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Key table for selectName. A key's position here is its case number in fromJson, from 0 for
     * "id" to 23 for "produkt_icon_hires".
     */
    private final JsonReader.Options options;
    private final JsonAdapter<OrderMode> orderModeAdapter;
    /**
     * Shared by the eight required string keys; fromJson checks each of their results and rejects
     * null.
     */
    private final JsonAdapter<String> stringAdapter;

    public ProductJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Inserting or reordering names here shifts every later index, so the switch cases in
        // fromJson must change with it.
        JsonReader.Options of2 = JsonReader.Options.of("id", "modus", "support_id", "titel", "titel_slider", "map_icon", "produkt_icon", "produkt_icon_slider", "produkt_farbe", "produkt_info", "haltestelle_pflicht", "preisauskunft_moeglich", "radar_moeglich", "anfahrtszeit", "optionen_weitere_beschriftung", "servicetelefonnummer", "persons", "telefonliste", "button_beschriftung", "optionen_startseite", "optionen_weitere", "bedingungen", "produkt_backgroundimage", "produkt_icon_hires");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter<OrderMode> adapter2 = moshi.adapter(OrderMode.class, SetsKt.emptySet(), "mode");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.orderModeAdapter = adapter2;
        JsonAdapter<MapIcons> adapter3 = moshi.adapter(MapIcons.class, SetsKt.emptySet(), "mapIcons");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.mapIconsAdapter = adapter3;
        // Because the qualifier set holds a HexColor instance, Moshi matches an adapter for
        // @HexColor ints. With an empty set it would return the plain int adapter, and
        // "produkt_farbe" would be read as an ordinary number.
        JsonAdapter<Integer> adapter4 = moshi.adapter(Integer.TYPE, SetsKt.setOf(new ProductJsonAdapter$annotationImpl$eu_syrelio_api_model_HexColor$0()), "productColor");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.intAtHexColorAdapter = adapter4;
        JsonAdapter<List<ProductInfo>> adapter5 = moshi.adapter(Types.newParameterizedType(List.class, ProductInfo.class), SetsKt.emptySet(), "additionalInfo");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.listOfProductInfoAdapter = adapter5;
        // Same String type as stringAdapter. It is a separate field because fromJson stores its
        // results without a null check.
        JsonAdapter<String> adapter6 = moshi.adapter(String.class, SetsKt.emptySet(), "stationRequired");
        Intrinsics.checkNotNullExpressionValue(adapter6, "adapter(...)");
        this.nullableStringAdapter = adapter6;
        JsonAdapter<Boolean> adapter7 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "priceEstimateAvailable");
        Intrinsics.checkNotNullExpressionValue(adapter7, "adapter(...)");
        this.booleanAdapter = adapter7;
        // The lookup uses the boxed Long.class rather than Long.TYPE, so the adapter can yield
        // null and "anfahrtszeit" stays optional.
        JsonAdapter<Long> adapter8 = moshi.adapter(Long.class, SetsKt.emptySet(), "minPickupTimeMinutes");
        Intrinsics.checkNotNullExpressionValue(adapter8, "adapter(...)");
        this.nullableLongAdapter = adapter8;
        JsonAdapter<List<PhoneData>> adapter9 = moshi.adapter(Types.newParameterizedType(List.class, PhoneData.class), SetsKt.emptySet(), "phoneData");
        Intrinsics.checkNotNullExpressionValue(adapter9, "adapter(...)");
        this.listOfPhoneDataAdapter = adapter9;
        JsonAdapter<ButtonCaptions> adapter10 = moshi.adapter(ButtonCaptions.class, SetsKt.emptySet(), "buttonCaptions");
        Intrinsics.checkNotNullExpressionValue(adapter10, "adapter(...)");
        this.buttonCaptionsAdapter = adapter10;
        // Types.subtypeOf(Object.class) supplies the wildcard in ProductOption<?>, so the element
        // adapter is looked up for ProductOption of any value type.
        JsonAdapter<List<ProductOption<?>>> adapter11 = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(ProductOption.class, Types.subtypeOf(Object.class))), SetsKt.emptySet(), "options");
        Intrinsics.checkNotNullExpressionValue(adapter11, "adapter(...)");
        this.listOfProductOptionOfNullableAnyAdapter = adapter11;
        JsonAdapter<ProductCondition> adapter12 = moshi.adapter(ProductCondition.class, SetsKt.emptySet(), "conditions");
        Intrinsics.checkNotNullExpressionValue(adapter12, "adapter(...)");
        this.productConditionAdapter = adapter12;
    }

    @Override
    public Product fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Every local below starts null. Required keys reject explicit nulls as they are read, so
        // after the loop a null means that key never arrived.
        reader.beginObject();
        String str = null;
        OrderMode orderMode = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        MapIcons mapIcons = null;
        String str5 = null;
        String str6 = null;
        Integer num = null;
        List<ProductInfo> list = null;
        String str7 = null;
        Boolean bool = null;
        Boolean bool2 = null;
        Long l = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        List<PhoneData> list2 = null;
        ButtonCaptions buttonCaptions = null;
        List<ProductOption<?>> list3 = null;
        List<ProductOption<?>> list4 = null;
        ProductCondition productCondition = null;
        String str11 = null;
        String str12 = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key outside the table.
            // Example: in {"id":"7","foo":2,"modus":...}, "id" gives 0, "foo" gives -1 and "modus"
            // gives 1.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Consumes both the name and its whole value, nested arrays and objects
                    // included, so the next hasNext sees the following key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated "id" overwrites the earlier value, so the last occurrence wins;
                    // this holds for every key.
                    String str13 = this.stringAdapter.fromJson(reader);
                    if (str13 != null) {
                        str = str13;
                        break;
                    } else {
                        // The arguments are the property name and then the JSON key. A JSON null
                        // fails here at once instead of waiting for the missing-key checks after
                        // the loop.
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                case 1:
                    OrderMode orderMode2 = this.orderModeAdapter.fromJson(reader);
                    if (orderMode2 != null) {
                        orderMode = orderMode2;
                        break;
                    } else {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("mode", "modus", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                case 2:
                    String str14 = this.stringAdapter.fromJson(reader);
                    if (str14 != null) {
                        str2 = str14;
                        break;
                    } else {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("supportId", "support_id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                        throw unexpectedNull3;
                    }
                case 3:
                    String str15 = this.stringAdapter.fromJson(reader);
                    if (str15 != null) {
                        str3 = str15;
                        break;
                    } else {
                        JsonDataException unexpectedNull4 = Util.unexpectedNull("title", "titel", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                        throw unexpectedNull4;
                    }
                case 4:
                    String str16 = this.stringAdapter.fromJson(reader);
                    if (str16 != null) {
                        str4 = str16;
                        break;
                    } else {
                        JsonDataException unexpectedNull5 = Util.unexpectedNull("sliderTitle", "titel_slider", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(...)");
                        throw unexpectedNull5;
                    }
                case 5:
                    MapIcons mapIcons2 = this.mapIconsAdapter.fromJson(reader);
                    if (mapIcons2 != null) {
                        mapIcons = mapIcons2;
                        break;
                    } else {
                        JsonDataException unexpectedNull6 = Util.unexpectedNull("mapIcons", "map_icon", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(...)");
                        throw unexpectedNull6;
                    }
                case 6:
                    String str17 = this.stringAdapter.fromJson(reader);
                    if (str17 != null) {
                        str5 = str17;
                        break;
                    } else {
                        JsonDataException unexpectedNull7 = Util.unexpectedNull("icon", "produkt_icon", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(...)");
                        throw unexpectedNull7;
                    }
                case 7:
                    String str18 = this.stringAdapter.fromJson(reader);
                    if (str18 != null) {
                        str6 = str18;
                        break;
                    } else {
                        JsonDataException unexpectedNull8 = Util.unexpectedNull("sliderIcon", "produkt_icon_slider", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(...)");
                        throw unexpectedNull8;
                    }
                case 8:
                    // A null result from the HexColor-qualified adapter is rejected like any other
                    // required value.
                    Integer num2 = this.intAtHexColorAdapter.fromJson(reader);
                    if (num2 != null) {
                        num = num2;
                        break;
                    } else {
                        JsonDataException unexpectedNull9 = Util.unexpectedNull("productColor", "produkt_farbe", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull9, "unexpectedNull(...)");
                        throw unexpectedNull9;
                    }
                case 9:
                    List<ProductInfo> fromJson = this.listOfProductInfoAdapter.fromJson(reader);
                    if (fromJson != null) {
                        list = fromJson;
                        break;
                    } else {
                        JsonDataException unexpectedNull10 = Util.unexpectedNull("additionalInfo", "produkt_info", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull10, "unexpectedNull(...)");
                        throw unexpectedNull10;
                    }
                case 10:
                    // "haltestelle_pflicht" may be null. An explicit null also overwrites an
                    // earlier non-null value for the same key.
                    str7 = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 11:
                    Boolean fromJson2 = this.booleanAdapter.fromJson(reader);
                    if (fromJson2 != null) {
                        bool = fromJson2;
                        break;
                    } else {
                        JsonDataException unexpectedNull11 = Util.unexpectedNull("priceEstimateAvailable", "preisauskunft_moeglich", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull11, "unexpectedNull(...)");
                        throw unexpectedNull11;
                    }
                case 12:
                    Boolean fromJson3 = this.booleanAdapter.fromJson(reader);
                    if (fromJson3 != null) {
                        bool2 = fromJson3;
                        break;
                    } else {
                        JsonDataException unexpectedNull12 = Util.unexpectedNull("canShowVehicles", "radar_moeglich", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull12, "unexpectedNull(...)");
                        throw unexpectedNull12;
                    }
                case 13:
                    // "anfahrtszeit" is optional and is passed on as a Long that may be null.
                    l = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 14:
                    String fromJson4 = this.stringAdapter.fromJson(reader);
                    if (fromJson4 != null) {
                        str8 = fromJson4;
                        break;
                    } else {
                        JsonDataException unexpectedNull13 = Util.unexpectedNull("moreOptionsCaption", "optionen_weitere_beschriftung", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull13, "unexpectedNull(...)");
                        throw unexpectedNull13;
                    }
                case 15:
                    String fromJson5 = this.stringAdapter.fromJson(reader);
                    if (fromJson5 != null) {
                        str9 = fromJson5;
                        break;
                    } else {
                        JsonDataException unexpectedNull14 = Util.unexpectedNull("servicePhoneNumber", "servicetelefonnummer", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull14, "unexpectedNull(...)");
                        throw unexpectedNull14;
                    }
                case 16:
                    // "persons" is optional, and a null is stored as it comes.
                    str10 = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 17:
                    // An empty "telefonliste" array is accepted; only null or absence fails.
                    List<PhoneData> fromJson6 = this.listOfPhoneDataAdapter.fromJson(reader);
                    if (fromJson6 != null) {
                        list2 = fromJson6;
                        break;
                    } else {
                        JsonDataException unexpectedNull15 = Util.unexpectedNull("phoneData", "telefonliste", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull15, "unexpectedNull(...)");
                        throw unexpectedNull15;
                    }
                case 18:
                    ButtonCaptions fromJson7 = this.buttonCaptionsAdapter.fromJson(reader);
                    if (fromJson7 != null) {
                        buttonCaptions = fromJson7;
                        break;
                    } else {
                        JsonDataException unexpectedNull16 = Util.unexpectedNull("buttonCaptions", "button_beschriftung", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull16, "unexpectedNull(...)");
                        throw unexpectedNull16;
                    }
                case 19:
                    // Uses the same adapter as case 20; only the target local and the names in the
                    // error differ.
                    List<ProductOption<?>> fromJson8 = this.listOfProductOptionOfNullableAnyAdapter.fromJson(reader);
                    if (fromJson8 != null) {
                        list3 = fromJson8;
                        break;
                    } else {
                        JsonDataException unexpectedNull17 = Util.unexpectedNull("options_", "optionen_startseite", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull17, "unexpectedNull(...)");
                        throw unexpectedNull17;
                    }
                case 20:
                    List<ProductOption<?>> fromJson9 = this.listOfProductOptionOfNullableAnyAdapter.fromJson(reader);
                    if (fromJson9 != null) {
                        list4 = fromJson9;
                        break;
                    } else {
                        JsonDataException unexpectedNull18 = Util.unexpectedNull("advancedOptions", "optionen_weitere", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull18, "unexpectedNull(...)");
                        throw unexpectedNull18;
                    }
                case 21:
                    // "bedingungen" is the last required key in the table, and it is also checked
                    // last after the loop.
                    ProductCondition fromJson10 = this.productConditionAdapter.fromJson(reader);
                    if (fromJson10 != null) {
                        productCondition = fromJson10;
                        break;
                    } else {
                        JsonDataException unexpectedNull19 = Util.unexpectedNull("conditions", "bedingungen", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull19, "unexpectedNull(...)");
                        throw unexpectedNull19;
                    }
                case 22:
                    // "produkt_backgroundimage" here and "produkt_icon_hires" in case 23 are
                    // optional strings stored without a null check.
                    str11 = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 23:
                    str12 = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
            }
        }
        // Consumes the closing brace. The required checks come after it, so an absent key is
        // reported only once the whole object has been read.
        reader.endObject();
        // The checks run in key-table order and stop at the first failure. Example: an object
        // lacking both "modus" and "titel" reports "mode"/"modus" and never reaches "titel".
        if (str == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (orderMode == null) {
            JsonDataException missingProperty2 = Util.missingProperty("mode", "modus", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        } else if (str2 == null) {
            JsonDataException missingProperty3 = Util.missingProperty("supportId", "support_id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
            throw missingProperty3;
        } else if (str3 == null) {
            JsonDataException missingProperty4 = Util.missingProperty("title", "titel", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
            throw missingProperty4;
        } else if (str4 == null) {
            JsonDataException missingProperty5 = Util.missingProperty("sliderTitle", "titel_slider", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(...)");
            throw missingProperty5;
        } else if (mapIcons == null) {
            JsonDataException missingProperty6 = Util.missingProperty("mapIcons", "map_icon", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(...)");
            throw missingProperty6;
        } else if (str5 == null) {
            JsonDataException missingProperty7 = Util.missingProperty("icon", "produkt_icon", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(...)");
            throw missingProperty7;
        } else if (str6 == null) {
            JsonDataException missingProperty8 = Util.missingProperty("sliderIcon", "produkt_icon_slider", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(...)");
            throw missingProperty8;
        } else if (num == null) {
            JsonDataException missingProperty9 = Util.missingProperty("productColor", "produkt_farbe", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty9, "missingProperty(...)");
            throw missingProperty9;
        } else {
            // The colour is unboxed only after its null check. The two booleans below are unboxed
            // the same way, each right after its own check.
            int intValue = num.intValue();
            if (list == null) {
                JsonDataException missingProperty10 = Util.missingProperty("additionalInfo", "produkt_info", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty10, "missingProperty(...)");
                throw missingProperty10;
            } else if (bool == null) {
                JsonDataException missingProperty11 = Util.missingProperty("priceEstimateAvailable", "preisauskunft_moeglich", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty11, "missingProperty(...)");
                throw missingProperty11;
            } else {
                boolean booleanValue = bool.booleanValue();
                if (bool2 == null) {
                    JsonDataException missingProperty12 = Util.missingProperty("canShowVehicles", "radar_moeglich", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty12, "missingProperty(...)");
                    throw missingProperty12;
                }
                boolean booleanValue2 = bool2.booleanValue();
                if (str8 == null) {
                    JsonDataException missingProperty13 = Util.missingProperty("moreOptionsCaption", "optionen_weitere_beschriftung", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty13, "missingProperty(...)");
                    throw missingProperty13;
                } else if (str9 == null) {
                    JsonDataException missingProperty14 = Util.missingProperty("servicePhoneNumber", "servicetelefonnummer", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty14, "missingProperty(...)");
                    throw missingProperty14;
                } else if (list2 == null) {
                    JsonDataException missingProperty15 = Util.missingProperty("phoneData", "telefonliste", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty15, "missingProperty(...)");
                    throw missingProperty15;
                } else if (buttonCaptions == null) {
                    JsonDataException missingProperty16 = Util.missingProperty("buttonCaptions", "button_beschriftung", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty16, "missingProperty(...)");
                    throw missingProperty16;
                } else if (list3 == null) {
                    JsonDataException missingProperty17 = Util.missingProperty("options_", "optionen_startseite", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty17, "missingProperty(...)");
                    throw missingProperty17;
                } else if (list4 == null) {
                    JsonDataException missingProperty18 = Util.missingProperty("advancedOptions", "optionen_weitere", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty18, "missingProperty(...)");
                    throw missingProperty18;
                } else if (productCondition != null) {
                    // Reached only when all 19 required values are non-null; str7, l, str10, str11
                    // and str12 may still be null. The arguments follow the key-table order.
                    return new Product(str, orderMode, str2, str3, str4, mapIcons, str5, str6, intValue, list, str7, booleanValue, booleanValue2, l, str8, str9, str10, list2, buttonCaptions, list3, list4, productCondition, str11, str12);
                } else {
                    JsonDataException missingProperty19 = Util.missingProperty("conditions", "bedingungen", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty19, "missingProperty(...)");
                    throw missingProperty19;
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Product product) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Product throws a NullPointerException instead of being written as JSON null; wrap
        // the adapter with nullSafe() for that.
        if (product != null) {
            // All 24 names are passed to the writer in key-table order. The optional ones are
            // included too, and their possibly null values go to the nullable adapters.
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, product.getId());
            writer.name("modus");
            this.orderModeAdapter.toJson(writer, product.getMode());
            writer.name("support_id");
            this.stringAdapter.toJson(writer, product.getSupportId());
            writer.name("titel");
            this.stringAdapter.toJson(writer, product.getTitle());
            writer.name("titel_slider");
            this.stringAdapter.toJson(writer, product.getSliderTitle());
            writer.name("map_icon");
            this.mapIconsAdapter.toJson(writer, product.getMapIcons());
            writer.name("produkt_icon");
            this.stringAdapter.toJson(writer, product.getIcon());
            writer.name("produkt_icon_slider");
            this.stringAdapter.toJson(writer, product.getSliderIcon());
            writer.name("produkt_farbe");
            // The int is boxed for the HexColor-qualified adapter, so the written form matches
            // what fromJson accepts for "produkt_farbe".
            this.intAtHexColorAdapter.toJson(writer, Integer.valueOf(product.getProductColor()));
            writer.name("produkt_info");
            this.listOfProductInfoAdapter.toJson(writer, product.getAdditionalInfo());
            writer.name("haltestelle_pflicht");
            this.nullableStringAdapter.toJson(writer, product.getStationRequired());
            writer.name("preisauskunft_moeglich");
            // Both primitive booleans are boxed for the shared boolean adapter.
            this.booleanAdapter.toJson(writer, Boolean.valueOf(product.getPriceEstimateAvailable()));
            writer.name("radar_moeglich");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(product.getCanShowVehicles()));
            writer.name("anfahrtszeit");
            this.nullableLongAdapter.toJson(writer, product.getMinPickupTimeMinutes());
            writer.name("optionen_weitere_beschriftung");
            this.stringAdapter.toJson(writer, product.getMoreOptionsCaption());
            writer.name("servicetelefonnummer");
            this.stringAdapter.toJson(writer, product.getServicePhoneNumber());
            writer.name("persons");
            this.nullableStringAdapter.toJson(writer, product.getPersonInfo());
            writer.name("telefonliste");
            this.listOfPhoneDataAdapter.toJson(writer, product.getPhoneData());
            writer.name("button_beschriftung");
            this.buttonCaptionsAdapter.toJson(writer, product.getButtonCaptions());
            writer.name("optionen_startseite");
            this.listOfProductOptionOfNullableAnyAdapter.toJson(writer, product.getOptions());
            writer.name("optionen_weitere");
            this.listOfProductOptionOfNullableAnyAdapter.toJson(writer, product.getAdvancedOptions());
            writer.name("bedingungen");
            this.productConditionAdapter.toJson(writer, product.getConditions());
            writer.name("produkt_backgroundimage");
            this.nullableStringAdapter.toJson(writer, product.getBackgroundImage());
            writer.name("produkt_icon_hires");
            this.nullableStringAdapter.toJson(writer, product.getIconHighRes());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 29 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 7 for "Product" and 1 for ")".
        StringBuilder sb2 = new StringBuilder(29);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("Product");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb3;
    }
}
