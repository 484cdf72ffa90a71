/*
 * Signals an empty cache fallback, wrapping the NoContentException that caused it.
 */
package eu.syrelio.common;

import eu.syrelio.di.app.NoContentException;

public final class EmptyCacheException extends RuntimeException {
    public EmptyCacheException(NoContentException cause) {
        super("Cache is empty", cause);
    }
}
