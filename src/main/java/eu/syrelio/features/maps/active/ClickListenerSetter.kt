package eu.syrelio.features.maps.active

import android.view.View
import eu.syrelio.databinding.IncludeErrorProductsBinding

/**
 * * A lambda that is called with [IncludeErrorProductsBinding].
 * *
 */
internal object ClickListenerSetter : (IncludeErrorProductsBinding) -> Unit {

    override fun invoke(binding: IncludeErrorProductsBinding) {
        bindClickListener(binding)
    }

    /**
     * A listener is set even though clicks do nothing, so the button still takes the click instead
     * of passing it through.
     */
    fun bindClickListener(binding: IncludeErrorProductsBinding) {
        // The listener only consumes the click; it triggers no action.
        binding.confirmButton.setOnClickListener(View.OnClickListener { ignoreClick(it) })
    }

    private fun ignoreClick(view: View) = Unit

}
