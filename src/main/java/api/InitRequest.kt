package api

/**
 * Request tag of the init call.
 */
object InitRequest
