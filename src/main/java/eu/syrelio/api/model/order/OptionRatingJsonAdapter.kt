/*
 * Converts OptionRating values to and from JSON objects whose keys are German-style names such as
 * "kriterien", "pflicht" and "titel". fromJson reads each known key into a local variable and
 * records in a bitmask which defaulted parameters the input supplied. It then calls the primary
 * constructor when all of them were supplied, and otherwise calls the Kotlin synthetic defaults
 * constructor through reflection. toJson writes every property back under the same keys. The
 * sub-adapters and the cached constructor are built once per adapter instance and shared by all
 * calls.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Adapter für [OptionRating].
 *
 * @param moshi Moshi-Instanz.
 */
class OptionRatingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionRating>() {
    /**
     * selectName returns the position in this list, so this order must match the when branches in
     * fromJson: index 0 is "text" and index 8 is "icon".
     */
    private val options = JsonReader.Options.of(
        "text", "kriterien", "id", "reload",
        "readonly", "pflicht", "titel", "view", "icon"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val listOfRatingCriteriaAdapter: JsonAdapter<List<RatingCriteria>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RatingCriteria::class.java),
        emptySet(),
        "ratingCriteriaList"
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "changeRequiresReload")
    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java, emptySet(), "view")
    /**
     * Typed as nullable, so a null read for "icon" is kept, whereas a null from stringAdapter for
     * text, id or title is rejected with unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<OptionRating>? = null

    /**
     * A key given twice keeps its last value and unknown keys are skipped. A required key that is
     * absent or null ends in an exception naming both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): OptionRating {
        var text: String? = null
        var ratingCriteriaList: List<RatingCriteria>? = null
        var id: String? = null
        // The three flags start as false so the reflective call can pass them as primitive
        // booleans even when their keys are absent; the mask then makes that constructor use the
        // parameter defaults instead.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // Each bit stands for one constructor parameter by position (text is bit 0, icon is bit
        // 8). Starting at -1 sets them all, and a bit is cleared once its defaulted value has been
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
                1 -> ratingCriteriaList = listOfRatingCriteriaAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "ratingCriteriaList",
                    "kriterien",
                    reader
                )
                2 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                3 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "changeRequiresReload",
                        "reload",
                        reader
                    )
                    // Clears bit 3, the position of changeRequiresReload.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isReadonly =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isReadonly", "readonly", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isMandatory =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isMandatory", "pflicht", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "titel", reader)
                7 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw unexpectedNull("view", "view", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // A JSON null and an absent key both leave icon null, and no bit is cleared.
                8 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff47 is -1 with bits 3, 4, 5 and 7 cleared (0x08 + 0x10 + 0x20 + 0x80 = 0xb8). It
        // matches only when reload, readonly, pflicht and view were all present, so the !!
        // operands below always hold values read from the JSON.
        if (mask0 == 0xffffff47.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OptionRating(
                text = text ?: throw missingProperty("text", "text", reader),
                ratingCriteriaList = ratingCriteriaList ?: throw missingProperty(
                    "ratingCriteriaList",
                    "kriterien",
                    reader
                ),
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
            ?: OptionRating::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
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
        // Example: JSON with view but without reload, readonly and pflicht leaves mask0 at
        // 0xffffff7f, so bits 3 to 5 make the constructor substitute defaults for those three.
        // Missing required keys still throw while the arguments are evaluated, before the call.
        return localConstructor.newInstance(
            text ?: throw missingProperty("text", "text", reader),
            ratingCriteriaList ?: throw missingProperty("ratingCriteriaList", "kriterien", reader),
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
     * Writes all nine keys in a fixed order, including flags equal to their defaults. A null
     * value_ is rejected, so callers writing nullable values need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: OptionRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("kriterien")
        listOfRatingCriteriaAdapter.toJson(writer, value_.ratingCriteriaList)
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
     * 34 is the exact length of "GeneratedJsonAdapter(OptionRating)": 21 + 12 + 1 characters.
     */
    override fun toString(): String {
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("OptionRating")
            .append(')')
            .toString()
    }
}
