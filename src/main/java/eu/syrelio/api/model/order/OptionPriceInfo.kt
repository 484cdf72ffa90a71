package eu.syrelio.api.model.order

import omitnull.OmitNullProperties as KeepPropertiesNamed
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter from this class, so each Json name is the wire key for its property,
 * and only parameters with defaults may be left out of the input.
 */
@JsonClass(generateAdapter = true)
@KeepPropertiesNamed(propertyNames = ["reload", "readonly", "pflicht"])
/**
 * Represents a price information.
 * It provides information about the price user can expect to be charged for the order.
 *
 * @property amount The amount to be charged for the order.
 * @property text Text that describes the given [amount].
 * @property currency Currency in which the price should be charged.
 * @property id ID of the option.
 * @property changeRequiresReload Indicates that the view must be reloaded once the user has made a change to this parameter.
 * @property isReadonly Tells whether the user can change the parameter.
 * @property isMandatory Tells whether the user must provide this parameter.
 * @property title Defines the title of this parameter to be shown in the user interface.
 * @property view Defines how this parameter should be used in the user interface.
 * @property icon Key defining the icon of this option.
 */
data class OptionPriceInfo(

        /**
         * The amount to be charged for the order.
         */
        @Json(name = "preis_betrag") val amount: Double,

        /**
         * Text that describes the given [amount].
         */
        @Json(name = "preis_text") val text: String,

        /**
         * Price type
         */
        @Json(name = "price_typ") val priceType: String?,

        /**
         * Currency in which the price should be charged.
         */
        @Json(name = "preis_waehrung") val currency: String,

        /**
         * ID of the option.
         */
        @Json(name = "id") override val id: String,

        /**
         * Indicates that the view must be reloaded once the user has made a change to this parameter.
         */
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,

        /**
         * Tells whether the user can change the parameter.
         */
        @Json(name = "readonly") override val isReadonly: Boolean = false,

        /**
         * Tells whether the user must consider this parameter.
         */
        @Json(name = "pflicht") override val isMandatory: Boolean = false,

        /**
         * Defines the title of this parameter to be shown in the user interface.
         */
        @Json(name = "titel") override val title: String,

        /**
         * Defines how this parameter should be used in the user interface.
         */
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,

        /**
         * Key defining the icon of this option.
         */
        @Json(name = "icon") override val icon: String?) :
        ProductOption<Unit>(
                id = id,
                type = "Preisfeld",
                changeRequiresReload = changeRequiresReload,
                isReadonly = isReadonly,
                isMandatory = isMandatory,
                title = title,
                view = view,
                icon = icon,
                null)
