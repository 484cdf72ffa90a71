package app.forms.options

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.forms.FormItem
import theme.ColorScheme

abstract class OptionModelWithHolder<O : FormItem, T : EpoxyHolder> (
    val option: O
) : EpoxyModelWithHolder<T>() {

    var state : ColorScheme = ColorScheme.initial()
    protected var listener : (() -> Unit)? = null
        private set

    /** Called when the row's reset control clears its value. */
    var resetListener : (() -> Unit)? = null

    protected abstract fun bindModel(holder: T, option : O?)

    protected abstract fun bindColors(holder: T, state : ColorScheme)

    /**
     * Calls [bindColors] with the current state unless it equals the given [state].
     */
    private fun applyState(holder: T, state : ColorScheme?) {
        // A null state never matches, which forces bindColors to run.
        if (state != null && state == this.state)
            return

        bindColors(holder, this.state)
    }

    final override fun bind(holder: T, previouslyBoundModel: EpoxyModel<*>) {
        // Models with different layouts share nothing worth diffing, so the holder gets a full
        // bind instead of a partial update.
        if (previouslyBoundModel.layout != layout) {
            super.bind(holder, previouslyBoundModel)
            return
        }

        // The cast holds because the layouts matched, so both models are the same kind with the same
        // option and holder types.
        @Suppress("UNCHECKED_CAST")
        val previous = previouslyBoundModel as OptionModelWithHolder<O, T>
        // The previous option is passed so bindModel can skip the parts that have not changed.
        bindModel(holder, previous.option)
        applyState(holder, previous.state)
    }

    fun setListener(listener: (() -> Unit)?) : OptionModelWithHolder<O, T> {
        this.listener = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OptionModelWithHolder<*, *>

        if (option != other.option) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + option.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    final override fun bind(holder: T) {
        // A null previous value means there is nothing to compare against, so both the option and
        // the state are bound in full.
        bindModel(holder, null)
        applyState(holder, null)
    }
}
