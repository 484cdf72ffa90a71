/*
 * Declares one operation that produces encrypted content bytes from a JWE header and four
 * Base64URL values, reporting failure as JOSEException.
 */
package app.media;

import com.cardinalcommerce.dependencies.internal.nimbusds.jose.util.Base64URL;
import com.cardinalcommerce.dependencies.internal.nimbusds.jose.JOSEException;
import com.cardinalcommerce.dependencies.internal.nimbusds.jose.JWEHeader;

public interface ContentEncryptor {
    byte[] encryptContent(final JWEHeader p0, final Base64URL p1, final Base64URL p2, final Base64URL p3, final Base64URL p4) throws JOSEException;
}
