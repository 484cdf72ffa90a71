/*
 * Converts CriteriaRating to and from a JSON object with two required keys, "kriterium_id"
 * (string) and "bewertung" (int), and two optional nullable strings, "negativgrund_id" and
 * "negativgrund_text". fromJson records in a bit mask which optional keys appeared. When both
 * appeared it calls the public four-argument constructor. Otherwise it looks up, once, the
 * constructor that also takes the mask and a marker, so the class can supply its own defaults for
 * the absent keys. Any throwable is rethrown unwrapped through sneakyThrow. toJson writes the four
 * keys in table order and rejects a null rating.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CriteriaRatingJsonAdapter extends JsonAdapter<CriteriaRating> {
    @Nullable
    private volatile Constructor<CriteriaRating> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Used only for the two optional values, where a JSON null is accepted and stored instead of
     * raising an error.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public CriteriaRatingJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0 to 3 drive the switch in fromJson. Bits 2 and 3 of the mask match constructor
        // parameters 2 and 3, which are the reasons at indexes 2 and 3.
        JsonReader.Options of = JsonReader.Options.of("kriterium_id", "bewertung", "negativgrund_id", "negativgrund_text");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "rating");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.intAdapter = intAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "reasonId");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public CriteriaRating fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit flags of the optional constructor parameters; a cleared bit means the value was read.
            int mask = -1;
            int selectName;
            String reasonText = null;
            Integer rating = null;
            String reasonId = null;
            String id = null;
            // Keys may come in any order; a repeated key keeps its last value.
            while (reader.hasNext()) {
                selectName = reader.selectName(this.options);
                switch (selectName) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "kriterium_id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        rating = this.intAdapter.fromJson(reader);
                        if (rating == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("rating", "bewertung", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 2:
                        // An explicit null still clears the bit, so {"negativgrund_id":null}
                        // counts as present and passes null rather than the class default.
                        reasonId = this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4, which clears bit 2 (reasonId) and leaves every other bit set.
                        mask &= -5;
                        break;
                    case 3:
                        reasonText = this.nullableStringAdapter.fromJson(reader);
                        // -9 is ~8, which clears bit 3. With both bits cleared the mask becomes
                        // ~12, which is -13.
                        mask &= -9;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            Constructor constructor;
            // Both optional values were present, so the primary constructor can be used.
            if (mask == -13) {
                // The required values are checked only after the object closes, so a missing key
                // is reported with both its property name and its JSON key.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "kriterium_id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (rating == null) {
                    JsonDataException missingProperty = Util.missingProperty("rating", "bewertung", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else {
                    return new CriteriaRating(id, rating.intValue(), reasonId, reasonText);
                }
            } else {
                // Example: {"kriterium_id":"k","bewertung":3,"negativgrund_id":"r"} leaves the
                // mask at -5. This path then runs with bit 3 still set, and the class picks its
                // default for reasonText.
                constructor = this.constructorRef;
                if (constructor == null) {
                    // The parameter types must match the class's declared signature, which is the
                    // four values, the int mask and the marker type. If they do not,
                    // getDeclaredConstructor throws NoSuchMethodException, which is caught below
                    // and rethrown as is.
                    Constructor declaredConstructor = CriteriaRating.class.getDeclaredConstructor(new Class[]{String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                    constructor = declaredConstructor;
                }
                Object[] args = new Object[6];
                // The required values are checked here too, because the mask only tracks the
                // optional ones.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "kriterium_id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                args[0] = id;
                if (rating != null) {
                    args[1] = Integer.valueOf(rating.intValue());
                    args[2] = reasonId;
                    args[3] = reasonText;
                    // The mask tells that constructor which parameters still have their bit set
                    // and so take their defaults; the marker slot stays null.
                    args[4] = Integer.valueOf(mask);
                    args[5] = null;
                    // Reflection failures and exceptions thrown by the constructor itself end up
                    // in the catch below.
                    Object newInstance = constructor.newInstance(args);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return (CriteriaRating) newInstance;
                }
                JsonDataException missingProperty = Util.missingProperty("rating", "bewertung", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                throw missingProperty;
            }
        } catch (Throwable throwable) {
            // Catches everything, including JsonDataException, IOException and checked reflection
            // exceptions, and passes it on unchanged. The throw form means no return is needed
            // after the catch.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable CriteriaRating criteriaRating) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (criteriaRating != null) {
            jsonWriter.beginObject();
            jsonWriter.name("kriterium_id");
            this.stringAdapter.toJson(jsonWriter, criteriaRating.getId());
            jsonWriter.name("bewertung");
            // The int rating is boxed because the int adapter works on Integer.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(criteriaRating.getRating()));
            jsonWriter.name("negativgrund_id");
            // Null reasons go to the nullable adapter, which writes a JSON null; whether the key
            // is kept then depends on the writer's serializeNulls setting.
            this.nullableStringAdapter.toJson(jsonWriter, criteriaRating.getReasonId());
            jsonWriter.name("negativgrund_text");
            this.nullableStringAdapter.toJson(jsonWriter, criteriaRating.getReasonDescription());
            jsonWriter.endObject();
            return;
        }
        // A null rating is refused rather than written as a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CriteriaRating");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged.
        // Callers write throw sneakyThrow(...) so the statement ends the flow.
        throw (T) thrown;
    }
}
