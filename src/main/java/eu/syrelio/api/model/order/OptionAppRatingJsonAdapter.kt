/*
 * Converts OptionAppRating to and from a JSON object. fromJson matches each name by index against
 * options and reads the value with one of four delegate adapters built once from the Moshi
 * instance. It also tracks in a bitmask which defaulted properties arrived. After the object
 * closes, it calls either the primary constructor or a reflectively found default-argument
 * constructor, which is cached in constructorRef. toJson writes the same seven names in a fixed
 * order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class OptionAppRatingJsonAdapter(moshi: Moshi) : JsonAdapter<OptionAppRating>() {

    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * order: id is 0 and icon is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "reload",
        "readonly",
        "pflicht",
        "titel",
        "view",
        "icon",
    )

    /**
     * Shared by id and title; its type is nullable so fromJson can turn a JSON null into an
     * unexpectedNull error itself.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * One adapter serves reload, readonly and pflicht, even though only the first property's name
     * is passed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "changeRequiresReload",
    )

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(
        OptionView::class.java,
        emptySet(),
        "view",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "icon",
    )

    @Volatile
    private var constructorRef: Constructor<OptionAppRating>? = null

    override fun fromJson(reader: JsonReader): OptionAppRating {
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false

        // Starts with every bit set; reading reload, readonly, pflicht or view clears bit 1, 2, 3
        // or 5, the positions of the defaulted parameters, while bits 0, 4 and 6 are never
        // touched.
        var mask = -1
        var id: kotlin.String? = null
        var title: kotlin.String? = null
        var view: OptionView? = null
        var icon: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, and a JSON null throws instead of
                // leaving id unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    isReadonly = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    isMandatory = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "titel",
                    reader,
                )

                5 -> {
                    view = optionViewAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("view", "view", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                // icon accepts JSON null and clears no bit, since it has no default; an absent
                // icon stays null.
                6 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all four defaulted properties clears 2+4+8+32 = 46 from -1, giving -47. A body
        // with only id, titel and reload leaves the mask at -3, so the synthetic constructor runs
        // and readonly, pflicht and view take their defaults.
        if (mask != -47) {
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef
                ?: OptionAppRating::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    OptionView::class.java,
                    kotlin.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            // The mask and the null marker fill the two extra parameters of the default-argument
            // constructor; a missing id or titel throws missingProperty first.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view,
                icon,
                mask,
                null,
            )
        } else {
            // The cast holds because -47 means view was read, and that branch rejects null.
            return OptionAppRating(
                id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload,
                isReadonly,
                isMandatory,
                title ?: throw Util.missingProperty("title", "titel", reader),
                view as OptionView,
                icon,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OptionAppRating?) {
        // Null input throws instead of writing a JSON null; wrapping the adapter with nullSafe()
        // allows nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
     * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OptionAppRating").append(')')
    }
}
