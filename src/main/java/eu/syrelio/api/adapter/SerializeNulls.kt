package eu.syrelio.api.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Writes null properties of the annotated body instead of leaving them out.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeNulls
