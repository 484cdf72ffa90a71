/*
 * Converts OptionStationSchedule to and from a JSON object with German key names, handing each
 * property to a Moshi adapter that is built once in the constructor. fromJson reads keys in any
 * order into local variables and records in a bit mask which properties with defaults appeared. It
 * then calls either the primary constructor directly or, when some defaulted property was absent,
 * the synthetic defaults constructor, which it finds by reflection and caches in constructorRef.
 * toJson writes all twelve keys in declaration order. Reading fails when adress_art, id or titel
 * is absent or null.
 */
package eu.syrelio.api.model.order

import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OptionStationScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionStationSchedule>() {
    /**
     * The position of each name in this list is the index selectName returns in fromJson, so
     * reordering the names would mean renumbering every branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min_datum",
        "max_datum", "placeholder", "adress_art", "wert", "id", "reload", "readonly", "pflicht",
        "titel", "view", "icon")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "minDate")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(MutableList::class.java,
            String::class.java), emptySet(), "placeholders")

    private val addressTypeAdapter: JsonAdapter<AddressType> = moshi.adapter<AddressType>(
        AddressType::class.java, emptySet(), "addressType")

    private val nullableStationScheduleDateTimeAdapter: JsonAdapter<StationScheduleDateTime?> =
        moshi.adapter<StationScheduleDateTime?>(StationScheduleDateTime::class.java, emptySet(),
            "selectedDateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * This one boolean adapter is shared by reload, readonly and pflicht.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    /**
     * It is looked up on the first object that lacks a defaulted key. If two threads race, both
     * look up the same constructor and the later write replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<OptionStationSchedule>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OptionStationSchedule").append(')')
    }

    public override fun fromJson(reader: JsonReader): OptionStationSchedule {
        var minDate: LocalDateTime? = null
        var maxDate: LocalDateTime? = null
        var placeholders: List<String>? = null
        var addressType: AddressType? = null
        var selectedDateTime: StationScheduleDateTime? = null
        var id: String? = null
        var changeRequiresReload: Boolean = false
        var isReadonly: Boolean = false
        var isMandatory: Boolean = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Each bit stands for one constructor parameter by position. Starting from all ones, bits
        // 6, 7, 8 and 10 are cleared when their keys are read. These are reload, readonly, pflicht
        // and view, the four properties with defaults.
        var `mask0`: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // min_datum
                0 -> minDate = nullableLocalDateTimeAdapter.fromJson(reader)

                // max_datum
                1 -> maxDate = nullableLocalDateTimeAdapter.fromJson(reader)

                // placeholder
                2 -> placeholders = nullableListOfStringAdapter.fromJson(reader)

                // adress_art
                3 -> addressType = addressTypeAdapter.fromJson(reader) ?: throw
                        // An explicit JSON null for a non-null property fails here. An absent key
                        // gets through this loop and fails only when the object is built.
                        Util.unexpectedNull("addressType", "adress_art", reader)

                // wert
                4 -> selectedDateTime = nullableStationScheduleDateTimeAdapter.fromJson(reader)

                // id
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)

                // reload
                6 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "changeRequiresReload", "reload", reader)
                    // 64 is bit 6, which matches changeRequiresReload at parameter index 6.
                    // Clearing it tells the defaults constructor to keep the parsed value.
                    `mask0` = `mask0` and 64.inv()
                }

                // readonly
                7 -> {
                    isReadonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReadonly", "readonly", reader)
                    `mask0` = `mask0` and 128.inv()
                }

                // pflicht
                8 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMandatory", "pflicht", reader)
                    `mask0` = `mask0` and 256.inv()
                }

                // titel
                9 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "titel", reader)

                // view
                10 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
                        "view", reader)
                    `mask0` = `mask0` and 1024.inv()
                }

                // icon
                11 -> icon = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffa3f is all ones with bits 6, 7, 8 and 10 cleared (0x40+0x80+0x100+0x400 = 0x5c0),
        // so this fast path runs only when all four defaulted keys were read. For example, an
        // object without "view" leaves bit 10 set, so the mask differs and the reflective branch
        // supplies OptionView.DEFAULT.
        if (`mask0` == 0xfffffa3f.toInt()) {
            // In this branch view is non-null, because bit 10 is cleared only after a non-null
            // value is assigned, so the cast cannot fail.
            @Suppress("UNCHECKED_CAST")
            return OptionStationSchedule(
                minDate,
                maxDate,
                placeholders,
                addressType ?: throw Util.missingProperty("addressType", "adress_art", reader),
                selectedDateTime,
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view as OptionView,
                icon
            )
        } else {
            // The synthetic constructor takes the twelve properties, then the Int mask and a
            // marker parameter. This lookup must match that signature exactly, or
            // getDeclaredConstructor throws.
            val localConstructor: Constructor<OptionStationSchedule> = this.constructorRef
                ?: OptionStationSchedule::class.java.getDeclaredConstructor(LocalDateTime::class.java, LocalDateTime::class.java,
                    List::class.java, AddressType::class.java, StationScheduleDateTime::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For each parameter whose mask bit is still set, the constructor ignores the value
            // passed, such as the initial false of a missing boolean, and uses the declared
            // default instead.
            return localConstructor.newInstance(
                minDate,
                maxDate,
                placeholders,
                addressType ?: throw Util.missingProperty("addressType", "adress_art", reader),
                selectedDateTime,
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                `mask0`,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value`: OptionStationSchedule?) {
        if (`value`  == null) {
            // A null object is rejected rather than written as JSON null; wrapping this adapter
            // with nullSafe() allows null objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key, nullable ones included, is handed to the writer on each call. The output key
        // order is fixed by this sequence, whatever order the input had.
        writer.beginObject()
        writer.name("min_datum")
        nullableLocalDateTimeAdapter.toJson(writer, `value`.minDate)
        writer.name("max_datum")
        nullableLocalDateTimeAdapter.toJson(writer, `value`.maxDate)
        writer.name("placeholder")
        nullableListOfStringAdapter.toJson(writer, `value`.placeholders)
        writer.name("adress_art")
        addressTypeAdapter.toJson(writer, `value`.addressType)
        writer.name("wert")
        nullableStationScheduleDateTimeAdapter.toJson(writer, `value`.selectedDateTime)
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, `value`.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, `value`.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, `value`.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, `value`.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, `value`.view)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, `value`.icon)
        writer.endObject()
    }
}
