/*
 * Moshi qualifier for Strings holding two-letter country codes. It is kept at runtime so Moshi can
 * find it by reflection.
 */
package eu.syrelio.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Iso3166Part1Alpha2String {
}
