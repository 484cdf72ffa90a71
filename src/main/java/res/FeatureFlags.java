/*
 * A single switch, true unless some code assigns the public static field.
 */
package res;

public final class FeatureFlags {
    public static boolean paymentSettingsEnabled = true;
}
