package app.components;

import kotlin.KotlinVersion;

public final class VersionProvider {

    /**
     * Returns null instead of failing when the version class cannot be loaded.
     */
    public static String getVersionName() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            // The version class may be missing at runtime.
            return null;
        }
    }
}
