/*
 * Concrete error-reporting interceptor that adds the headers of a CommonParameterAppender, built
 * from the PreferenceStore, to every outgoing request. On responses it relies only on the base
 * class's error reporting.
 */
package app.network;

import android.net.Uri;

import app.prefs.PreferenceStore;

import eu.syrelio.features.maps.UserLocationProvider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/***
 * Error log interceptor that adds the common parameters to each request
 */
public class GenericErrorInterceptor extends ErrorReportingInterceptor {

    private final CommonParameterAppender headerInjector;

    public GenericErrorInterceptor(final UserLocationProvider locationProvider,
                                   final PreferenceStore preferenceStore,
                                   final com.squareup.moshi.Moshi moshi,
                                   final OkHttpClient httpClient,
                                   final javax.inject.Provider<Uri> baseUrl) {
        super(locationProvider, httpClient, moshi, baseUrl);
        // The appender is created once per interceptor here, not taken from the dependency graph.
        this.headerInjector = new CommonParameterAppender(preferenceStore);
    }

    @Override
    protected void applyBuilder(final Request.Builder newRequest) {
        this.headerInjector.addHeaders(newRequest);
    }

    /**
     * Failed responses are still reported by the base intercept before this runs.
     */
    @Override
    protected void handleResponse(final Response response) {
        // nothing to do
    }

}
