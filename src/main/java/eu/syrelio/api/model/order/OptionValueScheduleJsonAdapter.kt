/*
 * Converts OptionValueSchedule to and from a JSON object keyed "id", "wert" and "typ". While
 * reading, key indexes from options pick a string adapter or a nullable StationScheduleDateTime
 * adapter, and mask0 records whether "typ" appeared. A present "typ" leads to the ordinary
 * constructor. An absent one goes through a cached reflective constructor that applies the default
 * "StationSchedule". Writing emits all three keys in one fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class OptionValueScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<OptionValueSchedule>() {

    private val options = JsonReader.Options.of("id", "wert", "typ")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStationScheduleDateTimeAdapter =
        moshi.adapter<StationScheduleDateTime?>(StationScheduleDateTime::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<OptionValueSchedule>? = null

    override fun fromJson(reader: JsonReader): OptionValueSchedule {
        reader.beginObject()
        var value: StationScheduleDateTime? = null
        var localType: String? = null
        // Bit 2 stands for the third constructor parameter, type; while it is set, the defaulting
        // constructor substitutes "StationSchedule".
        var mask0 = -1

        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    // A missing or null "wert" leaves value null, which the class accepts because
                    // the property is nullable.
                    value = nullableStationScheduleDateTimeAdapter.fromJson(reader)
                }

                2 -> {
                    localType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "typ", reader
                    )
                    // "typ" was given, so its default value is not needed
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: -1 and not 4 gives -5, so this branch runs exactly when "typ" was read.
        if (mask0 == -5) {
            // Every defaulted parameter was present, so the primary constructor can be used
            return OptionValueSchedule(
                id = id ?: throw missingProperty("id", "id", reader),
                value = value,
                localType!!
            )
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter list mirrors the three properties plus the mask int and the marker
            // that Kotlin adds to constructors with default arguments.
            constructorRef = OptionValueSchedule::class.java.getDeclaredConstructor(
                String::class.java,
                StationScheduleDateTime::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // Passing mask0 unchanged as -1 makes the constructor ignore the null localType and use
        // "StationSchedule"; an absent "id" still throws before construction.
        return constructorRef.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            value,
            localType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionValueSchedule?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("wert")
        nullableStationScheduleDateTimeAdapter.toJson(writer, value_.value)
        writer.name("typ")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OptionValueSchedule").append(')')
    }
}
