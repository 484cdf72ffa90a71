/*
 * Builds a Moshi adapter factory that reads and writes ProductOption values by choosing the
 * concrete subclass from the string in each JSON object's "typ" field; the factory must be added
 * to a Moshi builder before ProductOption can be parsed.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

object ProductOptionsAdapter {

    fun createFactory(): JsonAdapter.Factory {

        // Labels match exactly, case included, so "Textfeld" gives OptionTextField but "textfeld"
        // does not; with no fallback set, an unknown label fails decoding with a
        // JsonDataException. A repeated label or subtype throws when the factory is built.
        val factory: PolymorphicJsonAdapterFactory<ProductOption<*>> = PolymorphicJsonAdapterFactory.of(ProductOption::class.java, "typ")
                .withSubtype(OptionPayment::class.java, "Payment")
                .withSubtype(OptionInfoBox::class.java, "Infobox")
                .withSubtype(OptionCheckbox::class.java, "Checkbox")
                .withSubtype(OptionAddress::class.java, "Address")
                .withSubtype(OptionDate::class.java, "Date")
                .withSubtype(OptionTextField::class.java, "Textfeld")
                .withSubtype(OptionList::class.java, "Liste")
                .withSubtype(OptionStationSchedule::class.java, "StationSchedule")
                .withSubtype(OptionPriceInfo::class.java, "Preisfeld")
                .withSubtype(OptionStation::class.java, "Station")
                .withSubtype(OptionStorno::class.java, "Storno")
                .withSubtype(OptionHelp::class.java, "Hilfe")
                .withSubtype(OptionRating::class.java, "Bewerten")
                .withSubtype(OptionAppRating::class.java, "AppBewerten")
                .withSubtype(OptionNotification::class.java, "Benachrichtigung")
                .withSubtype(OptionShare::class.java, "FahrtTeilen")
                .withSubtype(OptionContact::class.java, "Kontakt")
                .withSubtype(OptionSyvaNo::class.java, "Stammfahrer")
                .withSubtype(OptionBill::class.java, "QuittungAnfordern")
                .withSubtype(OptionMore::class.java, "Weitere")
                .withSubtype(OptionCostCenter::class.java, "BusinessCostCenter")
        // When encoding, the subtype's label is written into "typ", so a serialized OptionList
        // carries "Liste".
        return factory
    }
}
