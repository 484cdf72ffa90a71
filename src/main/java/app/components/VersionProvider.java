package app.components;

import lang.LanguageVersion;

public final class VersionProvider {

    /**
     * Returns null instead of failing when the version class cannot be loaded.
     */
    public static String getVersionName() {
        try {
            return LanguageVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            // The version class may be missing at runtime.
            return null;
        }
    }
}
