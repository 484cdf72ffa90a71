/*
 * Moshi qualifier with no members and runtime retention, so adapter lookup can see it.
 */
package eu.syrelio.maps.api;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Documented
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Polyline {
}
