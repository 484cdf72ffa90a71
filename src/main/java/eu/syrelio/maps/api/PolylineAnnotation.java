/*
 * Memberless runtime instance of `Polyline` for building qualifier sets in code.
 */
package eu.syrelio.maps.api;

import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

public final class PolylineAnnotation implements Polyline {

    @Override
    public Class<? extends Annotation> annotationType() {
        return Polyline.class;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any `Polyline` is equal, since there are no members to compare.
        if (!(obj instanceof Polyline)) return false;
        Polyline polyline = (Polyline) obj;


        return true;
    }

    @Override
    public int hashCode() {
        // Zero is what the annotation hash formula gives when there are no members, keeping this
        // equal in hash to a declared `@Polyline`.
        int hashCode = 0;
        return hashCode;
    }

    @Override
    public String toString() {
        return "@eu.syrelio.maps.api.Polyline()";
    }
}
