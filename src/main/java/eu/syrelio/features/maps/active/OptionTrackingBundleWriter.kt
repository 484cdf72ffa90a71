package eu.syrelio.features.maps.active

import android.os.Bundle
import eu.syrelio.api.model.order.ProductOption

/**
 * Bundle tracking data for given option and option id
 */
internal class OptionTrackingBundleWriter(
    private val optionId: String,
    private val option: ProductOption<*>

) : Function1<Bundle, Unit> {

    /**
     * Writes the given option id and the option's type; existing keys with these names are
     * overwritten.
     */
    override fun invoke(track: Bundle) {
        track.putString("option_id", optionId)
        track.putString("type", option.type)
    }
}
