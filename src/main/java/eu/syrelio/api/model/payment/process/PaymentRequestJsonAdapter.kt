/*
 * Converts PaymentRequest values to and from JSON objects, handing each property to a Moshi
 * adapter created once in the constructor. Reading records in a bit mask which of the five keys
 * appeared. It then calls the primary constructor if all of them did, and otherwise a cached
 * reflective default-argument constructor. Writing emits all five keys in a fixed order.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequest>() {

    /**
     * selectName returns a position in this list, so its order must match the branches 0 to 4 in
     * fromJson and the mask bits 0x01 to 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_process_id",
        "trinkgeld_betrag",
        "gesamt_betrag",
        "zahlungsmittelliste",
        "browser"
    )

    /**
     * Accepts and writes JSON null; the trailing string only names the property in Moshi's error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "processID"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "tipAmount"
    )

    private val listOfPaymentRequestPaymentMethodAdapter: JsonAdapter<List<PaymentRequestPaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentRequestPaymentMethod::class.java
            ),
            emptySet(),
            "paymentMethods"
        )

    private val nullableBrowserInfoAdapter: JsonAdapter<BrowserInfo?> = moshi.adapter(
        BrowserInfo::class.java,
        emptySet(),
        "browserInfo"
    )

    /**
     * Filled by the first read that lacks a key and reused afterwards; a race between threads at
     * most repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRequest>? = null

    override fun fromJson(reader: JsonReader): PaymentRequest {
        // Each cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask = -1
        var processID: String? = null
        // The 0.0 values are placeholders: when a key is absent its mask bit stays set and the
        // constructor uses the declared default instead.
        var tipAmount: Double? = 0.0
        var fullAmount: Double? = 0.0
        var paymentMethods: List<PaymentRequestPaymentMethod>? = null
        var browserInfo: BrowserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    processID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    // An explicit JSON null here fails with an error naming both the property and
                    // the key, unlike processID and browserInfo.
                    tipAmount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tipAmount",
                            "trinkgeld_betrag",
                            reader
                        )
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    fullAmount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fullAmount",
                            "gesamt_betrag",
                            reader
                        )
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    paymentMethods = listOfPaymentRequestPaymentMethodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentMethods",
                            "zahlungsmittelliste",
                            reader
                        )
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    browserInfo = nullableBrowserInfoAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared, so every key was seen; a payload holding only
        // payment_process_id and zahlungsmittelliste leaves 0xfffffff6 and takes the reflective
        // path.
        if (mask == 0xffffffe0.toInt()) {
            return PaymentRequest(
                processID,
                tipAmount!!,
                fullAmount!!,
                paymentMethods as List<PaymentRequestPaymentMethod>,
                browserInfo
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Kotlin's synthetic default-argument constructor takes the five declared
                // parameters followed by an int mask and a marker, for which null is passed.
                @Suppress("DEPRECATION")
                constructorRef = PaymentRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    List::class.java,
                    BrowserInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                processID,
                tipAmount,
                fullAmount,
                paymentMethods,
                browserInfo,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequest?) {
        if (value_ == null) {
            // Callers that may hold null must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null processID or browserInfo writes its key depends on the writer's
        // serializeNulls setting.
        writer.name("payment_process_id")
        nullableStringAdapter.toJson(writer, value_.processID)
        writer.name("trinkgeld_betrag")
        doubleAdapter.toJson(writer, value_.tipAmount)
        writer.name("gesamt_betrag")
        doubleAdapter.toJson(writer, value_.fullAmount)
        writer.name("zahlungsmittelliste")
        listOfPaymentRequestPaymentMethodAdapter.toJson(writer, value_.paymentMethods)
        writer.name("browser")
        nullableBrowserInfoAdapter.toJson(writer, value_.browserInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact result length: 21 prefix characters, 14 for the type name and 1 for the
        // parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("PaymentRequest").append(')')
        }
    }
}
