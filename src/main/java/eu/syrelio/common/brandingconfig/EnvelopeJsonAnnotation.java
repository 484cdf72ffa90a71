/*
 * Builds an @EnvelopeJson annotation value at runtime, so a qualifier set containing it can be
 * passed to Moshi without a real annotated element. annotationType reports EnvelopeJson. equals
 * accepts any EnvelopeJson with an equal value, whether a real annotation or another instance of
 * this class.
 */
package eu.syrelio.common.brandingconfig;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Runtime instance of {@code @EnvelopeJson(value)}, used to look up the enveloped adapter.
 */
public final class EnvelopeJsonAnnotation implements EnvelopeJson {
    private final String value;

    public EnvelopeJsonAnnotation(String value) {
        // A null value is rejected here, which also keeps value() and hashCode from ever working
        // with null.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override  // java.lang.annotation.Annotation
    public final Class annotationType() {
        return EnvelopeJson.class;
    }

    @Override  // java.lang.annotation.Annotation
    public final boolean equals(@Nullable Object other) {
        if(!(other instanceof EnvelopeJson)) {
            return false;
        }
        return Intrinsics.areEqual(this.value(), ((EnvelopeJson)other).value());
    }

    @Override  // java.lang.annotation.Annotation
    public final int hashCode() {
        // XORs the value's hash with a fixed constant, so two instances with equal values always
        // get equal hashes.
        return this.value.hashCode() ^ 0x4F9C270F;
    }

    @Override
    public final String toString() {
        return "@at.norvatix.moshi.converter.envelope.EnvelopeJson(value=" + this.value + ")";
    }

    @Override  // at.norvatix.moshi.converter.envelope.EnvelopeJson
    public final String value() {
        return this.value;
    }
}
