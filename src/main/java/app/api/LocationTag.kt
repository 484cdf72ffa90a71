package app.api

/**
 * Request tag for calls that carry the last known location when no precise current one is at hand.
 */
object LocationTag
