/*
 * Build-wide flags and the ten supported language tags; the boolean flags are compile-time
 * constants, so callers inline their values when compiled.
 */
package app.res;

public final class Constants {

    public static final boolean TRACKING_ENABLED = true;

    public static final boolean LOGGING_ENABLED = false;

    public static final boolean CRASH_REPORTING_ENABLED = true;

    public static final String[] SUPPORTED_LANGUAGES = new String[]{"cs", "da", "de", "el", "en", "es", "fr",
            "nl",
            "nl-BE", "sl"};

}
