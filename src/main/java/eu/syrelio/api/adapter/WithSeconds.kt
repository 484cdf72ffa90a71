package eu.syrelio.api.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Selects the date-time adapter that reads and writes seconds.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class WithSeconds
