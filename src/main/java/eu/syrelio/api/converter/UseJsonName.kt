package eu.syrelio.api.converter

/**
 * Sends the annotated enum query parameter under its JSON name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class UseJsonName
