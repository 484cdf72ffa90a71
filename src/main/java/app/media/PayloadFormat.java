/*
 * Two constants; as an enum they compare by identity, JSON first.
 */
package app.media;

/** How a request body is sent: plain JSON or a JOSE-wrapped payload. */
public enum PayloadFormat {
    JSON, JOSE
}
