/*
 * Converts RatingCriteria to and from JSON with Moshi. The constructor builds one
 * JsonReader.Options table of the six JSON keys and asks the Moshi instance for a delegate adapter
 * per field type. fromJson streams one object, dispatching on the index that selectName returns
 * into that table, then checks that the five required fields were seen before calling the
 * RatingCriteria constructor. toJson writes the same six keys in a fixed order. A renamed key must
 * change in the options table, the write calls and the model's @Json annotations together.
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

public final class RatingCriteriaJsonAdapter extends JsonAdapter<RatingCriteria> {
    /**
     * The positions of these keys, 0 to 5, are the case labels in fromJson; reordering the strings
     * without renumbering the cases would store values in the wrong fields.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<CriteriaReason>> listOfCriteriaReasonAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Obtained by the same lookup as stringAdapter; the two differ only in that fromJson rejects a
     * null from stringAdapter and accepts one from this adapter.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public RatingCriteriaJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("titel", "icon", "negativ_gruende",
                "id", "wert", "wert_negativ_grund");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // The last argument names the property and feeds Moshi's diagnostics.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
                "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        // Types.newParameterizedType builds the List<CriteriaReason> type, so Moshi returns a
        // collection adapter that decodes each array element with the CriteriaReason adapter.
        JsonAdapter<List<CriteriaReason>> listOfCriteriaReasonAdapter = moshi
                .adapter(Types.newParameterizedType(List.class, CriteriaReason.class),
                        SetsKt.emptySet(), "criteriaReasons");
        Intrinsics.checkNotNullExpressionValue(listOfCriteriaReasonAdapter, "adapter(...)");
        this.listOfCriteriaReasonAdapter = listOfCriteriaReasonAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE,
                SetsKt.emptySet(), "value");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.intAdapter = intAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class,
                SetsKt.emptySet(), "reason");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public RatingCriteria fromJson(final JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, which is how the checks after the loop
        // detect absent keys; value_ is a boxed Integer for that reason.
        Integer value_ = null;
        String reason = null;
        String title = null;
        String icon = null;
        List<CriteriaReason> criteriaReasons = null;
        String id = null;
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // selectName leaves an unmatched name unconsumed, so skipName and skipValue
                    // together drop the whole pair and unknown keys are ignored rather than
                    // rejected.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    title = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for a required key fails at once, naming both the
                    // property and the JSON key; an absent key is caught separately after the
                    // loop.
                    if (title == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "titel",
                                reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    icon = this.stringAdapter.fromJson(reader);
                    if (icon == null) {
                        JsonDataException exception = Util.unexpectedNull("icon", "icon", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 2:
                    criteriaReasons = this.listOfCriteriaReasonAdapter.fromJson(reader);
                    if (criteriaReasons == null) {
                        JsonDataException exception = Util.unexpectedNull("criteriaReasons",
                                "negativ_gruende", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 3:
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 4:
                    value_ = this.intAdapter.fromJson(reader);
                    if (value_ == null) {
                        JsonDataException exception = Util.unexpectedNull("value__", "wert",
                                reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 5:
                    // No null check here: an explicit null and a missing "wert_negativ_grund" both
                    // leave reason null.
                    reason = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Only the first absent required key is reported, in the order title, icon,
        // criteriaReasons, id, value_; for example {"wert": 3} fails on "titel" although "icon",
        // "negativ_gruende" and "id" are missing too.
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "titel", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (icon == null) {
            JsonDataException exception = Util.missingProperty("icon", "icon", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (criteriaReasons == null) {
            JsonDataException exception = Util.missingProperty("criteriaReasons",
                    "negativ_gruende", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (value_ == null) {
            JsonDataException exception = Util.missingProperty("value__", "wert", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else {
            // value_ is unboxed to int here; the branches above have ruled out null.
            return new RatingCriteria(title, icon, criteriaReasons, id, value_, reason);
        }
    }

    @Override
    public void toJson(final JsonWriter writer, @Nullable final RatingCriteria value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // This adapter cannot write a null instance; wrapping it with nullSafe() makes the wrapper
        // emit JSON null before this method is reached.
        if (value_ == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are written in the same order as the options table, whatever order they arrived
            // in.
            writer.beginObject();
            writer.name("titel");
            this.stringAdapter.toJson(writer, value_.getTitle());
            writer.name("icon");
            this.stringAdapter.toJson(writer, value_.getIcon());
            writer.name("negativ_gruende");
            this.listOfCriteriaReasonAdapter.toJson(writer, value_.getCriteriaReasons());
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.name("wert");
            this.intAdapter.toJson(writer, value_.getValue());
            writer.name("wert_negativ_grund");
            this.nullableStringAdapter.toJson(writer, value_.getReason());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 36 is exactly the length of "GeneratedJsonAdapter(RatingCriteria)": 21 for the prefix,
        // 14 for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(36);
        builder.append("GeneratedJsonAdapter(").append("RatingCriteria").append(')');
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
