package savedstate

import androidx.lifecycle.SavedStateHandle

/**
 * Reads values a screen was started with from its saved state.
 */
object SavedStateValues {

    /** The value under [key]; the screen can't work without it, so its absence is an error. */
    @JvmStatic
    fun requireValue(savedStateHandle: SavedStateHandle, key: String): Any =
        checkNotNull(savedStateHandle.get<Any>(key)) { "Saved state has no value for key \"$key\"" }
}
