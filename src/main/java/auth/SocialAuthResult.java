package auth;

/**
 * Answer of the social login callback; the app only waits for it, so it reads nothing from it.
 */
public class SocialAuthResult {
}
