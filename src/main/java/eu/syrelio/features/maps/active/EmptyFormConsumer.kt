package eu.syrelio.features.maps.active

import eu.syrelio.forms.FormOption

/**
 * * A lambda that is called with [FormOption].
 * *
 */
internal object EmptyFormConsumer : (FormOption) -> Unit {

    override fun invoke(formOption: FormOption) {
        consumeForm(formOption)
    }

    /**
     * Does nothing with the option, on purpose.
     */
    fun consumeForm(formOption: FormOption) = Unit

}
