/*
 * Read and write access to the server base URL, host and user name. In SharedPreferenceStore,
 * getHeadquarter returns the same stored value as getHost.
 */
package app.prefs;

import android.net.Uri;

/**
 * Server settings kept on the device: base URL, host (the headquarter sent with each request) and
 * user name.
 */
public interface PreferenceStore extends StorageLocation {
    void setBaseUrl(Uri baseUrl);

    String getHost();

    void setHost(String host);

    String getUserName();

    void setUserName(String userName);

    /**
     * The headquarter set on this device, or null to use the branding's.
     */
    String getHeadquarter();
}
