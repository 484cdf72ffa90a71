/*
 * Supplies only the backend's base URL; PreferenceStore extends it with the other settings.
 */
package app.prefs;

import android.net.Uri;

/**
 * Where the backend is reached: its base URL.
 */
public interface StorageLocation {
    Uri getBaseUrl();
}
