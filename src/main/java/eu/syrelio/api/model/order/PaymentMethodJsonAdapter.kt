/*
 * Converts PaymentMethod to and from a JSON object whose keys differ from the property names. In
 * fromJson, each key is matched to an index in options, and the value is read by the adapter for
 * its type; unknown keys are skipped. The mask0 variable records which of the eight parameters
 * that have defaults were actually read. When all eight were read, the primary constructor is
 * called directly. Otherwise the mask-taking constructor is looked up once, cached in
 * constructorRef and given the mask, so the class defaults fill the absent ones. toJson writes the
 * same twenty keys in the same order as options.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only at construction, to obtain the delegate adapters; after that the
 * only mutable state is the cached constructor.
 */
class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
    /**
     * A key's position in this list is the index that selectName returns and the when branch it
     * reaches. Here it also matches the constructor parameter position that the mask bits follow,
     * so reordering keys breaks both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "aktiv", "icon", "titel", "text", "abrechnungsart", "typ", "fixbetrag", "waehrung", "eingabe", "abrechnungsart_anzeigen", "clientid", "secret", "use_3d_secure", "inaktiv_begruendung", "ausgewaehlt", "country_code", "merchant_id", "transaktions_anzeige", "guthabenabfrage_moeglich")
    /**
     * Both string adapters are typed String?, so they accept null. Non-null fields are enforced by
     * the ?: throw at each call site, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.java, emptySet(), "isActive")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.java, emptySet(), "amount")
    private val nullablePaymentInputAdapter: JsonAdapter<PaymentInput?> =
        moshi.adapter<PaymentInput?>(PaymentInput::class.java, emptySet(), "paymentInput")

    /**
     * Caches the reflective constructor lookup. Two threads may both see null and look it up, but
     * each stores an equivalent constructor, so the race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null

    /**
     * Fails in two ways for the required id, title and amount. A JSON null throws as soon as it is
     * read. An absent key is detected only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): PaymentMethod {
        var id: String? = null
        // The false starting values of the defaulted booleans are placeholders. If the key is
        // absent, its mask bit stays set and the constructor ignores the passed value in favour of
        // its own default.
        var isActive: Boolean? = false
        var icon: String? = null
        var title: String? = null
        var text: String? = null
        var chargingMethod: String? = null
        var type: String? = null
        var amount: Double? = null
        var currency: String? = null
        var paymentInput: PaymentInput? = null
        var isShowSettlement: Boolean? = false
        var clientId: String? = null
        var secret: String? = null
        var use3dSecure: Boolean? = false
        var inactiveReasonText: String? = null
        var isSelected: Boolean? = false
        var countryCode: String? = null
        var merchantId: String? = null
        var transactionDisplayName: String? = null
        var isBalanceQueryable: Boolean? = false
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key needs both its name and its value consumed. Otherwise the
                    // next selectName would be called on a value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    isActive = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "aktiv", reader)
                    // Clears bit 1 (0x2) to record that parameter 1, isActive, came from JSON.
                    // Each defaulted parameter n clears bit n; for example, isBalanceQueryable at
                    // position 19 clears 0x80000.
                    mask0 = mask0 and 0x2.inv()
                }
                // Nullable fields without defaults treat JSON null and an absent key alike,
                // leaving null and touching no mask bit.
                2 -> icon = this.nullableStringAdapter.fromJson(reader)
                3 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "titel", reader)
                4 -> text = this.nullableStringAdapter.fromJson(reader)
                5 -> chargingMethod = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    // typ has a default but is non-null. A JSON null fails here, while an absent
                    // key keeps the class default.
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "typ", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> amount = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "fixbetrag", reader)
                8 -> currency = this.nullableStringAdapter.fromJson(reader)
                // The nested eingabe object is parsed entirely by the adapter Moshi supplies for
                // PaymentInput.
                9 -> paymentInput = this.nullablePaymentInputAdapter.fromJson(reader)
                10 -> {
                    isShowSettlement = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShowSettlement", "abrechnungsart_anzeigen", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    // clientid and secret accept null yet still clear their bits. An explicit JSON
                    // null therefore replaces the default with null rather than keeping the
                    // default.
                    clientId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    secret = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    use3dSecure = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("use3dSecure", "use_3d_secure", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> inactiveReasonText = this.nullableStringAdapter.fromJson(reader)
                15 -> {
                    isSelected = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "ausgewaehlt", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> countryCode = this.nullableStringAdapter.fromJson(reader)
                17 -> merchantId = this.nullableStringAdapter.fromJson(reader)
                18 -> transactionDisplayName = this.nullableStringAdapter.fromJson(reader)
                19 -> {
                    isBalanceQueryable = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBalanceQueryable", "guthabenabfrage_moeglich", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()

        // -572483 is -1 with the bits 0x2, 0x40, 0x400, 0x800, 0x1000, 0x2000, 0x8000 and 0x80000
        // cleared, whose sum is 572482. Equality holds only when all eight keys were read. If just
        // "aktiv" is missing, mask0 is -572481 and the reflective path below is taken.
        if (mask0 == -572483) {
            // Every parameter with a default value was present, so the primary constructor can be used
            return PaymentMethod(
                id ?: throw Util.missingProperty("id", "id", reader),
                isActive as Boolean,
                icon,
                title ?: throw Util.missingProperty("title", "titel", reader),
                text,
                chargingMethod,
                type as String,
                amount ?: throw Util.missingProperty("amount", "fixbetrag", reader),
                currency,
                paymentInput,
                isShowSettlement as Boolean,
                clientId,
                secret,
                use3dSecure as Boolean,
                inactiveReasonText,
                isSelected as Boolean,
                countryCode,
                merchantId,
                transactionDisplayName,
                isBalanceQueryable as Boolean
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<PaymentMethod> = this.constructorRef
            ?: PaymentMethod::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                PaymentInput::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 still has bits set for absent keys, so those parameters receive the class defaults
        // and the placeholder values passed for them are discarded. The trailing null fills the
        // marker parameter, and the argument order must match the looked-up parameter types
        // exactly.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            isActive,
            icon,
            title ?: throw Util.missingProperty("title", "titel", reader),
            text,
            chargingMethod,
            type,
            amount ?: throw Util.missingProperty("amount", "fixbetrag", reader),
            currency,
            paymentInput,
            isShowSettlement,
            clientId,
            secret,
            use3dSecure,
            inactiveReasonText,
            isSelected,
            countryCode,
            merchantId,
            transactionDisplayName,
            isBalanceQueryable,
            mask0,
            null
        )
    }

    /**
     * Writes all twenty keys unconditionally, in the same order as options, with no mask logic.
     * Whether null-valued properties appear in the output is left to the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("aktiv")
        this.booleanAdapter.toJson(writer, value.isActive)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.name("titel")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value.text)
        writer.name("abrechnungsart")
        this.nullableStringAdapter.toJson(writer, value.chargingMethod)
        writer.name("typ")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("fixbetrag")
        this.doubleAdapter.toJson(writer, value.amount)
        writer.name("waehrung")
        this.nullableStringAdapter.toJson(writer, value.currency)
        writer.name("eingabe")
        // Delegates the nested object to the PaymentInput adapter, mirroring how fromJson reads
        // it.
        this.nullablePaymentInputAdapter.toJson(writer, value.paymentInput)
        writer.name("abrechnungsart_anzeigen")
        this.booleanAdapter.toJson(writer, value.isShowSettlement)
        writer.name("clientid")
        this.nullableStringAdapter.toJson(writer, value.clientId)
        writer.name("secret")
        this.nullableStringAdapter.toJson(writer, value.secret)
        writer.name("use_3d_secure")
        this.booleanAdapter.toJson(writer, value.use3dSecure)
        writer.name("inaktiv_begruendung")
        this.nullableStringAdapter.toJson(writer, value.inactiveReasonText)
        writer.name("ausgewaehlt")
        this.booleanAdapter.toJson(writer, value.isSelected)
        writer.name("country_code")
        this.nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("merchant_id")
        this.nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("transaktions_anzeige")
        this.nullableStringAdapter.toJson(writer, value.transactionDisplayName)
        writer.name("guthabenabfrage_moeglich")
        this.booleanAdapter.toJson(writer, value.isBalanceQueryable)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which is what appears when the adapter is
     * printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PaymentMethod" + ")"
    }
}
