/*
 * Converts OptionNotification objects to and from JSON objects keyed wert, auswahl, id, reload,
 * readonly, pflicht, titel, view and icon. fromJson reads each key through a field adapter built
 * once from the Moshi instance, and clears a mask bit for each defaulted key it sees. With all
 * four defaulted keys present it calls the primary constructor. Otherwise it calls a reflectively
 * found defaults constructor, cached in constructorRef, and passes the mask. The mask layout
 * differs from OptionMore's adapter, because the extra wert and auswahl parameters shift each
 * defaulted parameter's position. toJson writes all nine keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionNotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OptionNotification>() {
    /**
     * The string order sets the selectName indexes: wert is 0 and icon is 8, and the when branches
     * must match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("wert", "auswahl", "id", "reload", "readonly", "pflicht", "titel",
            "view", "icon")

    /**
     * Used for wert, id and titel, all of which reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Each element is decoded by the adapter Moshi supplies for NotificationItem; a null list is
     * rejected in fromJson.
     */
    private val listOfNotificationItemAdapter: JsonAdapter<List<NotificationItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NotificationItem::class.java),
            emptySet(), "notifications")

    /**
     * Shared by the three flag keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> =
        moshi.adapter(OptionView::class.java, emptySet(), "view")

    /**
     * Separate from stringAdapter so icon may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * Looked up once by reflection; volatile publishes the reference to other threads, though
     * concurrent first calls may each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionNotification>? = null

    override fun fromJson(reader: JsonReader): OptionNotification {
        var value: String? = null
        var notifications: List<NotificationItem>? = null
        var id: String? = null
        // The false values are placeholders that the defaults constructor ignores when the
        // matching mask bit is still set.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Bits 3, 4, 5 and 7 stand for reload, readonly, pflicht and view, matching their
        // constructor positions; the remaining bits stay set, but only bits for defaulted
        // parameters are consulted.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats keeps its later value; a key not in options yields -1.
            when (reader.selectName(options)) {
                // Explicit JSON null for a non-nullable key throws a JsonDataException that names
                // the property and the JSON key.
                0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "wert", reader)
                1 -> notifications = listOfNotificationItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notifications", "auswahl", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // 0x08 is 1 shl 3 for reload at parameter 3; readonly and pflicht likewise
                    // clear 0x10 and 0x20.
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    isReadonly = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isMandatory = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
                7 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view", "view", reader)
                    // view is parameter 7, hence 0x80; an explicit null view throws instead of
                    // falling back to OptionView.DEFAULT.
                    mask = mask and 0x80.inv()
                }
                // icon is neither tracked in the mask nor checked for absence, so it stays null if
                // missing.
                8 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property with a default value was present, so the primary constructor can be used directly
        if (mask == -185) {
            // mask equals -185 only when 8+16+32+128 = 184 was cleared from -1, meaning every
            // defaulted key was read.
            val valueNonNull: String = value ?: throw Util.missingProperty("value__", "wert", reader)
            val notificationsNonNull: List<NotificationItem> =
                notifications ?: throw Util.missingProperty("notifications", "auswahl", reader)
            val idNonNull: String = id ?: throw Util.missingProperty("id", "id", reader)
            // These casts are safe from failure here because each cleared bit guarantees its value
            // was assigned.
            val changeRequiresReloadNonNull: Boolean = changeRequiresReload as Boolean
            val isReadonlyNonNull: Boolean = isReadonly as Boolean
            val isMandatoryNonNull: Boolean = isMandatory as Boolean
            val titleNonNull: String = title ?: throw Util.missingProperty("title", "titel", reader)
            return OptionNotification(valueNonNull,
                notificationsNonNull,
                idNonNull,
                changeRequiresReloadNonNull,
                isReadonlyNonNull,
                isMandatoryNonNull,
                titleNonNull,
                view as OptionView,
                icon)
        }

        // Missing properties fall back to their defaults through the synthetic defaults constructor
        val constructor: Constructor<OptionNotification> = constructorRef
            ?: OptionNotification::class.java
                .getDeclaredConstructor(String::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, OptionView::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the found constructor so later calls skip the reflective lookup.
                    constructorRef = it
                }
        // Example: JSON without reload and pflicht leaves bits 0x08 and 0x20 set, so mask is -185
        // + 8 + 32 = -145; the constructor then applies their false defaults and keeps the parsed
        // readonly and view.
        return constructor
            .newInstance(value ?: throw Util.missingProperty("value__", "wert", reader),
                notifications ?: throw Util.missingProperty("notifications", "auswahl", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask,
                null)
    }

    /**
     * A null input throws; wrapping with nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, notification: OptionNotification?) {
        if (notification == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wert")
        stringAdapter.toJson(writer, notification.value)
        writer.name("auswahl")
        // All keys are written, including defaults, so reading the output back takes the
        // primary-constructor path.
        listOfNotificationItemAdapter.toJson(writer, notification.notifications)
        writer.name("id")
        stringAdapter.toJson(writer, notification.id)
        writer.name("reload")
        booleanAdapter.toJson(writer, notification.changeRequiresReload)
        writer.name("readonly")
        booleanAdapter.toJson(writer, notification.isReadonly)
        writer.name("pflicht")
        booleanAdapter.toJson(writer, notification.isMandatory)
        writer.name("titel")
        stringAdapter.toJson(writer, notification.title)
        writer.name("view")
        optionViewAdapter.toJson(writer, notification.view)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, notification.icon)
        writer.endObject()
    }

    /**
     * Capacity 40 is only the builder's starting size for the label text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OptionNotification").append(')')
    }
}
