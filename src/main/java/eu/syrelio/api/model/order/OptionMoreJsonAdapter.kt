/*
 * Converts OptionMore objects to and from JSON objects keyed optionen, id, reload, readonly,
 * pflicht, titel, view and icon. Field adapters are obtained from the Moshi instance once, at
 * construction. fromJson gathers values into locals and records which defaulted keys were seen in
 * a bit mask. It then builds the result with the primary constructor, or, if any defaulted key was
 * absent, with a defaults constructor found by reflection and cached after first use. toJson
 * writes every key in one fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionMoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptionMore>() {
    /**
     * The order of these strings fixes the index that selectName returns in fromJson, so
     * reordering them requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("optionen", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")

    /**
     * The third argument of each moshi.adapter call is only the property name Moshi puts in error
     * messages; the wildcard type argument lets list elements be ProductOption of any type.
     */
    private val listOfProductOptionOfNullableAnyAdapter: JsonAdapter<List<ProductOption<*>>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(ProductOption::class.java, Types.subtypeOf(Any::class.java))), emptySet(),
            "moreOptions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by reload, readonly and pflicht.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter(OptionView::class.java, emptySet(), "view")

    /**
     * Unlike stringAdapter, this adapter lets a JSON null through, which is the only way icon can
     * end up null from input.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Filled on first need; volatile makes a reference written by one thread visible to others,
     * and concurrent first calls may each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionMore>? = null

    override fun fromJson(reader: JsonReader): OptionMore {
        var optionen: List<ProductOption<*>>? = null
        var id: String? = null
        // These false values are placeholders: when a key is absent its mask bit stays set, and
        // the defaults constructor ignores the value passed for it.
        var reload: Boolean? = false
        var readonly: Boolean? = false
        var pflicht: Boolean? = false
        var titel: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Bit i set means constructor parameter i was not seen; starting at -1 marks everything
        // missing, and only defaulted parameters get their bits cleared below.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value wins and its already cleared bit stays cleared.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-nullable key fails at once with a
                // JsonDataException naming both the property and the JSON key.
                0 -> optionen = listOfProductOptionOfNullableAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moreOptions", "optionen", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    reload = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // reload is parameter 2, so bit 0x04 is cleared; readonly, pflicht and view
                    // clear 0x08, 0x10 and 0x40 for parameters 3, 4 and 6.
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    readonly = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    pflicht = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> titel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
                6 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
                    mask = mask and 0x40.inv()
                }
                // icon has no mask bit and no missing check, so an absent key and a null value
                // both leave it null.
                7 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options are discarded along with their values, so extra fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used directly
        if (mask == -93) {
            // Reaching here means mask is -93, which is -1 with 4+8+16+64 = 92 cleared, so all
            // four defaulted keys were seen.
            val optionenNonNull: List<ProductOption<*>> =
                optionen ?: throw Util.missingProperty("moreOptions", "optionen", reader)
            val idNonNull: String = id ?: throw Util.missingProperty("id", "id", reader)
            // These casts cannot fail on this path, because each cleared bit means its branch
            // assigned a non-null value.
            val reloadNonNull: Boolean = reload as Boolean
            val readonlyNonNull: Boolean = readonly as Boolean
            val pflichtNonNull: Boolean = pflicht as Boolean
            val titelNonNull: String = titel ?: throw Util.missingProperty("title", "titel", reader)
            val viewNonNull: OptionView = view as OptionView
            return OptionMore(optionenNonNull,
                idNonNull,
                reloadNonNull,
                readonlyNonNull,
                pflichtNonNull,
                titelNonNull,
                viewNonNull,
                icon)
        }

        // Missing properties fall back to their defaults through the synthetic defaults constructor
        val constructor: Constructor<OptionMore> = constructorRef ?: OptionMore::class.java.getDeclaredConstructor(
            List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: JSON missing only view leaves bit 0x40 set, so mask is -93 + 64 = -29, and the
        // constructor substitutes the default view while keeping the parsed flags; the trailing
        // null fills the marker parameter.
        return constructor
            .newInstance(
                optionen ?: throw Util.missingProperty("moreOptions", "optionen", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                reload,
                readonly,
                pflicht,
                titel ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask,
                null)
    }

    /**
     * A null input throws instead of writing JSON null, so callers needing null support must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, more: OptionMore?) {
        if (more == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionen")
        // Because every key is written, defaults included, reading this output back takes the
        // primary-constructor path.
        listOfProductOptionOfNullableAnyAdapter.toJson(writer, more.moreOptions)
        writer.name("id")
        stringAdapter.toJson(writer, more.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, more.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, more.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, more.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, more.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, more.view)
        writer.name("icon")
        // A null icon reaches the writer as a null value; whether the key then appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, more.icon)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OptionMore").append(')')
    }
}
