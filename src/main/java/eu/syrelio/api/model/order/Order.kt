/*
 * Describes one order as it arrives in JSON: Moshi maps each German-named key onto a Kotlin
 * property through its @Json name, and the generated adapter builds the immutable Order in a
 * single constructor call. Keys missing from the payload fall back to the Kotlin defaults, such as
 * showRoute false or animationStyle "herbst", while a missing non-null property without a default
 * makes parsing fail. The only logic is allOptions, which derives a flat view of options once the
 * object is built.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.HexColor
import java.time.LocalDateTime
import omitnull.OmitNullProperties as JsonPropertyNames

/**
 * Moshi codegen checks nullability, so a JSON null for a non-null property such as supportId or
 * mapIcons is rejected rather than stored, while nullable properties like destinationAddress or
 * route simply stay null; productColor and productTextColor carry the HexColor qualifier on their
 * Int values.
 */
@JsonClass(generateAdapter = true)
@JsonPropertyNames(propertyNames = ["route_einblenden", "zeige_prepay", "zeige_checkout", "zeige_bewerten", "use_device_position"])
data class Order(
    @Json(name = "id") val id: String,
    @Json(name = "abfahrt_adresse") val startAddress: Address,
    @Json(name = "ziel_adresse") val destinationAddress: Address?,
    @Json(name = "abgeschlossen") val orderCompletedAt: LocalDateTime?,
    @Json(name = "anzeigetext") val displayText: String?,
    @Json(name = "auftragsart_name") val orderName: String,
    @Json(name = "fahrtkunde_name") val customerName: String?,
    @Json(name = "termin") val appointmentTime: LocalDateTime?,
    @Json(name = "ausstieg_geplant") val timeOfArrival: LocalDateTime?,
    @Json(name = "terminart") val appointmentType: AppointmentType,
    @Json(name = "support_id") val supportId: String,
    @Json(name = "fahrtdauer") val journeyTimeMinutes: Int,
    @Json(name = "gefahrene_kilometer") val journeyDistanceKm: Double,
    @Json(name = "zentrale_name") val opCenterName: String,
    @Json(name = "telefon_kundenservice") val customerSupportNumber: String?,
    @HexColor
    @Json(name = "produkt_farbe") val productColor: Int?,
    @HexColor
    @Json(name = "produkt_textfarbe") val productTextColor: Int?,
    @Json(name = "fahrtstrecke") val route: List<Coordinate>?,
    @Json(name = "optionen") val options: List<ProductOption<*>>,
    @Json(name = "route_einblenden") val showRoute: Boolean = false,
    @Json(name = "status_animation") val animationStyle: String? = "herbst",
    @Json(name = "produkt_icon") val productIcon: String,
    @Json(name = "status_nummer") val orderStatus: OrderStatus,
    @Json(name = "zeige_prepay") val showPrepay: Boolean,
    @Json(name = "status") val status: String,
    @Json(name = "status_beschreibung") val statusDescription: String?,
    @Json(name = "zeige_checkout") val showCheckout: Boolean = false,
    @Json(name = "zeige_bewerten") val showRating: Boolean = false,
    /** Seconds of poll interval. */
    @Json(name = "intervall") val pollIntervalSeconds: Int,
    @Json(name = "intervall_restfahrzeit") val pollIntervalJourneyTimeSeconds: String,
    @Json(name = "anfahrtszeit") val timeToArrivalMinutes: Int,
    @Json(name = "dialog_id") val dialogId: String?,
    @Json(name = "fahrzeug_status") val carPosition: Position?,
    @Json(name = "fahrer_name") val driverName: String?,
    @Json(name = "fahrer_bild") val driverImage: String?,
    @Json(name = "kennzeichen") val licensePlate: String?,
    @Json(name = "fahrzeug_bild") val carImage: String?,
    @Json(name = "marketype") val makeModel: String?,
    @Json(name = "farbe") val carColor: String?,
    @Json(name = "gesamtbetrag") val priceTotal: Double?,
    @Json(name = "waehrung") val currency: String?,
    @Json(name = "rechnungspositionliste") val invoices: List<InvoiceLine>?,
    @Json(name = "mehrwertsteuerliste") val mehrwertsteuerliste: List<TaxLine>?,
    @Json(name = "zahlungsmittelliste") val zahlungsmittelliste: List<PaymentInstrument>?,
    @Json(name = "gutschein") val gutschein: PaymentInstrument?,
    @Json(name = "map_icon") val mapIcons: MapIcons,
    @Json(name = "use_device_position") val useDevicePosition: Boolean = false
) {
    // Options with the nested entries of each OptionMore flattened in
    val allOptions: Sequence<ProductOption<*>> = options
        .asSequence()
        .flatMap {
            // Flattens exactly one level: an OptionMore found inside moreOptions is emitted as it
            // is, not expanded again, so options [A, OptionMore[B, C], D] yields A, B, C, D. The
            // sequence is lazy, so each traversal runs this when over options again, and since
            // allOptions lives in the class body it takes no part in equals, hashCode, toString or
            // copy.
            when (it) {
                is OptionMore -> it.moreOptions.asSequence()
                else -> sequenceOf(it)
            }
        }
}
