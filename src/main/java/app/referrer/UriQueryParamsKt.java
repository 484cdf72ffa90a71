/*
 * Copies a URI's query parameters into a map keyed by parameter name, in the order the names come
 * back from the URI.
 */
package app.referrer;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UriQueryParamsKt {
    public static final Map<String, String> getQueryParameters(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "getQueryParameterNames(...)");
        Map<String, String> linkedHashMap = new LinkedHashMap<>(queryParameterNames.size());
        for (String str : queryParameterNames) {
            // getQueryParameter returns the first value for a name, so a repeated key keeps only
            // that first value. A null here throws IllegalStateException instead of storing null.
            String queryParameter = uri.getQueryParameter(str);
            if (queryParameter == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            Intrinsics.checkNotNullExpressionValue(queryParameter, "checkNotNull(...)");
            linkedHashMap.put(str, queryParameter);
        }
        return linkedHashMap;
    }
}
