/*
 * Immutable inputs for one station search: the search text, the address type, and an optional
 * origin and destination. SearchStations resolves the origin and destination through
 * AddressConverter when the search runs.
 */
package app.stationselect;

import eu.syrelio.api.model.order.AddressType;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AddressQuery {
    @Nullable
    private final Object destination;
    private final String query;
    @Nullable
    private final Object origin;
    private final AddressType type;

    public AddressQuery(String query, AddressType type, @Nullable Object origin, @Nullable Object destination) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(type, "type");
        this.query = query;
        this.type = type;
        this.origin = origin;
        this.destination = destination;
    }

    public final String getQuery() {
        return this.query;
    }

    public final AddressType getType() {
        return this.type;
    }

    @Nullable
    public final Object getOrigin() {
        return this.origin;
    }

    @Nullable
    public final Object getDestination() {
        return this.destination;
    }
}
