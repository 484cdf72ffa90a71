/*
 * Error-reporting interceptor that, before each request, sets the Crashlytics user id and has
 * ApiRequestParams add its request headers. After each response, it stores a non-empty MBAPPTOKEN
 * header in the TokenStore. The base class calls handleResponse for non-2xx responses too, so
 * their tokens are captured as well, but nothing is stored when the call throws.
 */
package app.network;

import android.net.Uri;
import android.text.TextUtils;

import app.prefs.TokenStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.features.maps.UserLocationProvider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/***
 * Error log interceptor that adds the API request headers and stores the token sent back in the response
 */
public class TokenCapturingInterceptor extends ErrorReportingInterceptor {

    private final TokenStore tokenStore;
    private final ApiRequestParams authHeaderInjector;

    private String userId;

    public TokenCapturingInterceptor(final UserLocationProvider locationProvider,
                                     final String userId,
                                     final ApiRequestParams authHeaderInjector,
                                     final TokenStore tokenStore,
                                     final com.squareup.moshi.Moshi moshi,
                                     final OkHttpClient httpClient,
                                     final javax.inject.Provider<Uri> baseUrl) {
        super(locationProvider, httpClient, moshi, baseUrl);
        this.userId = userId;
        this.tokenStore = tokenStore;
        this.authHeaderInjector = authHeaderInjector;
    }

    @Override
    protected void applyBuilder(final Request.Builder builder) {
        // Set again on every request, so Crashlytics reports carry the user id this interceptor
        // was built with.
        FirebaseCrashlytics.getInstance().setUserId(userId);
        this.authHeaderInjector.addRequestHeaders(builder, true);
    }

    @Override
    protected void handleResponse(final Response response) {
        final String token = response.header("MBAPPTOKEN");
        // isEmpty is true for both null and "", so a missing or empty header keeps the previously
        // stored token.
        if (!TextUtils.isEmpty(token)) {
            this.tokenStore.setToken(token);
        }
    }
}
