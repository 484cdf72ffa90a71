package eu.syrelio.features.maps.active

import android.view.View
import eu.syrelio.databinding.FragmentActiveOrderBinding

/**
 * * A lambda that is called with [View].
 * *
 */
internal object ActiveOrderBinder : (View) -> FragmentActiveOrderBinding {

    /**
     * The view must be the root of the active order layout, or binding fails.
     */
    override fun invoke(view: View) = FragmentActiveOrderBinding.bind(view)

}
