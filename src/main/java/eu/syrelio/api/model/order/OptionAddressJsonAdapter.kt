/*
 * Converts OptionAddress to and from a JSON object through per-type adapters built once from the
 * Moshi instance. fromJson matches each key against a fixed name table and stores the value in a
 * nullable local. For each present key whose constructor parameter has a default, it also clears a
 * bit in a mask. It then calls the primary constructor when all four defaulted keys appeared, and
 * otherwise a cached Kotlin default-argument constructor that supplies the missing defaults.
 * toJson writes all ten keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// Code written by Moshi JSON library.

@Suppress("DuplicatedCode", "NAME_SHADOWING", "UNCHECKED_CAST", "ClassName", "REDUNDANT_ELSE_IN_WHEN")
class OptionAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionAddress>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering one without the other would assign values to the wrong
     * fields.
     */
    private val options =
        JsonReader.Options.of("adress_art", "placeholder", "wert", "id", "reload", "readonly",
                              "pflicht", "titel", "view", "icon")

    private val addressTypeAdapter: JsonAdapter<AddressType> = moshi.adapter(AddressType::class.java,
        emptySet(), "mAddressType"
    )

    /**
     * Built from a parameterized List<String> type so the element type is kept.
     */
    private val listOfStringAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "placeholders"
        )

    private val nullableAddressAdapter: JsonAdapter<eu.syrelio.api.model.order.Address?> = moshi.adapter(
        eu.syrelio.api.model.order.Address::class.java,
        emptySet(), "address"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One primitive boolean adapter serves reload, readonly and pflicht.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "changeRequiresReload"
    )

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Looked up reflectively on the first fromJson that lacks a defaulted key; concurrent first
     * calls may each look it up, and every one of them stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OptionAddress>? = null

    override fun fromJson(reader: JsonReader): OptionAddress {
        var mAddressType: AddressType? = null
        var placeholders: List<String>? = null
        var address: eu.syrelio.api.model.order.Address? = null
        var id: String? = null
        var changeRequiresReload: Boolean? = null
        var isReadonly: Boolean? = null
        var isMandatory: Boolean? = null
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Starts with every bit set. A set bit tells the default-argument constructor to use that
        // parameter's default, and bits 4, 5, 6 and 8 match the parameter positions of reload,
        // readonly, pflicht and view.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mAddressType = addressTypeAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, while an absent
                    // key is caught after the loop; a repeated key simply overwrites the earlier
                    // value.
                    if (mAddressType == null) {
                        throw Util.unexpectedNull("mAddressType", "adress_art", reader)
                    }
                }

                1 -> {
                    placeholders = listOfStringAdapter.fromJson(reader)
                    if (placeholders == null) {
                        throw Util.unexpectedNull("placeholders", "placeholder", reader)
                    }
                }

                2 -> {
                    // No null check here: address and icon are nullable parameters and keep null.
                    address = nullableAddressAdapter.fromJson(reader)
                }

                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                    if (changeRequiresReload == null) {
                        throw Util.unexpectedNull("changeRequiresReload",
                            "reload", reader)
                    }
                    // Clearing bit 4 marks reload as supplied, so its default is not applied.
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    isReadonly = booleanAdapter.fromJson(reader)
                    if (isReadonly == null) {
                        throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    isMandatory = booleanAdapter.fromJson(reader)
                    if (isMandatory == null) {
                        throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    }
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "titel", reader)
                    }
                }

                8 -> {
                    view = optionViewAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    // null is acceptable
                }
            }
        }
        // If all four defaulted keys appear, mask0 is 0xffffffff with 0x10, 0x20, 0x40 and 0x100
        // cleared, giving 0xfffffe8f, and the primary constructor runs. If only view is missing,
        // bit 8 stays set and mask0 is 0xffffff8f. The default-argument path then supplies
        // OptionView.DEFAULT.
        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used
        if (mask0 == 0xfffffe8f.toInt()) {
            // Required-field checks appear in both branches because either path can be reached
            // with a required key missing.
            if (mAddressType == null) {
                throw Util.missingProperty("mAddressType", "adress_art", reader)
            }
            if (placeholders == null) {
                throw Util.missingProperty("placeholders", "placeholder", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "titel", reader)
            }

            // The false fallbacks cannot apply here, since all three flags were read, and view is
            // non-null for the same reason, so the cast holds.
            return OptionAddress(mAddressType, placeholders, address, id,
                changeRequiresReload ?: false, isReadonly ?: false, isMandatory ?: false, title, view as OptionView, icon)
        } else {
            // Parameter types mirror the OptionAddress constructor followed by the Int mask and
            // the marker Kotlin appends to its default-argument constructor; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorRef
                ?: OptionAddress::class.java.getDeclaredConstructor(
                    AddressType::class.java, List::class.java,
                    eu.syrelio.api.model.order.Address::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            if (mAddressType == null) {
                throw Util.missingProperty("mAddressType", "adress_art", reader)
            }
            if (placeholders == null) {
                throw Util.missingProperty("placeholders", "placeholder", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "titel", reader)
            }

            // Values passed for absent defaulted parameters are placeholders that the constructor
            // replaces by reading mask0; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                mAddressType,
                placeholders,
                address,
                id,
                changeRequiresReload ?: false,
                isReadonly ?: false,
                isMandatory ?: false,
                title,
                view,
                icon,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OptionAddress?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written on each call, defaulted flags included, so the output carries
        // reload, readonly, pflicht and view even when they hold their defaults.
        writer.beginObject()
        writer.name("adress_art")
        addressTypeAdapter.toJson(writer, value_.mAddressType)

        writer.name("placeholder")
        listOfStringAdapter.toJson(writer, value_.placeholders)

        writer.name("wert")
        nullableAddressAdapter.toJson(writer, value_.address)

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
     * A capacity of 35 is the exact length of the result: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OptionAddress").append(')')
    }

}
