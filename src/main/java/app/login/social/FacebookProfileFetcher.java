/*
 * Wraps an asynchronous Graph request in a Single. Each subscription asks the factory for a
 * request built around a callback that feeds the Single's emitter, then runs the request with
 * executeAsync.
 */
package app.login.social;

import io.reactivex.Single;

import com.facebook.GraphRequest;

import org.json.JSONObject;

public final class FacebookProfileFetcher {

    public static final FacebookProfileFetcher INSTANCE = new FacebookProfileFetcher();

    private FacebookProfileFetcher() {
    }

    public final Single<JSONObject> fetchProfile(GraphRequestFactory graphRequestFactory) {
        return Single.create(emitter -> {
            GraphRequest request = graphRequestFactory.createRequest(new ProfileRequestCallback(emitter));
            request.executeAsync();
        });
    }
}
