package eu.syrelio.features.maps.active

import android.view.View
import eu.syrelio.databinding.IncludeErrorProductsBinding

/**
 * * A lambda that is called with [View].
 * *
 */
internal object ErrorProductsBinder : (View) -> IncludeErrorProductsBinding {

    /**
     * The view must be the root of the error products layout.
     */
    override fun invoke(view: View): IncludeErrorProductsBinding = IncludeErrorProductsBinding.bind(view)

}
