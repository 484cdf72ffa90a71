/*
 * Immutable pair of device identifiers that Moshi writes under the keys "imei" and
 * "installation_id"; either may be null.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class DeviceInfo {
    /**
     * A shared instance with both identifiers null.
     */
    public static final DeviceInfo DEFAULT = new DeviceInfo(null, null);

    @Json(name = "imei") private final String deviceID;
    @Json(name = "installation_id") private final String installationID;

    public DeviceInfo(String deviceID, String installationID) {
        this.deviceID = deviceID;
        this.installationID = installationID;
    }

}
