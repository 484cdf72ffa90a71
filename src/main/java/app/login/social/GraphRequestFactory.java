/*
 * Lets callers build any Graph request around a supplied JSON callback.
 */
package app.login.social;

import com.facebook.GraphRequest;

@FunctionalInterface
public interface GraphRequestFactory {

    GraphRequest createRequest(GraphRequest.GraphJSONObjectCallback callback);

}
