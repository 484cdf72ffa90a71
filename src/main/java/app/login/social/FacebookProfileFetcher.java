package app.login.social;

import io.reactivex.Single;

import m4.c0_2;

import org.json.JSONObject;

public final class FacebookProfileFetcher {

    public static final FacebookProfileFetcher INSTANCE = new FacebookProfileFetcher();

    private FacebookProfileFetcher() {
    }

    /**
     * The request is built and started only once the Single is subscribed, and again on every
     * subscription.
     */
    public final Single<JSONObject> fetchProfile(GraphRequestFactory graphRequestFactory) {
        Single<JSONObject> single = Single.l(emitter -> {
            c0_2 request = graphRequestFactory.createRequest(new ProfileRequestCallback(emitter));
            request.l();
        });
        return single;
    }
}
