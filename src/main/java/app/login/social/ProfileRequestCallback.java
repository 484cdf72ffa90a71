/*
 * Turns one Graph JSON response into a success or an error on a Single emitter, unless the
 * subscriber has already disposed.
 */
package app.login.social;

import eu.syrelio.features.login.social.facebook.FacebookRequestException;

import io.reactivex.SingleEmitter;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookRequestError;

import org.json.JSONObject;

final class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {

    private final SingleEmitter<JSONObject> emitter;

    public ProfileRequestCallback(SingleEmitter<JSONObject> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        // After disposal the result is dropped, since no subscriber is waiting.
        if (this.emitter.isDisposed()) {
            return;
        }
        if (response == null) {
            this.emitter.onError(new IllegalStateException("Response is null"));
        } else {
            // Checks run in order: missing response, then Graph error, then missing JSON. A Graph
            // error is wrapped in FacebookRequestException so the presenter can read its message.
            FacebookRequestError error = response.getError();
            if (error != null) {
                this.emitter.onError(new FacebookRequestException(error));
            } else if (jsonObject == null) {
                this.emitter.onError(new IllegalStateException("JSON object is null"));
            } else {
                this.emitter.onSuccess(jsonObject);
            }
        }
    }
}
