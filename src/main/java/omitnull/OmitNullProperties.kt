package omitnull

/**
 * Names the JSON keys of properties with default values: a null there is left out so the default applies.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class OmitNullProperties(val propertyNames: Array<String>)
