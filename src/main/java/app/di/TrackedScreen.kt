/*
 * Implementers that do not override getScreenName report null.
 */
package app.di

/**
 * A screen that reports a name to tracking; null means it is not tracked by name.
 */
interface TrackedScreen {
    fun getScreenName(): String? = null
}
