/*
 * Creates the FragmentOrderBinding for a view through its bind method, usable as a function value.
 */
package eu.syrelio.features.maps.order

import android.view.View
import eu.syrelio.databinding.FragmentOrderBinding

internal object ViewBinder : (View) -> FragmentOrderBinding {

    override fun invoke(view: View): FragmentOrderBinding = FragmentOrderBinding.bind(view)
}
