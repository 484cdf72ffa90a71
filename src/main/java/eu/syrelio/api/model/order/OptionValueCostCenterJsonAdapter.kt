/*
 * Reads and writes OptionValueCostCenter as a JSON object keyed "id", "wert" and "typ". fromJson
 * maps each key by its index in options to a string adapter or a nullable CostCenterSelection
 * adapter, and uses mask0 to note whether "typ" was seen. With "typ" present the plain constructor
 * is called. Without it, a cached reflective constructor that takes the mask supplies the type's
 * default. toJson writes the three keys in a fixed order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import eu.syrelio.api.model.business.CostCenterSelection
import java.lang.reflect.Constructor

@Suppress("unused")
class OptionValueCostCenterJsonAdapter(moshi: Moshi) : JsonAdapter<OptionValueCostCenter>() {

    /**
     * selectName returns these positions, so the cases 0, 1 and 2 in fromJson depend on this
     * order.
     */
    private val options = JsonReader.Options.of("id", "wert", "typ")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableCostCenterSelectionAdapter =
        moshi.adapter<CostCenterSelection?>(CostCenterSelection::class.java, emptySet(), "value")

    /**
     * Found lazily on the first read without "typ" and then reused; volatile makes the cached
     * value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OptionValueCostCenter>? = null

    override fun fromJson(reader: JsonReader): OptionValueCostCenter {
        reader.beginObject()
        var value: CostCenterSelection? = null
        var localType: String? = null
        var mask0 = -1

        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, an absent "id" fails after the loop with
                    // missingProperty, and a repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    value = nullableCostCenterSelectionAdapter.fromJson(reader)
                }

                2 -> {
                    localType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "typ", reader
                    )
                    // "typ" was given, so its default value is not needed
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 (0x4) cleared is -5, which is reached only when "typ" was read, so
        // localType is non-null here.
        if (mask0 == -5) {
            // Every defaulted parameter was present, so the primary constructor can be used
            return OptionValueCostCenter(
                id = id ?: throw missingProperty("id", "id", reader),
                value = value,
                localType!!
            )
        }
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = OptionValueCostCenter::class.java.getDeclaredConstructor(
                String::class.java,
                CostCenterSelection::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // Argument order matches the signature looked up above; with mask0 still -1, the null
        // localType is ignored in favor of the default.
        return constructorRef.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            value,
            localType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionValueCostCenter?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("wert")
        nullableCostCenterSelectionAdapter.toJson(writer, value_.value)
        writer.name("typ")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OptionValueCostCenter").append(')')
    }
}
