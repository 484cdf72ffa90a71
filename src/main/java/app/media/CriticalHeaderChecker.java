/*
 * Decides whether every critical parameter named in a JWS header is understood, accepting any
 * header whose critical set is null.
 */
package app.media;

import java.util.Collections;
import java.util.Set;

public final class CriticalHeaderChecker {
    /**
     * Starts empty, so by default only "b64" passes; the field is public and non-final, so the
     * accepted set can be replaced.
     */
    public Set<String> supportedCriticalParams = Collections.emptySet();

    // "b64" is always accepted; any other critical parameter must be listed as supported.
    public final boolean isCriticalSupported(final JwsHeader jwsHeader) {
        final Set<String> criticalParams = jwsHeader.criticalParams;
        if (criticalParams == null) {
            return true;
        }
        for (final String s : criticalParams) {
            if (!Collections.singleton("b64").contains(s) && !Collections.unmodifiableSet(this.supportedCriticalParams).contains(s)) {
                return false;
            }
        }
        return true;
    }
}
