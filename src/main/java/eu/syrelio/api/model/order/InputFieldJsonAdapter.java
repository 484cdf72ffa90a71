/*
 * Converts InputField objects to and from JSON objects whose keys are id, typ, function, min, max,
 * pflicht, readonly, size, titel, wert, beschreibung, anzeige and auswahl. The constructor asks
 * the given Moshi for one adapter per value type and fixes the key table. fromJson walks the
 * object once and matches each key against that table, storing the value in a local slot. After
 * the closing brace it checks that every required slot is filled, then calls the InputField
 * constructor. toJson writes the same keys back in table order through the same adapters.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends Moshi's JsonAdapter so a Moshi instance can hand it out for InputField. It rejects a
 * null value on write, so callers that need null support wrap it with nullSafe().
 */
public final class InputFieldJsonAdapter extends JsonAdapter<InputField> {
    /**
     * Key table whose positions (0 = id through 12 = auswahl) are the indexes selectName returns.
     * The case numbers in fromJson depend on this order, so adding or reordering keys means
     * renumbering the switch.
     */
    private final JsonReader.Options options;
    /**
     * Used for function, wert, beschreibung and anzeige, whose values may be null or absent and
     * are passed through to InputField unchanged.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Used for id and titel. fromJson rejects a null result from it with unexpectedNull, so these
     * two keys must be present and non-null.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<FieldType> fieldTypeAdapter;
    /**
     * Shared by min, max and size, and built for the primitive int type.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by pflicht and readonly.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Reads and writes auswahl as a JSON array of InputFieldChoice. A missing or null auswahl
     * leaves choices null.
     */
    private final JsonAdapter<List<InputFieldChoice>> nullableListOfInputFieldChoiceAdapter;

    public InputFieldJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // These strings are JSON keys, not Java property names. The third argument of each
        // moshi.adapter call below is the property name Moshi attaches to its error messages.
        JsonReader.Options of = JsonReader.Options.of("id", "typ", "function", "min", "max", "pflicht", "readonly", "size", "titel", "wert", "beschreibung", "anzeige", "auswahl");
        // Each checkNotNullExpressionValue call fails at once if a Moshi factory method returns
        // null, so a bad setup surfaces here rather than during parsing.
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(FieldType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.fieldTypeAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "function");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableStringAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "min");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.intAdapter = adapter4;
        JsonAdapter adapter5 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isMandatory");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.booleanAdapter = adapter5;
        // Types.newParameterizedType builds the List<InputFieldChoice> type at runtime, because a
        // class literal cannot carry the element type.
        JsonAdapter adapter6 = moshi.adapter(Types.newParameterizedType(List.class, InputFieldChoice.class), SetsKt.emptySet(), "choices");
        Intrinsics.checkNotNullExpressionValue(adapter6, "adapter(...)");
        this.nullableListOfInputFieldChoiceAdapter = adapter6;
    }

    /**
     * Reads one JSON object and returns a fully built InputField. When a required key is absent or
     * null it throws JsonDataException naming both the property and the JSON key.
     */
    @Override
    public InputField fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // num holds the min value across loop passes. It is declared outside the loop and copied
        // into num5 at the start of each pass.
        Integer num = null;
        reader.beginObject();
        // One slot per key, where null means not seen yet: str id, fieldType typ, str2 function,
        // num2 max, bool pflicht, bool2 readonly, num4 size, str4 titel, str5 wert, str6
        // beschreibung, str7 anzeige, list auswahl.
        String str = null;
        Integer num2 = null;
        FieldType fieldType = null;
        String str2 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        List<InputFieldChoice> list = null;
        Boolean bool = null;
        Boolean bool2 = null;
        Integer num4 = null;
        while (true) {
            // Every case except min writes num5 back into num, so min survives passes in which
            // another key is read. A new case that skipped this write would lose min.
            Integer num5 = num;
            // At the end of the object, required slots are checked in the order id, typ, min, max,
            // pflicht, readonly, size, titel. For example, an object with id a and min 1 but no
            // typ passes the id check and throws missingProperty for type with key typ.
            if (!reader.hasNext()) {
                reader.endObject();
                if (str == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (fieldType == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("type", "typ", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                } else if (num5 == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("min", "min", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    throw missingProperty3;
                } else {
                    // Each slot is unboxed only after its own null check, so a missing key
                    // surfaces as missingProperty rather than a NullPointerException.
                    int intValue = num5.intValue();
                    if (num2 == null) {
                        JsonDataException missingProperty4 = Util.missingProperty("max", "max", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                        throw missingProperty4;
                    }
                    int intValue2 = num2.intValue();
                    if (bool == null) {
                        JsonDataException missingProperty5 = Util.missingProperty("isMandatory", "pflicht", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(...)");
                        throw missingProperty5;
                    }
                    boolean booleanValue = bool.booleanValue();
                    if (bool2 == null) {
                        JsonDataException missingProperty6 = Util.missingProperty("isReadonly", "readonly", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(...)");
                        throw missingProperty6;
                    }
                    boolean booleanValue2 = bool2.booleanValue();
                    if (num4 == null) {
                        JsonDataException missingProperty7 = Util.missingProperty("size", "size", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(...)");
                        throw missingProperty7;
                    }
                    int intValue3 = num4.intValue();
                    if (str4 != null) {
                        // Slots for function, wert, beschreibung, anzeige and auswahl are passed
                        // as they stand, so an absent key and an explicit null both become null in
                        // the InputField.
                        return new InputField(str, fieldType, str2, intValue, intValue2, booleanValue, booleanValue2, intValue3, str4, str5, str6, str7, list);
                    }
                    JsonDataException missingProperty8 = Util.missingProperty("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(...)");
                    throw missingProperty8;
                }
            } else {
                // selectName returns the key's index in options, or -1 for a key not in the table.
                int selectName = reader.selectName(this.options);
                // If a key appears twice, the later value overwrites the earlier one in its slot.
                switch (selectName) {
                    case 0:
                        String fromJson = this.stringAdapter.fromJson(reader);
                        if (fromJson != null) {
                            str = fromJson;
                            num = num5;
                            break;
                        } else {
                            // A present but null id is reported as unexpectedNull, which differs
                            // from the missingProperty raised when id never appears.
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    case 1:
                        fieldType = this.fieldTypeAdapter.fromJson(reader);
                        if (fieldType != null) {
                            num = num5;
                            break;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    case 2:
                        str2 = this.nullableStringAdapter.fromJson(reader);
                        num = num5;
                        break;
                    // Only this case assigns a new value to num; all the others restore num from
                    // num5.
                    case 3:
                        Integer fromJson2 = this.intAdapter.fromJson(reader);
                        if (fromJson2 != null) {
                            num = fromJson2;
                            break;
                        } else {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("min", "min", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                    case 4:
                        num2 = this.intAdapter.fromJson(reader);
                        if (num2 != null) {
                            num = num5;
                            break;
                        } else {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("max", "max", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                            throw unexpectedNull4;
                        }
                    case 5:
                        bool = this.booleanAdapter.fromJson(reader);
                        if (bool != null) {
                            num = num5;
                            break;
                        } else {
                            JsonDataException unexpectedNull5 = Util.unexpectedNull("isMandatory", "pflicht", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(...)");
                            throw unexpectedNull5;
                        }
                    case 6:
                        bool2 = this.booleanAdapter.fromJson(reader);
                        if (bool2 != null) {
                            num = num5;
                            break;
                        } else {
                            JsonDataException unexpectedNull6 = Util.unexpectedNull("isReadonly", "readonly", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(...)");
                            throw unexpectedNull6;
                        }
                    case 7:
                        num4 = this.intAdapter.fromJson(reader);
                        if (num4 != null) {
                            num = num5;
                            break;
                        } else {
                            JsonDataException unexpectedNull7 = Util.unexpectedNull("size", "size", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(...)");
                            throw unexpectedNull7;
                        }
                    case 8:
                        str4 = this.stringAdapter.fromJson(reader);
                        if (str4 != null) {
                            num = num5;
                            break;
                        } else {
                            JsonDataException unexpectedNull8 = Util.unexpectedNull("title", "titel", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(...)");
                            throw unexpectedNull8;
                        }
                    case 9:
                        str5 = this.nullableStringAdapter.fromJson(reader);
                        num = num5;
                        break;
                    case 10:
                        str6 = this.nullableStringAdapter.fromJson(reader);
                        num = num5;
                        break;
                    case 11:
                        str7 = this.nullableStringAdapter.fromJson(reader);
                        num = num5;
                        break;
                    case 12:
                        list = this.nullableListOfInputFieldChoiceAdapter.fromJson(reader);
                        num = num5;
                        break;
                    // Keys outside the table, such as an extra foo, are skipped together with
                    // their whole value, including nested objects or arrays, and do not affect the
                    // result.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        num = num5;
                        break;
                    // selectName yields only -1 or an index of options, so this branch just keeps
                    // min as it was.
                    default:
                        num = num5;
                        break;
                }
            }
        }
    }

    /**
     * Writes all thirteen keys in table order. Nullable properties go through
     * nullableStringAdapter or the list adapter, and whether a null then appears in the output
     * follows the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, @Nullable InputField inputField) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (inputField != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, inputField.getId());
            writer.name("typ");
            this.fieldTypeAdapter.toJson(writer, inputField.getType());
            writer.name("function");
            this.nullableStringAdapter.toJson(writer, inputField.getFunction());
            writer.name("min");
            this.intAdapter.toJson(writer, inputField.getMin());
            writer.name("max");
            this.intAdapter.toJson(writer, inputField.getMax());
            writer.name("pflicht");
            this.booleanAdapter.toJson(writer, inputField.isMandatory());
            writer.name("readonly");
            this.booleanAdapter.toJson(writer, inputField.isReadonly());
            writer.name("size");
            this.intAdapter.toJson(writer, inputField.getSize());
            writer.name("titel");
            this.stringAdapter.toJson(writer, inputField.getTitle());
            writer.name("wert");
            this.nullableStringAdapter.toJson(writer, inputField.getValue());
            writer.name("beschreibung");
            this.nullableStringAdapter.toJson(writer, inputField.getDescription());
            writer.name("anzeige");
            this.nullableStringAdapter.toJson(writer, inputField.getDisplayName());
            writer.name("auswahl");
            this.nullableListOfInputFieldChoiceAdapter.toJson(writer, inputField.getChoices());
            writer.endObject();
            return;
        }
        // A null InputField is rejected instead of being written as JSON null; wrapping this
        // adapter with nullSafe() handles that case.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(InputField). The capacity 32 only sizes the
     * builder and does not limit the result.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("InputField");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
