package app.stationselect;

import eu.syrelio.api.model.order.AddressType;

import io.a_2;

import app.kotlin.l_2;

/**
 * Origin and destination may be null or of any type; only a Station or an Address is used when
 * searching.
 */
public final class AddressQuery {
    @a_2
    private final Object destination;
    private final String query;
    @a_2
    private final Object origin;
    private final AddressType type;

    public AddressQuery(String query, AddressType type, @a_2 Object origin, @a_2 Object destination) {
        // Query and type must not be null. An empty query is allowed and means no text filter.
        l_2.f(query, "query");
        l_2.f(type, "type");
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

    @a_2
    public final Object getOrigin() {
        return this.origin;
    }

    @a_2
    public final Object getDestination() {
        return this.destination;
    }
}
