/*
 * Reads and writes OptionInfoBox as a JSON object with the German key names through Moshi's reader
 * and writer. fromJson matches each key against a fixed name table and decodes values with shared
 * delegate adapters. It also records in a bit mask which defaulted properties were seen. If all
 * four defaulted properties were present, it calls the normal constructor. Otherwise it looks up,
 * caches and calls the Kotlin defaults constructor reflectively, passing that mask. toJson writes
 * all ten keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionInfoBoxJsonAdapter(moshi: Moshi) : JsonAdapter<OptionInfoBox>() {

    /**
     * selectName returns the position of a key in this list, so the order must match the branch
     * numbers in fromJson. Any unlisted key yields -1.
     */
    private val options = JsonReader.Options.of(
            "text",
            "format",
            "wichtigkeit",
            "id",
            "reload",
            "readonly",
            "pflicht",
            "titel",
            "view",
            "icon")

    /**
     * Shared by text, importance, id and title; each call site turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    /**
     * Same type as stringAdapter, but used for format and icon, whose null results are kept as
     * they are.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "format")
    private val booleanAdapter = moshi.adapter<Boolean>(java.lang.Boolean.TYPE, emptySet(), "changeRequiresReload")
    private val optionViewAdapter = moshi.adapter<OptionView>(OptionView::class.java, emptySet(), "view")

    /**
     * Filled lazily on the first read that lacks a defaulted key. If two threads race, each stores
     * an equivalent constructor, so either value works.
     */
    @Volatile
    private var constructorRef: Constructor<OptionInfoBox>? = null

    override fun fromJson(reader: JsonReader): OptionInfoBox {
        var text: String? = null
        var format: String? = null
        var importance: String? = null
        var id: String? = null
        // Starting the flags at false lets the all-present branch unwrap them with !!. When a flag
        // is absent, this false is ignored because its mask bit stays set.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        // Stays null when view is absent; the defaults constructor then substitutes
        // OptionView.DEFAULT because bit 8 is still set.
        var view: OptionView? = null
        var icon: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    format = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    importance = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("importance", "wichtigkeit", reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // Bit positions equal parameter positions: reload is parameter 4, so bit 4
                    // (0x10) is cleared, and readonly, pflicht and view clear bits 5, 6 and 8. A
                    // repeated key overwrites the value and clears the same bit again.
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    isReadonly = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    isMandatory = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "titel", reader)
                }
                8 -> {
                    view = optionViewAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("view", "view", reader)
                    mask1 = mask1 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was read, so the primary constructor can be used
        if (mask1 == 0xFFFFFE8F.toInt()) {
            // The target is -1 with bits 4, 5, 6 and 8 cleared: 0x10+0x20+0x40+0x100 = 0x170, and
            // its complement is 0xFFFFFE8F. Required strings that are absent still throw
            // missingProperty here.
            return OptionInfoBox(
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    format = format,
                    importance = importance ?: throw Util.missingProperty("importance", "wichtigkeit", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    changeRequiresReload = changeRequiresReload!!,
                    isReadonly = isReadonly!!,
                    isMandatory = isMandatory!!,
                    title = title ?: throw Util.missingProperty("title", "titel", reader),
                    view = view as OptionView,
                    icon = icon
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing values
        if (constructorRef == null) {
            // The ten property types are followed by an Int mask and the marker type, the shape of
            // the Kotlin defaults constructor.
            constructorRef = OptionInfoBox::class.java.getDeclaredConstructor(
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
            )
        }

        // Example: JSON with reload and view but no readonly or pflicht leaves mask1 at
        // 0xFFFFFEEF, so this path runs and bits 5 and 6 make both flags default to false. The
        // trailing null fills the marker parameter.
        return constructorRef!!.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                format,
                importance ?: throw Util.missingProperty("importance", "wichtigkeit", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask1,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionInfoBox?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the order of the reader's name table, and the flags and view are written
        // even when they hold their default values.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("wichtigkeit")
        stringAdapter.toJson(writer, value.importance)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, value.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, value.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, value.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, value.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, value.view)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(OptionInfoBox)"
}
