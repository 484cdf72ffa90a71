/*
 * Provides a runtime instance of the Iso3166Part1Alpha2String qualifier, so it can be passed where
 * an annotation object is needed, such as the qualifier set of an adapter lookup.
 */
package eu.syrelio.data.callingcodes;

import eu.syrelio.common.Iso3166Part1Alpha2String;

import java.lang.annotation.Annotation;

import org.jetbrains.annotations.Nullable;

public final class Iso3166Part1Alpha2StringAnnotation implements Iso3166Part1Alpha2String {

  @Override
  public final Class<? extends Annotation> annotationType() {
    return Iso3166Part1Alpha2String.class;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    // The annotation has no members, so every instance of its type counts as equal and the hash is
    // 0.
    if (!(other instanceof Iso3166Part1Alpha2String)) {
      return false;
    }
    Iso3166Part1Alpha2String another = (Iso3166Part1Alpha2String) other;
    return true;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  @Override
  public final String toString() {
    return "@eu.syrelio.common.Iso3166Part1Alpha2String()";
  }
}
