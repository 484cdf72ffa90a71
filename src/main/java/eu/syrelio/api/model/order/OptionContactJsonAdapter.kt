/*
 * Converts OptionContact to and from a JSON object with German keys such as telefon_fahrer and
 * pflicht. fromJson matches each key by its index in options, keeps each value in a local and
 * skips unknown keys. For each of the four defaulted properties it reads, it clears one bit in a
 * mask. If all four were read, it calls the primary constructor; otherwise it calls a defaults
 * constructor, looked up once by reflection and cached in constructorRef. toJson writes all twelve
 * keys in one fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionContactJsonAdapter(moshi: Moshi) : JsonAdapter<OptionContact>() {
    /**
     * The index of each name here is what selectName returns, and it must match the branches in
     * fromJson; for example, "view" is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("telefon_fahrer", "telefon_zentrale", "nachricht", "vordefinierte_nachrichten", "freitext_eingabe", "id", "reload", "readonly", "pflicht", "titel", "view", "icon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneDriver")
    /**
     * Shared by nachricht, reload, readonly and pflicht, and all four reject JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isMessageAvailable")
    private val listOfContactMessageAdapter: JsonAdapter<List<ContactMessage>> = moshi.adapter(Types.newParameterizedType(List::class.java, ContactMessage::class.java), emptySet(), "messageSuggestions")
    /**
     * Only freitext_eingabe and icon use nullable adapters, so only those two keys may hold JSON
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasFreeText")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")
    /**
     * Caches the reflective lookup, and volatile makes a reference stored by one thread visible to
     * others; concurrent first calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<OptionContact>? = null

    /**
     * An explicit null for a required key fails with unexpectedNull while reading, while an absent
     * required key fails with missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): OptionContact {
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var i = -1
        reader.beginObject()
        var phoneDriver: String? = null
        var phoneHeadquarter: String? = null
        var isMessageAvailable: Boolean? = null
        var messageSuggestions: List<ContactMessage>? = null
        var hasFreeText: Boolean? = null
        var id: String? = null
        // These starting values matter only when the key was read; while the mask bit stays set,
        // the constructor ignores the passed value.
        var reload: Boolean = false
        var readonly: Boolean = false
        var pflicht: Boolean = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Consuming both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> phoneDriver = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneDriver", "telefon_fahrer", reader)
                1 -> phoneHeadquarter = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneHeadquarter", "telefon_zentrale", reader)
                2 -> isMessageAvailable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMessageAvailable", "nachricht", reader)
                3 -> messageSuggestions = this.listOfContactMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageSuggestions", "vordefinierte_nachrichten", reader)
                4 -> hasFreeText = this.nullableBooleanAdapter.fromJson(reader)
                5 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                6 -> {
                    reload = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // Bit n stands for constructor parameter n, so reload, which is parameter 6,
                    // clears 0x40.
                    i = i and 0x40.inv()
                }
                7 -> {
                    readonly = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    i = i and 0x80.inv()
                }
                8 -> {
                    pflicht = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    i = i and 0x100.inv()
                }
                9 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
                10 -> {
                    view = this.optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
                    i = i and 0x400.inv()
                }
                11 -> icon = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used
        if (i == -1473) {
            return OptionContact(
                    phoneDriver ?: throw Util.missingProperty("phoneDriver", "telefon_fahrer", reader),
                    phoneHeadquarter ?: throw Util.missingProperty("phoneHeadquarter", "telefon_zentrale", reader),
                    isMessageAvailable ?: throw Util.missingProperty("isMessageAvailable", "nachricht", reader),
                    messageSuggestions ?: throw Util.missingProperty("messageSuggestions", "vordefinierte_nachrichten", reader),
                    hasFreeText,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    reload, readonly, pflicht,
                    title ?: throw Util.missingProperty("title", "titel", reader),
                    view as OptionView, icon)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        var localConstructor = this.constructorRef
        // The lookup runs only on the first call that needs a default; later calls reuse the
        // cached constructor.
        if (localConstructor == null) {
            // The parameter list mirrors the declared order: the twelve properties, then the int
            // mask, then the marker type.
            localConstructor = OptionContact::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, List::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Fourteen slots hold the twelve properties, the mask at index 12 and a null marker at
        // index 13.
        val array = arrayOfNulls<Any>(14)
        array[0] = phoneDriver ?: throw Util.missingProperty("phoneDriver", "telefon_fahrer", reader)
        array[1] = phoneHeadquarter ?: throw Util.missingProperty("phoneHeadquarter", "telefon_zentrale", reader)
        array[2] = isMessageAvailable ?: throw Util.missingProperty("isMessageAvailable", "nachricht", reader)
        array[3] = messageSuggestions ?: throw Util.missingProperty("messageSuggestions", "vordefinierte_nachrichten", reader)
        array[4] = hasFreeText
        array[5] = id ?: throw Util.missingProperty("id", "id", reader)
        array[6] = reload
        array[7] = readonly
        array[8] = pflicht
        array[9] = title ?: throw Util.missingProperty("title", "titel", reader)
        // view may still be null here, and its set mask bit makes the constructor use the default
        // instead.
        array[10] = view
        array[11] = icon
        // For example, JSON missing only reload gives i = -1 - (128+256+1024) = -1409, which
        // leaves 0x40 set so reload gets its default.
        array[12] = java.lang.Integer.valueOf(i)
        array[13] = null
        val newInstance = localConstructor!!.newInstance(*array)
        return newInstance as OptionContact
    }

    /**
     * Every key is written, including hasFreeText and icon when they are null.
     */
    override fun toJson(writer: JsonWriter, value: OptionContact?) {
        if (value == null) {
            // A null OptionContact is rejected rather than written as JSON null; callers wrap the
            // adapter with nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("telefon_fahrer")
        this.stringAdapter.toJson(writer, value.phoneDriver)
        writer.name("telefon_zentrale")
        this.stringAdapter.toJson(writer, value.phoneHeadquarter)
        writer.name("nachricht")
        this.booleanAdapter.toJson(writer, value.isMessageAvailable)
        writer.name("vordefinierte_nachrichten")
        this.listOfContactMessageAdapter.toJson(writer, value.messageSuggestions)
        writer.name("freitext_eingabe")
        this.nullableBooleanAdapter.toJson(writer, value.hasFreeText)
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

    override fun toString(): String {
        // The capacity of 35 is the exact length of "GeneratedJsonAdapter(OptionContact)": 21 + 13
        // + 1.
        val builder = StringBuilder(35)
        builder.append("GeneratedJsonAdapter(").append("OptionContact").append(')')
        return builder.toString()
    }
}
