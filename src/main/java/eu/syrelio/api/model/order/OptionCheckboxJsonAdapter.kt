/*
 * Converts OptionCheckbox to and from Moshi JSON objects that use the German keys, one primitive
 * or string adapter per field type. fromJson reads keys in any order into nullable locals and
 * records which defaulted parameters (reload, readonly, pflicht, view) actually appeared in a bit
 * mask. If all four appeared, it calls the primary constructor directly; otherwise it calls the
 * Kotlin defaults constructor through reflection so the absent ones get their declared defaults.
 * toJson always writes all eight keys in a fixed order.
 */
package eu.syrelio.api.model.order

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionCheckboxJsonAdapter(moshi: Moshi) : JsonAdapter<OptionCheckbox>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "wert", "id", "reload", "readonly", "pflicht", "titel", "view", "icon"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "checked"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter(OptionView::class.java, emptySet(), "view")

    /**
     * Same String type as stringAdapter, but this adapter accepts JSON null, which only icon may
     * hold.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Caches the reflective constructor after the first lookup; concurrent first calls may each
     * look it up, but they all store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OptionCheckbox>? = null

    override fun fromJson(reader: JsonReader): OptionCheckbox? {
        // Bit n set means constructor parameter n should take its default; the branches clear bit
        // 2 (reload), 3 (readonly), 4 (pflicht) and 6 (view) when those keys are read.
        var builderMask = -1

        var checked: Boolean? = null
        var id: String? = null
        // Preset to false, not null, so the direct constructor call can use !! safely, and the
        // reflective call gets a non-null placeholder that is ignored while the bit is still set.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "checked", "wert", reader
                )

                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                2 -> {
                    changeRequiresReload =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "changeRequiresReload",
                            "reload",
                            reader
                        )
                    // 0xfffffffb clears only bit 2, the bit for parameter index 2.
                    builderMask = builderMask and 0xfffffffb.toInt()
                }

                3 -> {
                    isReadonly =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isReadonly",
                            "readonly",
                            reader
                        )
                    builderMask = builderMask and 0xfffffff7.toInt()
                }

                4 -> {
                    isMandatory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isMandatory",
                            "pflicht",
                            reader
                        )
                    builderMask = builderMask and 0xffffffef.toInt()
                }

                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "titel", reader
                )

                6 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "view", "view", reader
                    )
                    builderMask = builderMask and 0xffffffbf.toInt()
                }

                7 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All parameters with default values were present, so the primary constructor can be used
        if (builderMask == 0xffffffa3.toInt()) {
            // Reached only when the mask is 0xffffffa3, meaning bits 2, 3, 4 and 6 were all
            // cleared; required wert, id and titel still throw if absent, and an absent icon stays
            // null.
            return OptionCheckbox(
                checked = checked ?: throw Util.missingProperty("checked", "wert", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload!!,
                isReadonly = isReadonly!!,
                isMandatory = isMandatory!!,
                title = title ?: throw Util.missingProperty("title", "titel", reader),
                view = view as OptionView,
                icon = icon
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The synthetic constructor takes the eight properties, then the int mask, then a
                // marker. For example, JSON without "view" leaves the mask at 0xffffffe3, and this
                // path uses OptionView.DEFAULT.
                constructor = OptionCheckbox::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    OptionView::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // The trailing null fills the marker parameter, which is only there to tell this
            // signature apart from the primary one.
            return constructor.newInstance(
                checked ?: throw Util.missingProperty("checked", "wert", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                builderMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OptionCheckbox?) {
        // A null value is rejected here, so callers needing null output must wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("wert")
        booleanAdapter.toJson(writer, value.checked)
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

    /**
     * Sized for the fixed text "GeneratedJsonAdapter(OptionCheckbox)", which is 36 characters.
     */
    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(").append("OptionCheckbox").append(')')
    }
}
