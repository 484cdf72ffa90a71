package payment4

/**
 * Request tag for calls after which the cached payment data is out of date.
 */
object ClearCacheTag
