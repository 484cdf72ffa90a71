package eu.syrelio.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kf.j_2;

/**
 * JSON qualifier marking strings that must be validated two-letter country codes.
 */
@j_2
@Retention(RetentionPolicy.RUNTIME)
public @interface Iso3166Part1Alpha2String {
}
