/*
 * Runtime instance of the `EnvelopeJson` annotation that carries a string `value`, so code can
 * build this qualifier without a declared annotation, as `GoogleRouteJsonAdapter` does with
 * `points`. `equals` accepts any `EnvelopeJson` with an equal value, and `hashCode` follows the
 * annotation formula, so it matches a real `@EnvelopeJson` annotation with the same value in
 * qualifier lookups.
 */
package eu.syrelio.maps.api;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;

import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Intrinsics;

public final class PointsEnvelopeJson implements EnvelopeJson {

    private final String value;

    public PointsEnvelopeJson(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return EnvelopeJson.class;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Comparison goes through the interface, not this class, so it is equal to genuine
        // annotation instances as well.
        if (!(obj instanceof EnvelopeJson)) return false;
        EnvelopeJson json = (EnvelopeJson) obj;

        if (!Intrinsics.areEqual(value(), json.value())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Annotation hash contract: (127 * member name hash) ^ member value hash
        return (127 * "value".hashCode()) ^ value.hashCode();
    }

    @Override
    public String toString() {
        return "@at.norvatix.moshi.converter.envelope.EnvelopeJson(value=" + value + ")";
    }
}
