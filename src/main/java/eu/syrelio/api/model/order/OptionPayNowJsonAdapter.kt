/*
 * Moshi adapter that maps OptionPayNow to and from a JSON object with German keys such as "titel"
 * and "pflicht". Writing emits all seven keys in a fixed order. Reading gathers the fields into
 * locals and records which defaulted fields were present in a bitmask. It then calls either the
 * primary constructor or the Kotlin defaults constructor, which it looks up by reflection and
 * caches.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Wird von Moshi im Hintergrund verwendet.
 */
class OptionPayNowJsonAdapter(moshi: Moshi) : JsonAdapter<OptionPayNow>() {
    /**
     * These adapters are built once per Moshi instance; booleanAdapter serves all three flags, and
     * only icon accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The key order fixes the indexes that selectName returns in fromJson, from 0 for "id" through
     * 6 for "icon", so the when branches must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reload", "readonly", "pflicht", "titel", "view", "icon")
    /**
     * Caches the reflective defaults constructor after its first lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionPayNow>? = null
    
    
    /**
     * A null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OptionPayNow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("reload")
        this.booleanAdapter.toJson(writer, value.changeRequiresReload)
        writer.name("readonly")
        this.booleanAdapter.toJson(writer, value.isReadonly)
        writer.name("pflicht")
        this.booleanAdapter.toJson(writer, value.isMandatory)
        writer.name("titel")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("view")
        this.optionViewAdapter.toJson(writer, value.view)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(OptionPayNow)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("OptionPayNow").append(')')
        return sb.toString()
    }
    
    /**
     * A JSON null for a non-null field throws at once via unexpectedNull, naming both the property
     * and the key; a missing id or titel throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): OptionPayNow {
        var changeRequiresReload: Boolean = false
        reader.beginObject()
        var isReadonly: Boolean = changeRequiresReload
        var isMandatory: Boolean = isReadonly
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        var id: String? = null
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    changeRequiresReload = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // Only the four parameters with defaults clear a bit: reload 2, readonly 4,
                    // pflicht 8 and view 0x20.
                    mask = mask and 2.inv()
                }
                2 -> {
                    isReadonly = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    isMandatory = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
                }
                5 -> {
                    view = this.optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // icon is nullable and has no default, so an absent key and an explicit null
                    // both leave it null and need no mask bit.
                    icon = this.nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -47 is -1 with bits 2, 4, 8 and 0x20 cleared (-1 - 46), so every defaulted key was
        // present and the primary constructor can be called directly; view is then known to be
        // non-null.
        if (mask == -47) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "titel", reader)
            }
            return OptionPayNow(id, changeRequiresReload, isReadonly, isMandatory, title, view as OptionView, icon)
        }
        // Example: JSON with only id and titel leaves mask at -1, so this path runs and the
        // constructor supplies false flags and OptionView.DEFAULT.
        var constructor = this.constructorRef
        if (constructor == null) {
            // The signature is the seven properties, then the Int mask, then the marker type that
            // selects the synthetic defaults constructor.
            val parameterTypes = arrayOfNulls<Class<*>>(9)
            parameterTypes[0] = String::class.java
            parameterTypes[1] = Boolean::class.javaPrimitiveType
            parameterTypes[2] = Boolean::class.javaPrimitiveType
            parameterTypes[3] = Boolean::class.javaPrimitiveType
            parameterTypes[4] = String::class.java
            parameterTypes[5] = OptionView::class.java
            parameterTypes[6] = String::class.java
            parameterTypes[7] = Int::class.javaPrimitiveType
            parameterTypes[8] = Util.DEFAULT_CONSTRUCTOR_MARKER
            constructor = OptionPayNow::class.java.getDeclaredConstructor(*parameterTypes).also {
                this.constructorRef = it
            }
        }
        val args = arrayOfNulls<Any>(9)
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        args[0] = id
        args[1] = changeRequiresReload
        args[2] = isReadonly
        args[3] = isMandatory
        if (title == null) {
            throw Util.missingProperty("title", "titel", reader)
        }
        args[4] = title
        args[5] = view
        args[6] = icon
        // Set bits tell the defaults constructor which arguments to replace with their declared
        // defaults; for example, JSON with only reload present gives -3, so readonly, pflicht and
        // view are defaulted while reload keeps its parsed value.
        args[7] = mask
        args[8] = null
        return constructor.newInstance(*args)
    }
}
