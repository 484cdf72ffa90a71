/*
 * Moshi adapter for CreateCostCenter, a payload with cost_center, a description that may be null
 * and an active flag. toJson writes all three keys and emits JSON null for a null description.
 * fromJson records in a bit mask whether active appeared. When it did, fromJson calls the
 * three-argument constructor directly. When it did not, it calls a cached, reflectively fetched
 * constructor that takes the mask, so that constructor substitutes its default for active.
 * cost_center is required on both paths, and every failure leaves through sneakyThrow without
 * wrapping.
 */
package eu.syrelio.api.model.business;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

public final class CreateCostCenterJsonAdapter extends JsonAdapter<CreateCostCenter> {

    /**
     * Filled on the first call that needs the defaults path and then reused. volatile makes a
     * stored reference visible to other threads, and a race between threads only repeats the
     * lookup.
     */
    @Nullable
    private volatile Constructor<CreateCostCenter> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Obtained the same way as stringAdapter but kept separate because its results are taken as
     * they are, null included, while costCenter's are checked.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public String toString() {
        final StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(").append("CreateCostCenter").append(')');
        return sb.toString();
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable CreateCostCenter value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        CreateCostCenter createCostCenter = value;
        writer.beginObject();
        writer.name("cost_center");
        stringAdapter.toJson(writer, createCostCenter.getCostCenter());
        writer.name("description");
        nullableStringAdapter.toJson(writer, createCostCenter.getDescription());
        writer.name("active");
        booleanAdapter.toJson(writer, createCostCenter.getActive());
        writer.endObject();
    }

    public CreateCostCenterJsonAdapter(final Moshi moshi) {
        super();
        options = JsonReader.Options.of("cost_center", "description", "active");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "costCenter");
        nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "active");
    }

    @Override
    public CreateCostCenter fromJson(final JsonReader reader) {
        try {
            // Starts as false rather than null so that array[2] always holds a Boolean. When
            // active is missing, this placeholder is passed, but the mask tells the constructor to
            // ignore it.
            Boolean active = false;
            reader.beginObject();
            // All bits set means every defaultable argument is still missing; only bit 2 (value 4)
            // is used here, and it stands for active.
            int mask = -1;
            String costCenter = null;
            String description = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        costCenter = stringAdapter.fromJson(reader);
                        if (costCenter == null) {
                            JsonDataException x = Util.unexpectedNull("costCenter", "cost_center", reader);
                            throw x;
                        }
                        continue;
                    case 1:
                        // There is no null check: a JSON null or an absent key leaves description
                        // null.
                        description = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 2:
                        active = booleanAdapter.fromJson(reader);
                        if (active == null) {
                            JsonDataException x = Util.unexpectedNull("active", "active", reader);
                            throw x;
                        }
                        // Clears bit 2: -1 & -5 gives -5, which marks active as supplied.
                        mask &= -5;
                        continue;
                }
            }
            reader.endObject();
            Constructor<CreateCostCenter> declaredConstructor;
            // -5 means active was read, so no default is needed and the plain constructor is used.
            // For example, {"cost_center":"A1","active":true} takes this branch, while
            // {"cost_center":"A1"} keeps mask -1 and goes below.
            if (mask == -5) {
                if (costCenter == null) {
                    JsonDataException o = Util.missingProperty("costCenter", "cost_center", reader);
                    throw o;
                }
                return new CreateCostCenter(costCenter, description, (boolean) active);
            }
            else {
                declaredConstructor = constructorRef;
                if (declaredConstructor == null) {
                    // Looks up the constructor that takes the three values plus the int mask and a
                    // trailing marker parameter; Util.DEFAULT_CONSTRUCTOR_MARKER supplies that
                    // marker's type.
                    declaredConstructor = (constructorRef = CreateCostCenter.class.getDeclaredConstructor(String.class, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER));
                }
                final Object[] array = { costCenter, null, null, null, null };
                if (costCenter == null) {
                    JsonDataException o = Util.missingProperty("costCenter", "cost_center", reader);
                    throw o;
                }
                array[0] = costCenter;
                array[1] = description;
                array[2] = active;
                // On this path the mask still has bit 2 set, for example -1, which tells the
                // constructor to use its default for active instead of the false placeholder.
                array[3] = mask;
                // The marker argument is always passed as null.
                array[4] = null;
                Object instance = declaredConstructor.newInstance(array);
                return (CreateCostCenter) instance;
            }
        } catch (Throwable throwable) {
            // Rethrows whatever was caught, whether JsonDataException, IOException or a reflection
            // exception, without wrapping it, even though fromJson declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (I/O, reflection) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throwable as the inferred T, so no
        // checked exception has to be declared at the call site. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
