/*
 * Checked exception that wraps a Facebook SDK FacebookRequestError and uses its error message as
 * the exception message; the error must not be null because the constructor reads it.
 */
package eu.syrelio.features.login.social.facebook;

import com.facebook.FacebookRequestError;

public final class FacebookRequestException extends Exception {

    private final FacebookRequestError error;

    public FacebookRequestException(FacebookRequestError error) {
        super(error.getErrorMessage());
        this.error = error;
    }

    public final FacebookRequestError getError() {
        return error;
    }
}
