/*
 * Turns a JSON object with German keys into an OptionStation and back, using Moshi. fromJson walks
 * the object once, matches each key through a fixed Options table to a delegate adapter held in a
 * field, and keeps the values in locals. Properties that have Kotlin defaults are tracked in a bit
 * mask. If all four were present, the primary constructor is called directly; otherwise Kotlin's
 * default-argument constructor is looked up once by reflection, cached and called with the mask.
 * toJson writes every property back in the same key order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved from the given Moshi instance while this adapter is built, so
 * Moshi throws here if it has no adapter for one of the property types.
 */
class OptionStationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionStation>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on this order; adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adress_art",
        "placeholder",
        "haltestellen",
        "freieadresseingabe",
        "wert",
        "id",
        "reload",
        "readonly",
        "pflicht",
        "titel",
        "view",
        "icon"
    )

    /**
     * The last argument names the property in the exception Moshi throws if it has no adapter for
     * the type; it does not rename the JSON key.
     */
    private val addressTypeAdapter: JsonAdapter<AddressType> = moshi.adapter(
            AddressType::class.java,
            emptySet(),
        "mAddressType"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(),
        "placeholders"
    )

    private val listOfStationAdapter: JsonAdapter<List<Station>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Station::class.java),
        emptySet(),
        "stations"
    )

    private val stationAddressInputOptionsAdapter: JsonAdapter<StationAddressInputOptions> = moshi.adapter(
        StationAddressInputOptions::class.java,
        emptySet(),
        "addressInputOptions"
    )

    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(
        Address::class.java,
        emptySet(),
        "station"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * One Boolean adapter serves reload, readonly and pflicht; the property name passed is only
     * the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "changeRequiresReload"
    )

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(
        OptionView::class.java,
        emptySet(),
        "view"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "icon"
    )

    @Volatile
    private var constructorRef: Constructor<OptionStation>? = null

    /**
     * Keys may come in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value. A required key that is null or absent ends in a JsonDataException built by
     * Moshi's Util.
     */
    override fun fromJson(reader: JsonReader): OptionStation {
        var mAddressType: AddressType? = null
        var placeholders: List<String>? = null
        var stations: List<Station>? = null
        var addressInputOptions: StationAddressInputOptions? = null
        var station: Address? = null
        var id: String? = null
        // The booleans start as false so the all-present branch can unwrap them with !!. In the
        // other branch, an unread flag's value is ignored because its mask bit makes the
        // constructor use the default.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var titel: String? = null
        // view stays null when "view" is absent; that null is passed on only with mask bit 10 set,
        // so the constructor substitutes OptionView.DEFAULT.
        var view: OptionView? = null
        var icon: String? = null

        // -1 has all 32 bits set; a set bit n means constructor parameter n (counting from 0)
        // takes its default. Reading a defaulted key clears its bit.
        var constructorMask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (
                reader.selectName(
                    options
                )
            ) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue drops the value, including any nested object or array.
                    reader.skipValue()
                }
                // For required values, a JSON null throws at once and names both the Kotlin
                // property and the JSON key; a key that never appears is caught only after the
                // loop.
                0 -> {
                    mAddressType = addressTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mAddressType",
                        "adress_art",
                        reader
                    )
                }
                1 -> {
                    placeholders = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "placeholders",
                        "placeholder",
                        reader
                    )
                }
                2 -> {
                    stations = listOfStationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stations",
                        "haltestellen",
                        reader
                    )
                }
                3 -> {
                    addressInputOptions =
                        stationAddressInputOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressInputOptions",
                            "freieadresseingabe",
                            reader
                        )
                }
                4 -> {
                    // No null check here, so both "wert": null and a missing "wert" leave station
                    // null.
                    station = nullableAddressAdapter.fromJson(reader)
                }
                5 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                6 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "changeRequiresReload",
                        "reload",
                        reader
                    )
                    // Clears bit 6 (0x40), the seventh constructor parameter,
                    // changeRequiresReload.
                    constructorMask = constructorMask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    isReadonly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReadonly",
                        "readonly",
                        reader
                    )
                    // Clears bit 7 (0x80), isReadonly.
                    constructorMask = constructorMask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMandatory",
                        "pflicht",
                        reader
                    )
                    // Clears bit 8 (0x100), isMandatory.
                    constructorMask = constructorMask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    titel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "titel",
                        reader
                    )
                }
                10 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "view",
                        "view",
                        reader
                    )
                    // Clears bit 10 (0x400), view; title at position 9 has no default, so its bit
                    // is never touched.
                    constructorMask = constructorMask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // 0xFFFFFA3F is -1 without bits 6, 7, 8 and 10 (0x40+0x80+0x100+0x400 = 0x5C0), so
        // equality means reload, readonly, pflicht and view were all read. For example, input
        // without "view" leaves bit 10 set, the mask becomes 0xFFFFFE3F, and the reflective path
        // runs.
        if (constructorMask == 0xFFFFFA3F.toInt()) {
            // Here every defaulted local holds a parsed non-null value, so the !! unwraps and the
            // cast of view cannot fail; required properties still throw if their key never
            // appeared.
            @Suppress("UNCHECKED_CAST")
            return OptionStation(
                mAddressType ?: throw Util.missingProperty(
                    "mAddressType",
                    "adress_art",
                    reader
                ),
                placeholders ?: throw Util.missingProperty(
                    "placeholders",
                    "placeholder",
                    reader
                ),
                stations ?: throw Util.missingProperty(
                    "stations",
                    "haltestellen",
                    reader
                ),
                addressInputOptions ?: throw Util.missingProperty(
                    "addressInputOptions",
                    "freieadresseingabe",
                    reader
                ),
                station,
                id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                ),
                changeRequiresReload!!,
                isReadonly!!,
                isMandatory!!,
                titel ?: throw Util.missingProperty(
                    "title",
                    "titel",
                    reader
                ),
                view as OptionView,
                icon
            )
        } else {
            // Reached when at least one of reload, readonly, pflicht or view was missing.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the twelve declared parameters, then
                // an Int mask and a marker parameter; the primitive boolean classes match the
                // Boolean parameters.
                localConstructor = OptionStation::class.java.getDeclaredConstructor(
                    AddressType::class.java,
                    List::class.java,
                    List::class.java,
                    StationAddressInputOptions::class.java,
                    Address::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    OptionView::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached so later calls skip the reflective lookup.
                this.constructorRef = localConstructor
            }
            // Passes the mask and null for the marker; the constructor replaces every parameter
            // whose bit is set with its declared default and ignores the value passed for it.
            return localConstructor.newInstance(
                mAddressType ?: throw Util.missingProperty(
                    "mAddressType",
                    "adress_art",
                    reader
                ),
                placeholders ?: throw Util.missingProperty(
                    "placeholders",
                    "placeholder",
                    reader
                ),
                stations ?: throw Util.missingProperty(
                    "stations",
                    "haltestellen",
                    reader
                ),
                addressInputOptions ?: throw Util.missingProperty(
                    "addressInputOptions",
                    "freieadresseingabe",
                    reader
                ),
                station,
                id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                ),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                titel ?: throw Util.missingProperty(
                    "title",
                    "titel",
                    reader
                ),
                view,
                icon,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OptionStation?
    ) {
        // A null OptionStation is rejected rather than written as JSON null; the message points
        // callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is always written, defaults included, so output read back by fromJson clears
        // all four mask bits and takes the direct-constructor branch.
        writer.beginObject()
        writer.name("adress_art")
        addressTypeAdapter.toJson(writer, value_.mAddressType)
        writer.name("placeholder")
        listOfStringAdapter.toJson(writer, value_.placeholders)
        writer.name("haltestellen")
        listOfStationAdapter.toJson(writer, value_.stations)
        writer.name("freieadresseingabe")
        stationAddressInputOptionsAdapter.toJson(writer, value_.addressInputOptions)
        writer.name("wert")
        // station and icon may be null here; whether the writer emits the name with a null or
        // drops the pair follows its serializeNulls setting.
        nullableAddressAdapter.toJson(writer, value_.station)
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

    /**
     * The capacity 35 only presizes the builder and does not limit the text.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("OptionStation").append(')')
        }
    }
}
