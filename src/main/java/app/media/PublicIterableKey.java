/*
 * Marker type joining Key, PublicKey and raw Iterable, adding no methods.
 */
package app.media;

import java.security.Key;
import java.security.PublicKey;

public interface PublicIterableKey extends Key, Iterable, PublicKey {
}
