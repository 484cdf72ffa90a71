/*
 * Converts OptionDate objects to and from JSON objects keyed by the names in options, with each
 * value handled by an adapter obtained from the Moshi instance at construction. fromJson reads
 * keys in any order into local variables and rejects an explicit null for any non-nullable field.
 * It also tracks in a bit mask which of the four defaultable keys (reload, readonly, pflicht,
 * view) appeared. If all four did, it calls the plain constructor; otherwise it calls a reflective
 * constructor that takes the mask and is cached in constructorRef. toJson writes all eleven keys
 * in a fixed order.
 */
package eu.syrelio.api.model.order

import eu.syrelio.api.adapter.WithSeconds
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionDateJsonAdapter(
        moshi: Moshi): JsonAdapter<OptionDate>() {

    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson; for example, "reload" at index 5 goes to branch 5.
     */
    private val options = JsonReader.Options.of(
            "adress_art", "wert", "minuten_schritte", "min_minuten", "id", "reload",
            "readonly", "pflicht", "titel", "view", "icon")

    private val addressTypeAdapter = moshi.adapter<AddressType>(AddressType::class.java,
            emptySet(), "addressType")

    /**
     * The WithSeconds qualifier makes Moshi pick the LocalDateTime adapter registered for that
     * annotation, so the date format on the wire is whatever that adapter defines.
     */
    private val nullableLocalDateTimeAtWithSecondsAdapter = moshi.adapter<LocalDateTime?>(
            LocalDateTime::class.java, setOf(WithSeconds()), "selectedDate")

    /**
     * One int adapter serves both minuten_schritte and min_minuten, and stringAdapter likewise
     * serves both id and titel.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "stepSizeMinutes")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "changeRequiresReload")

    private val optionViewAdapter = moshi.adapter<OptionView>(OptionView::class.java,
            emptySet(), "view")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "icon")

    @Volatile
    private var constructorRef: Constructor<OptionDate>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OptionDate").append(')')
    }

    override fun fromJson(reader: JsonReader): OptionDate {
        var addressType: AddressType? = null
        var selectedDate: LocalDateTime? = null
        var stepSizeMinutes: Int? = null
        var earliestDateAfterMinutes: Int? = null
        var id: String? = null
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // All 32 bits start set. Branches 5, 6, 7 and 9 each clear the bit whose position equals
        // that parameter's index in the constructor, so 0x20 is bit 5 for reload and 0x200 is bit
        // 9 for view. A bit still set asks the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1, and their values are skipped. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    addressType = addressTypeAdapter.fromJson(reader)
                    // A JSON null for a required field fails here with unexpectedNull, while an
                    // absent key is only reported after endObject with missingProperty.
                    if (addressType == null) {
                        throw Util.unexpectedNull("addressType", "adress_art", reader)
                    }
                }

                1 -> {
                    // A null value and an absent key both leave selectedDate null.
                    selectedDate = nullableLocalDateTimeAtWithSecondsAdapter.fromJson(reader)
                }

                2 -> {
                    stepSizeMinutes = intAdapter.fromJson(reader)
                    if (stepSizeMinutes == null) {
                        throw Util.unexpectedNull("stepSizeMinutes", "minuten_schritte", reader)
                    }
                }

                3 -> {
                    earliestDateAfterMinutes = intAdapter.fromJson(reader)
                    if (earliestDateAfterMinutes == null) {
                        throw Util.unexpectedNull("earliestDateAfterMinutes", "min_minuten", reader)
                    }
                }

                4 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                5 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    }
                    // Clearing the bit only after a successful read keeps the mask in step with
                    // the local variable: a failed read throws before reaching this line.
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    isReadonly = booleanAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }

                9 -> {
                    view = optionViewAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If reload, readonly, pflicht and view were all read, -1 with 0x2E0 cleared gives
        // 0xfffffd1f. If view was absent, bit 9 stays set, so the mask is 0xffffff1f and decoding
        // takes the else branch.
        if (mask0 == 0xfffffd1f.toInt()) {
            // The cast of view cannot meet null here, because reaching this branch means the view
            // branch assigned it.
            return OptionDate(addressType
                    ?: throw Util.missingProperty("addressType", "adress_art", reader), selectedDate
                    ?: null, stepSizeMinutes ?: throw Util.missingProperty("stepSizeMinutes",
                    "minuten_schritte", reader), earliestDateAfterMinutes
                    ?: throw Util.missingProperty("earliestDateAfterMinutes", "min_minuten",
                            reader), id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload, isReadonly, isMandatory, title
                    ?: throw Util.missingProperty("title", "titel", reader), view as OptionView, icon)
        } else {
            // The looked-up signature is the eleven property types followed by an int mask and the
            // marker type, matching the argument list passed to newInstance below.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<OptionDate> =
                    this.constructorRef ?: OptionDate::class.java.getDeclaredConstructor(
                            AddressType::class.java, LocalDateTime::class.java, Int::class.java,
                            Int::class.java, String::class.java, Boolean::class.java,
                            Boolean::class.java, Boolean::class.java, String::class.java,
                            OptionView::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent defaultable fields are passed as their local initial values (false or null),
            // but their set mask bits make the constructor substitute the defaults. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                    addressType ?: throw Util.missingProperty("addressType", "adress_art", reader),
                    selectedDate ?: null,
                    stepSizeMinutes ?: throw Util.missingProperty("stepSizeMinutes", "minuten_schritte",
                            reader),
                    earliestDateAfterMinutes ?: throw Util.missingProperty("earliestDateAfterMinutes",
                            "min_minuten", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload,
                    isReadonly,
                    isMandatory,
                    title ?: throw Util.missingProperty("title", "titel", reader),
                    view,
                    icon,
                    mask0,
                    null)
        }
    }

    /**
     * Every property is written under its key in a fixed order, whether or not it holds a default
     * value. A null value_ is rejected, so nullable writes need nullSafe().
     */
    override fun toJson(
            writer: JsonWriter,
            value_: OptionDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adress_art")
        addressTypeAdapter.toJson(writer, value_.addressType)
        writer.name("wert")
        nullableLocalDateTimeAtWithSecondsAdapter.toJson(writer, value_.selectedDate)
        writer.name("minuten_schritte")
        intAdapter.toJson(writer, value_.stepSizeMinutes)
        writer.name("min_minuten")
        intAdapter.toJson(writer, value_.earliestDateAfterMinutes)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, value_.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, value_.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, value_.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, value_.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, value_.view)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
