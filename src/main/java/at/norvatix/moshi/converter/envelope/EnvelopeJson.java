/*
 * Moshi qualifier naming the JSON member that wraps a value; runtime retention lets Moshi find it
 * by reflection.
 */
package at.norvatix.moshi.converter.envelope;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.squareup.moshi.JsonQualifier;

/**
 * Configures the annotated element to be read from and written to the named member of an enclosing object.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@JsonQualifier
public @interface EnvelopeJson {
    // Name of the wrapping member, e.g. "data" for {"data": ...}.
    String value();
}
