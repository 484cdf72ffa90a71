/*
 * Builds ViewModels from a map of Providers for ViewModelProvider. It looks up the exact class
 * first, then the first key that is a subtype of the requested class. Creating ViewModels with
 * saved state is passed to a separate creator.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    private val savedStateViewModelFactory: SavedStateViewModelFactory.SavedStateFactoryCreator
) : ViewModelProvider.Factory {
    fun createWithState(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): SavedStateViewModelFactory = savedStateViewModelFactory.create(
        owner,
        defaultArgs
    )

    /**
     * For example, a request for a base class takes the first matching subclass in the map's
     * iteration order. A class with no match throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (
            creators[modelClass] ?:
            creators.entries.find { modelClass.isAssignableFrom(it.key) }?.value ?:
            throw IllegalArgumentException("unknown model class $modelClass")
        ).let {
            try {
                // Any exception thrown by the provider's get is wrapped in an
                // IllegalStateException that keeps it as the cause.
                it.get() as T
            }
            catch(e : Exception) {
                throw IllegalStateException("Dagger Component could not be cast", e)
            }
        }
}
