/*
 * Converts PaymentMethodRequest values to and from JSON objects, using one Moshi adapter per
 * property type, all created in the constructor. Reading collects the six properties plus a bit
 * mask of which optional keys appeared. It then uses the primary constructor if all five optional
 * keys were present, and a cached reflective default-argument constructor otherwise. Both paths
 * require the type ID. Writing emits all six keys in a fixed order.
 */
package eu.syrelio.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import eu.syrelio.api.model.PaymentRequestInput
import java.lang.reflect.Constructor

class PaymentMethodRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodRequest>() {

    /**
     * Positions in this list are the selectName results handled in fromJson and match constructor
     * parameter indexes, which is why the mask bits start at 0x02 for qrcode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentmethodtype_id",
        "qrcode",
        "authorizationkey",
        "eingabe",
        "abrechnungsart",
        "anlage"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentMethodTypeID"
    )

    /**
     * Shared by qrCode, authCode and settlementTypeID, although the name passed for error messages
     * is qrCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "qrCode"
    )

    private val nullablePaymentRequestInputAdapter: JsonAdapter<PaymentRequestInput?> = moshi.adapter(
        PaymentRequestInput::class.java,
        emptySet(),
        "paymentInput"
    )

    private val paymentMethodCreationAdapter: JsonAdapter<PaymentMethodCreation> = moshi.adapter(
        PaymentMethodCreation::class.java,
        emptySet(),
        "creationMethod"
    )

    /**
     * Cached after the first read that omits an optional key; volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethodRequest>? = null

    override fun fromJson(reader: JsonReader): PaymentMethodRequest {
        // Each cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask = -1
        var paymentMethodTypeID: String? = null
        var qrCode: String? = null
        var authCode: String? = null
        var paymentInput: PaymentRequestInput? = null
        var settlementTypeID: String? = null
        // Stays null when anlage is absent; the set mask bit then makes the constructor substitute
        // MANUAL.
        var creationMethod: PaymentMethodCreation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The required type ID clears no mask bit because it has no default: its absence
                // is reported by missingProperty after the loop, while an explicit JSON null fails
                // here.
                0 -> paymentMethodTypeID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "paymentMethodTypeID",
                        "paymentmethodtype_id",
                        reader
                    )
                1 -> {
                    qrCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    authCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    paymentInput = nullablePaymentRequestInputAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    settlementTypeID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // An explicit null is rejected; only an absent key falls back to MANUAL.
                    creationMethod = paymentMethodCreationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "creationMethod",
                            "anlage",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 has bits 1 to 5 cleared and bit 0 set, since the type ID never clears bit 0;
        // a payload with only paymentmethodtype_id and qrcode leaves 0xfffffffd and takes the
        // reflective path, which defaults the other four properties.
        if (mask == 0xffffffc1.toInt()) {
            return PaymentMethodRequest(
                paymentMethodTypeID ?: throw Util.missingProperty(
                    "paymentMethodTypeID",
                    "paymentmethodtype_id",
                    reader
                ),
                qrCode,
                authCode,
                paymentInput,
                settlementTypeID,
                creationMethod as PaymentMethodCreation
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Signature of Kotlin's synthetic default-argument constructor: the six declared
                // parameter types, then an int mask and a marker parameter.
                @Suppress("DEPRECATION")
                constructorRef = PaymentMethodRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PaymentRequestInput::class.java,
                    String::class.java,
                    PaymentMethodCreation::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // If bit n of mask is set, parameter n takes its declared default; the marker argument
            // is null.
            return constructorRef.newInstance(
                paymentMethodTypeID ?: throw Util.missingProperty(
                    "paymentMethodTypeID",
                    "paymentmethodtype_id",
                    reader
                ),
                qrCode,
                authCode,
                paymentInput,
                settlementTypeID,
                creationMethod,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethodRequest?) {
        if (value_ == null) {
            // Callers that may hold null must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null optional property writes its key depends on the writer's serializeNulls
        // setting.
        writer.name("paymentmethodtype_id")
        stringAdapter.toJson(writer, value_.paymentMethodTypeID)
        writer.name("qrcode")
        nullableStringAdapter.toJson(writer, value_.qrCode)
        writer.name("authorizationkey")
        nullableStringAdapter.toJson(writer, value_.authCode)
        writer.name("eingabe")
        nullablePaymentRequestInputAdapter.toJson(writer, value_.paymentInput)
        writer.name("abrechnungsart")
        nullableStringAdapter.toJson(writer, value_.settlementTypeID)
        writer.name("anlage")
        paymentMethodCreationAdapter.toJson(writer, value_.creationMethod)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 prefix characters, 20 for the type name and 1 for the
        // parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PaymentMethodRequest").append(')')
        }
    }
}
