/*
 * Mutable holder of session settings, collaborators and request strings, shared process-wide
 * through the static current reference.
 */
package app.media;

public final class ClientState {
    public static ClientState current;
    public SessionSettings config;
    public payload.PayloadEncoder keyStore;
    public SecretStore tokenSource;
    public TokenSource sessionStore;
    public String clientId;
    public String redirectUri;
    public String scope;
    /**
     * Starts empty rather than null.
     */
    public String nonce = "";
}
