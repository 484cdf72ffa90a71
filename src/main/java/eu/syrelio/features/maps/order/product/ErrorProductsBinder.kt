/*
 * Binds an existing view to IncludeErrorProductsBinding, as a function from View to binding.
 */
package eu.syrelio.features.maps.order.product

import android.view.View
import eu.syrelio.databinding.IncludeErrorProductsBinding

internal object ErrorProductsBinder : (View) -> IncludeErrorProductsBinding {
    override fun invoke(view: View) = IncludeErrorProductsBinding.bind(view)
}
