package app.media;

import codec.Base64UrlValue;
import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;
import jwk.JwkKey;

public interface ContentEncryptor {
    /**
     * Takes a key and four Base64URL values. Failures surface as JOSEException.
     */
    byte[] encryptContent(final JwkKey p0, final Base64UrlValue p1, final Base64UrlValue p2, final Base64UrlValue p3, final Base64UrlValue p4) throws JOSEException;
}
