/*
 * Gives Moshi a runtime instance of the memberless HexColor qualifier, so the adapter lookups that
 * need it can pass a real annotation object in their qualifier set.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

public final class HexColorAnnotation implements HexColor {
    @Override
    public final Class<? extends Annotation> annotationType() {
        return HexColor.class;
    }
    
    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof HexColor;
    }
    
    @Override
    public final int hashCode() {
        // Zero matches the Annotation rule for an annotation with no members and stays consistent
        // with equals, which treats every HexColor as equal.
        return 0;
    }
    
    @Override
    public final String toString() {
        return "@eu.syrelio.api.model.HexColor()";
    }
}
