/*
 * Binds an existing view to MapFragmentProductPickerBinding, as a function from View to binding.
 */
package eu.syrelio.features.maps.order.product

import android.view.View
import eu.syrelio.databinding.MapFragmentProductPickerBinding

internal object PickerBinder : (View) -> MapFragmentProductPickerBinding {
    override fun invoke(view: View) = MapFragmentProductPickerBinding.bind(view)
}
