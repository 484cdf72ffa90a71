package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import androidx.annotation.Nullable;

/**
 * Generic interface for entities, that are bindable to the view holder.
 *
 * @param <T> the type of the entity, that will be bound to view holder.
 */
public interface Bindable<T> {

    /**
     * Both callbacks may be null, so implementations must check before notifying.
     */
    void onBind(T bindable, @Nullable OptionChangedCallback iOptionValueChangedLisneter, @Nullable OptionsRecyclerViewAdapter adapterCallback);
}
