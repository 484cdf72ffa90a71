package app.di

/**
 * Marks an activity or fragment that is a screen of its own, for the objects handed to its
 * view models.
 */
interface ScreenContext
