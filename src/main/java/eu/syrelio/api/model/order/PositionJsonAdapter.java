/*
 * Reads and writes Position objects as JSON objects with keys y, x, timestamp and connection,
 * which hold latitude, longitude, an optional timestamp and the isLive flag. The constructor
 * fetches one adapter per value type from Moshi, and fromJson and toJson hand each value to those
 * adapters. fromJson collects the fields in any order. It then builds the Position through the
 * plain constructor, or, when connection is absent, through a defaults constructor found by
 * reflection and cached in constructorRef.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class PositionJsonAdapter extends JsonAdapter<Position> {

    /**
     * Key names in the order whose positions selectName returns: 0 y, 1 x, 2 timestamp, 3
     * connection; the switch in fromJson depends on this order.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Double> doubleAdapter;

    /**
     * Adapter for LocalDateTime qualified by WithSeconds, so timestamps use the format of whatever
     * adapter is registered for that qualifier; fromJson accepts a null result from it.
     */
    private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAtWithSecondsAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Looked up on the first read that lacks connection; volatile so other threads see it, and a
     * race between threads only repeats the same lookup.
     */
    @Nullable
    private volatile Constructor<Position> constructorRef;

    public PositionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options of = JsonReader.Options.of("y", "x", "timestamp", "connection");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The last argument is the property name Moshi uses in its messages; this one primitive
        // double adapter serves both latitude and longitude.
        JsonAdapter<Double> adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
        // The qualifier set holds a WithSecondsAnnotation, whose equals matches any WithSeconds,
        // so Moshi selects the adapter registered for that qualifier.
        JsonAdapter<LocalDateTime> adapter2 = moshi.adapter(java.time.LocalDateTime.class, SetsKt.setOf(new WithSecondsAnnotation()), "timestamp");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableLocalDateTimeAtWithSecondsAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isLive");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.booleanAdapter = adapter3;
    }

    @Override
    public Position fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // FALSE is only a placeholder for isLive; if connection never appears, the mask tells
            // Position to use its own default instead.
            Boolean bool = Boolean.FALSE;
            reader.beginObject();
            Boolean valueOf = bool;
            // Bit mask of parameters left to their defaults: all bits start set, and only bit 3
            // (value 8, the fourth parameter isLive) is ever cleared, for example -1 & -9 = -9.
            int i = -1;
            Double d2 = null;
            Double d3 = null;
            LocalDateTime localDateTime = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the read.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;

                    // A y that is present but null fails here, which is a separate error from a
                    // missing y, reported after the loop.
                    case 0:
                        Double fromJson = this.doubleAdapter.fromJson(reader);
                        if (fromJson != null) {
                            d2 = fromJson;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("latitude", "y", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    case 1:
                        Double fromJson2 = this.doubleAdapter.fromJson(reader);
                        if (fromJson2 != null) {
                            d3 = fromJson2;
                            break;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("longitude", "x", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    // The timestamp is nullable and not tracked in the mask, so a null or absent
                    // key both leave it null.
                    case 2:
                        localDateTime = this.nullableLocalDateTimeAtWithSecondsAdapter.fromJson(reader);
                        break;

                    case 3:
                        Boolean fromJson3 = this.booleanAdapter.fromJson(reader);
                        if (fromJson3 != null) {
                            i &= -9;
                            valueOf = fromJson3;
                            break;
                        } else {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("isLive", "connection", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                }
            }
            reader.endObject();
            // -9 means every defaulted parameter was read, so the constructor is called directly
            // without reflection; latitude and longitude are still checked first.
            if (i == -9) {
                if (d2 == null) {
                    JsonDataException missingProperty = Util.missingProperty("latitude", "y", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                double doubleValue = d2.doubleValue();
                if (d3 != null) {
                    return new Position(doubleValue, d3.doubleValue(), localDateTime, valueOf);
                }
                JsonDataException missingProperty2 = Util.missingProperty("longitude", "x", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                throw missingProperty2;
            }
            // connection was absent: use the synthetic constructor taking the four values plus the
            // mask and a marker type, which fills isLive from its default.
            Constructor<Position> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = Position.class.getDeclaredConstructor(new Class[]{Double.TYPE, Double.TYPE, java.time.LocalDateTime.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Six arguments: the four values, the mask (here -1, since bit 3 is still set), and
            // null in the marker slot.
            Object[] args = new Object[6];
            if (d2 == null) {
                JsonDataException missingProperty3 = Util.missingProperty("latitude", "y", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                throw missingProperty3;
            }
            args[0] = d2.doubleValue();
            if (d3 != null) {
                args[1] = d3.doubleValue();
                args[2] = localDateTime;
                args[3] = valueOf;
                args[4] = Integer.valueOf(i);
                args[5] = null;
                Position position = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(position, "newInstance(...)");
                return position;
            }
            JsonDataException missingProperty4 = Util.missingProperty("longitude", "x", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
            throw missingProperty4;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        String result = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Position").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Position position) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // the adapter with nullSafe().
        if (position == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All four keys are written each time, in this order; a null timestamp is passed to its
        // adapter as it is.
        writer.beginObject();
        writer.name("y");
        this.doubleAdapter.toJson(writer, position.getLatitude());
        writer.name("x");
        this.doubleAdapter.toJson(writer, position.getLongitude());
        writer.name("timestamp");
        this.nullableLocalDateTimeAtWithSecondsAdapter.toJson(writer, position.getTimestamp());
        writer.name("connection");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(position.isLive()));
        writer.endObject();
    }

    /** Rethrows any throwable, including checked reflection exceptions, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes unchanged; the return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
