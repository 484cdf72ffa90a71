package eu.syrelio.api.adapter

/**
 * Sends the annotated query parameter as JSON text.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class AsJson
