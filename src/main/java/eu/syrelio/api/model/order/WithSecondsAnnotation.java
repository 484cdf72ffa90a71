/*
 * Runtime instance of the WithSeconds qualifier, handed to Moshi to look up qualified adapters;
 * equals accepts any WithSeconds and hashCode is fixed at 0, so it matches the qualifier whenever
 * Moshi compares annotation sets.
 */
package eu.syrelio.api.model.order;

import eu.syrelio.api.adapter.WithSeconds;

import org.jetbrains.annotations.Nullable;

public final class WithSecondsAnnotation implements WithSeconds {

    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof WithSeconds;
    }

    @Override
    public final Class annotationType() {
        return WithSeconds.class;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@eu.syrelio.api.adapter.WithSeconds()";
    }
}
