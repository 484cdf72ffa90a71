package app.login.social;

import eu.syrelio.features.login.social.facebook.FacebookRequestException;

import io.reactivex.SingleEmitter;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookRequestError;

import org.json.JSONObject;

/**
 * Turns a single graph response into exactly one success or error on the emitter.
 */
final class ProfileRequestCallback implements GraphRequest.d_2 {

    private final SingleEmitter<JSONObject> emitter;

    public ProfileRequestCallback(SingleEmitter<JSONObject> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(JSONObject jsonObject, GraphResponse response) {
        // Once the subscriber has disposed, the response is dropped instead of being emitted to
        // nobody.
        if (this.emitter.e()) {
            return;
        }
        if (response == null) {
            this.emitter.c(new IllegalStateException("Response is null"));
        } else {
            // A request error wins over any JSON that came with the response.
            FacebookRequestError error = response.b();
            if (error != null) {
                this.emitter.c(new FacebookRequestException(error));
            } else if (jsonObject == null) {
                this.emitter.c(new IllegalStateException("JSON object is null"));
            } else {
                this.emitter.b(jsonObject);
            }
        }
    }
}
