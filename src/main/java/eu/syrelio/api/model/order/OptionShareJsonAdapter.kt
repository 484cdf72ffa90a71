/*
 * Converts OptionShare values to and from JSON objects keyed "bild", "link", "text", "id",
 * "reload", "readonly", "pflicht", "titel", "view" and "icon". fromJson collects each value in a
 * local variable and keeps a bitmask of which defaulted parameters were read. It uses the primary
 * constructor when all four were read, and otherwise the synthetic defaults constructor found
 * through reflection. toJson emits the same keys in the same order. The sub-adapters and the
 * cached constructor live as long as this adapter instance.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Adapter für [OptionShare].
 *
 * @param moshi Moshi-Instanz.
 */
class OptionShareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionShare>() {
    /**
     * Positions in this list are the selectName results handled in fromJson, from 0 for "bild" to
     * 9 for "icon"; reordering the list breaks that mapping.
     */
    private val options = JsonReader.Options.of(
        "bild", "link", "text", "id", "reload",
        "readonly", "pflicht", "titel", "view", "icon"
    )

    /**
     * Shared by the five non-null string keys: bild, link, text, id and titel.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<OptionShare>? = null

    override fun fromJson(reader: JsonReader): OptionShare {
        var image: String? = null
        var link: String? = null
        var text: String? = null
        var id: String? = null
        // These start as false so that, when a key is absent, a non-null value still reaches the
        // primitive boolean slots of the reflective call, where the mask replaces it with the
        // default.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Bit n matches constructor parameter n: image 0, link 1, text 2, id 3, reload 4, readonly
        // 5, pflicht 6, titel 7, view 8, icon 9. Only the four keys with Kotlin defaults clear
        // their bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws unexpectedNull here, which is separate
                // from the missingProperty thrown later for a key never seen.
                0 -> image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "bild", reader)
                1 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link", reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "changeRequiresReload",
                        "reload",
                        reader
                    )
                    // Clears bit 4 for changeRequiresReload.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isReadonly =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isReadonly", "readonly", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isMandatory =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isMandatory", "pflicht", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "titel", reader)
                8 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw unexpectedNull("view", "view", reader)
                    // Clears bit 8 for view.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // icon has no default in OptionShare, so an absent key and a JSON null both yield
                // null.
                9 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe8f is -1 with bits 4, 5, 6 and 8 cleared (0x10 + 0x20 + 0x40 + 0x100 = 0x170).
        // It matches only when reload, readonly, pflicht and view all appeared, so the !! operands
        // always hold values that were read.
        if (mask0 == 0xfffffe8f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OptionShare(
                image = image ?: throw missingProperty("image", "bild", reader),
                link = link ?: throw missingProperty("link", "link", reader),
                text = text ?: throw missingProperty("text", "text", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload!!,
                isReadonly = isReadonly!!,
                isMandatory = isMandatory!!,
                title = title ?: throw missingProperty("title", "titel", reader),
                view = view!!,
                icon = icon
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef
            ?: OptionShare::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                OptionView::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: an object with every string key and view but no flags leaves mask0 at
        // 0xfffffeff. Bits 4 to 6 stay set, so OptionShare takes false, false and false from its
        // defaults. A null view with bit 8 set would likewise be replaced by OptionView.DEFAULT.
        return localConstructor.newInstance(
            image ?: throw missingProperty("image", "bild", reader),
            link ?: throw missingProperty("link", "link", reader),
            text ?: throw missingProperty("text", "text", reader),
            id ?: throw missingProperty("id", "id", reader),
            changeRequiresReload,
            isReadonly,
            isMandatory,
            title ?: throw missingProperty("title", "titel", reader),
            view,
            icon,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Always writes all ten keys, even flags equal to their defaults. A null value_ throws, so
     * nullable fields need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: OptionShare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bild")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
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
     * 33 is the exact length of "GeneratedJsonAdapter(OptionShare)": 21 + 11 + 1 characters.
     */
    override fun toString(): String {
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("OptionShare")
            .append(')')
            .toString()
    }
}
