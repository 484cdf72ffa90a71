/*
 * Top-level body of a geocoding reply: a list of results and a status string, both required and
 * read from the keys results and status.
 */
package eu.syrelio.maps.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GoogleGeoCodeResponse {

    private final List<GoogleGeoCodeResult> results;

    private final String status;

    /**
     * Neither argument may be null, but an empty results list is accepted.
     */
    public GoogleGeoCodeResponse(@Json(name = "results") List<GoogleGeoCodeResult> results,
                                 @Json(name = "status") String status) {

        Intrinsics.checkNotNullParameter(results, "results");
        Intrinsics.checkNotNullParameter(status, "status");

        this.results = results;
        this.status = status;
    }

    public final List<GoogleGeoCodeResult> getResults() {
        return results;
    }

    public final String getStatus() {
        return status;
    }
}
