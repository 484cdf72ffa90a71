package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionContact(

    /**
     * Telefonnummer des Fahrers.
     */
    @Json(name = "telefon_fahrer")
    val phoneDriver: String,

    /**
     * Telefonnummer der Zentrale.
     */
    @Json(name = "telefon_zentrale")
    val phoneHeadquarter: String,

    /**
     * Dieser Parameter gibt an, ob eine Nachricht an den Fahrer versendet werden kann oder nicht.
     *
     * Wenn dieses Flag gesetzt ist, können Nachrichten verschickt werden
     */
    @Json(name = "nachricht")
    val isMessageAvailable: Boolean,

    /**
     * Liste mit bereits vordefinierten Nachrichten, die sich der Nutzer vor der Nachricht auswählen
     * kann. Ist diese Liste leer, stehen keine vordefinierten Nachrichten zur Verfügung.
     */
    @Json(name = "vordefinierte_nachrichten")
    val messageSuggestions: List<ContactMessage>,

    /**
     * Dieses Flag gibt an, ob der Nutzer eine freie Text-Eingabe ausführen kann, oder nicht.
     *
     * Das Flag ist optional und kann fehlen.
     */
    @Json(name = "freitext_eingabe")
    val hasFreeText: Boolean?,

    @Json(name = "id")
    override val id: String,

    @Json(name = "reload")
    override val changeRequiresReload: Boolean = false,

    @Json(name = "readonly")
    override val isReadonly: Boolean = false,

    @Json(name = "pflicht")
    override val isMandatory: Boolean = false,

    @Json(name = "titel")
    override val title: String,

    @Json(name = "view")
    override val view: OptionView = OptionView.DEFAULT,

    @Json(name = "icon")
    override val icon: String?

) : ProductOption<Unit>(
    id, "Kontakt", changeRequiresReload, isReadonly, isMandatory, title, view, icon, null
)
