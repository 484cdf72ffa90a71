/*
 * IllegalStateException subtype that carries only a message, with no cause.
 */
package eu.syrelio.common;

public final class InvalidBrandingException extends IllegalStateException {
    public InvalidBrandingException(String message) {
        super(message);
    }
}
