/*
 * An instance of the memberless HexColor annotation that ProductJsonAdapter passes to Moshi as a
 * qualifier. Any HexColor counts as equal, and hashCode is 0, as the annotation contract gives for
 * no members.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

import org.jetbrains.annotations.Nullable;

public final class ProductJsonAdapter$annotationImpl$eu_syrelio_api_model_HexColor$0 implements HexColor {
    @Override
    public final Class annotationType() {
        return HexColor.class;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof HexColor)) {
            return false;
        }
        HexColor hexColor = (HexColor) obj;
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
