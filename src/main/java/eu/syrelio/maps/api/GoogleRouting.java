/*
 * Holds a routing response as a status string and a list of `GoogleRoute`, both checked non-null
 * when constructed; the `@JsonClass` marker lets Moshi use `GoogleRoutingJsonAdapter` for it.
 */
package eu.syrelio.maps.api;

import java.util.List;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GoogleRouting {

    private final String status;

    private final List<GoogleRoute> routes;

    public GoogleRouting(String status, List<GoogleRoute> routes) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(routes, "routes");

        this.status = status;
        this.routes = routes;
    }

    public final String getStatus() {
        return status;
    }

    public final List<GoogleRoute> getRoutes() {
        return routes;
    }
}
