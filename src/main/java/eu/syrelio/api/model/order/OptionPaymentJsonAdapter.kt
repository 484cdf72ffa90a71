/*
 * Converts OptionPayment objects to and from JSON objects whose keys are mostly German, such as
 * "zahlungsmittel", "wert", "pflicht" and "titel". fromJson reads the keys in any order into local
 * variables, using one delegate adapter per property type. It records which defaulted properties
 * were present in a bit mask. It then builds the object either directly or through a cached
 * reflective constructor that fills in the defaults. toJson writes the same ten keys in a fixed
 * order.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [OptionPayment].
 * This is used for (de)serialization of JSON with Moshi.
 */
public class OptionPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionPayment>() {
    /**
     * The position of each name here is the index that selectName returns and that fromJson's when
     * branches on, so reordering this list means renumbering those branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "zahlungsmittel", "wert", "id", "reload",
            "readonly", "pflicht", "titel", "view", "icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    private val listOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
            emptySet(), "paymentMethodList")

    private val optionPaymentValueAdapter: JsonAdapter<OptionPaymentValue> =
            moshi.adapter(OptionPaymentValue::class.java, emptySet(), "value")

    /**
     * Non-null String adapter shared by id and title; a JSON null for either throws unexpectedNull
     * rather than yielding null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * One Boolean adapter serves all three flags: reload, readonly and pflicht.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "changeRequiresReload")

    private val optionViewAdapter: JsonAdapter<OptionView> = moshi.adapter(OptionView::class.java,
            emptySet(), "view")

    @Volatile
    private var constructorRef: Constructor<OptionPayment>? = null

    override fun fromJson(reader: JsonReader): OptionPayment {
        var text: String? = null
        var paymentMethodList: List<PaymentMethod>? = null
        var value_: OptionPaymentValue? = null
        var id: String? = null
        // These false values are only placeholders; when a key is absent its mask bit stays set
        // and the constructor substitutes the class default instead.
        var changeRequiresReload: Boolean? = false
        var isReadonly: Boolean? = false
        var isMandatory: Boolean? = false
        var title: String? = null
        var view: OptionView? = null
        var icon: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null throws unexpectedNull here, while a key that is missing
                // entirely is reported later by missingProperty.
                1 -> paymentMethodList = listOfPaymentMethodAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentMethodList", "zahlungsmittel", reader)
                2 -> value_ = optionPaymentValueAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("value__", "wert", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                4 -> {
                    changeRequiresReload = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("changeRequiresReload", "reload", reader)
                    // Bit 4 (0x10) matches constructor parameter index 4; clearing it tells the
                    // defaults constructor that changeRequiresReload was supplied.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isReadonly = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isReadonly", "readonly", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isMandatory = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isMandatory", "pflicht", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "titel", reader)
                8 -> {
                    view = optionViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("view",
                            "view", reader)
                    mask = mask and 0x100.inv()
                }
                // icon is nullable and has no mask bit, so an absent key simply leaves it null.
                9 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name and value, so extra fields from the server are
                    // tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the constructor can be called directly
        if (mask == -369) {
            // -369 is -1 with bits 0x10, 0x20, 0x40 and 0x100 (together 368) cleared, meaning
            // reload, readonly, pflicht and view were all present.
            return OptionPayment(
                text = text,
                paymentMethodList = paymentMethodList ?: throw
                        Util.missingProperty("paymentMethodList", "zahlungsmittel", reader),
                value = value_ ?: throw Util.missingProperty("value__", "wert", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                changeRequiresReload = changeRequiresReload as Boolean,
                isReadonly = isReadonly as Boolean,
                isMandatory = isMandatory as Boolean,
                title = title ?: throw Util.missingProperty("title", "titel", reader),
                view = view as OptionView,
                icon = icon
            )
        }
        // Looked up by reflection on first need and stored in the volatile field; the trailing Int
        // parameter carries the mask, and the marker parameter selects the constructor that
        // applies defaults.
        val localConstructor: Constructor<OptionPayment> = this.constructorRef
                ?: OptionPayment::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    OptionPaymentValue::class.java,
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
        // Example: JSON without "view" leaves bit 0x100 set, so mask is -1 & ~0x70 = -113 and the
        // constructor replaces the null view with its default.
        return localConstructor.newInstance(
            text,
            paymentMethodList ?: throw
                    Util.missingProperty("paymentMethodList", "zahlungsmittel", reader),
            value_ ?: throw Util.missingProperty("value__", "wert", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            changeRequiresReload,
            isReadonly,
            isMandatory,
            title ?: throw Util.missingProperty("title", "titel", reader),
            view,
            icon,
            mask,
            null
        )
    }

    /**
     * Named value_ to avoid clashing with the property OptionPayment.value.
     */
    override fun toJson(writer: JsonWriter, value_: OptionPayment?) {
        if (value_ == null) {
            // A null top-level value is rejected; nullSafe() is the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        // Whether a null text or icon appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("zahlungsmittel")
        listOfPaymentMethodAdapter.toJson(writer, value_.paymentMethodList)
        writer.name("wert")
        optionPaymentValueAdapter.toJson(writer, value_.value)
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
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(OptionPayment)": 21 + 13 +
     * 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OptionPayment").append(')')
    }
}
