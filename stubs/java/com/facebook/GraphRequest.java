// Stand-in for the Facebook SDK's GraphRequest: there is no Graph API here; a request without a signed-in
// token answers with an error on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Stored but never read here; the Facebook SDK sends these parameters, such as the fields
     * wanted, with the request.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        String message = accessToken == null ? "Not signed in to Facebook" : "The Graph API can't be reached";
        GraphResponse response = new GraphResponse(null, new FacebookRequestError(message));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, response));
    }
}
