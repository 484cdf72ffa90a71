/*
 * Immutable record of an origin's source text and optional Uri, stamped with the wall-clock time
 * it was built.
 */
package origin;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Where the app was opened from (the source of a deep link) and when.
 */
public final class OriginInfo {

    private final String source;

    private final Uri data;

    private final long timestamp;

    public OriginInfo(String source, Uri data) {
        // A null source throws at once; data may be null.
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.data = data;
        // Set here, not passed in, so it reflects creation time and moves with the device clock.
        this.timestamp = System.currentTimeMillis();
    }

    public final String value() {
        return this.source;
    }

    /**
     * When the origin was recorded, in milliseconds since the epoch.
     */
    public final long timestamp() {
        return this.timestamp;
    }
}
