package eu.syrelio.features.login.social.facebook;

import m4.q_2;

public final class FacebookRequestException extends Exception {

    private final q_2 error;

    public FacebookRequestException(q_2 error) {
        // The exception message is taken from the wrapped error, so error must not be null.
        super(error.c());
        this.error = error;
    }

    public final q_2 getError() {
        return error;
    }
}
