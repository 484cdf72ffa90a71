/*
 * Runtime instance of the member-less @HexColor annotation, passed to Moshi as a qualifier so that
 * the lookup selects an adapter for @HexColor ints.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

public final class ButtonCaptionsJsonAdapter$annotationImpl$eu_syrelio_api_model_HexColor$0 implements HexColor {
    @Override
    public final Class<? extends Annotation> annotationType() {
        return HexColor.class;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // The annotation has no members, so every HexColor instance is equal to this one, and
        // hashCode 0 matches the annotation rule of summing member hashes.
        if (!(other instanceof HexColor))
            return false;
        HexColor hexColor = (HexColor) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@eu.syrelio.api.model.HexColor()";
    }
}
