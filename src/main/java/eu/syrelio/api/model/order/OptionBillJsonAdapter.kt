/*
 * Mirrors OptionAppRatingJsonAdapter for OptionBill. Names are matched by index against options
 * and values pass through four delegate adapters. A bitmask records which defaulted properties
 * arrived, and that decides between the plain constructor and a cached default-argument
 * constructor. toJson emits all seven names in fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class OptionBillJsonAdapter(moshi: Moshi) : JsonAdapter<OptionBill>() {

    /**
     * Order matters: inserting a name here shifts the index that every when branch in fromJson
     * expects.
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
     * Used for both id and title; its nullable type lets fromJson catch a JSON null and throw
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Decodes reload, readonly and pflicht alike, despite the single property name passed.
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

    /**
     * Filled on first need by the lookup in fromJson; two concurrent first calls may both look it
     * up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<OptionBill>? = null

    override fun fromJson(reader: JsonReader): OptionBill {
        var changeRequiresReload = false
        var isReadonly = false
        var isMandatory = false

        // All bits start set; reading reload, readonly, pflicht or view clears bit 1, 2, 3 or 5,
        // the positions of the parameters with defaults.
        var mask = -1
        var id: kotlin.String? = null
        var title: kotlin.String? = null
        var view: OptionView? = null
        var icon: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, while an absent id is only caught after the loop by
                // missingProperty.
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

                // No mask bit for icon: it has no default, so both an absent value and a null
                // value leave it null.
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
        // A full body clears 46 from -1, giving -47 and the direct call. Omitting view leaves bit
        // 5 set and the mask at -15, so the reflective path supplies OptionView.DEFAULT.
        if (mask != -47) {
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef
                ?: OptionBill::class.java.getDeclaredConstructor(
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
            // The int mask and a null DEFAULT_CONSTRUCTOR_MARKER occupy the synthetic
            // constructor's two extra slots; a missing id or titel throws before it runs.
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
            // Reaching this branch means view was read and is non-null, so the cast holds.
            return OptionBill(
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

    override fun toJson(writer: JsonWriter, value_: OptionBill?) {
        // Rejects null; nullSafe() is the route for serialising nullable values.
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
     * 32 is 21 for "GeneratedJsonAdapter(", 10 for "OptionBill" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("OptionBill").append(')')
    }
}
