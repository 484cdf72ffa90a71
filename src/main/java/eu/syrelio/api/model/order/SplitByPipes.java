/*
 * Moshi JSON qualifier, kept at runtime so adapter lookup can read it.
 */
package eu.syrelio.api.model.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface SplitByPipes {
}
