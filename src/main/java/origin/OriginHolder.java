/*
 * Keeps at most one OriginInfo, built from a source string and a Uri. getOrigin reads it without
 * clearing it, while takeOrigin returns it and resets it to null, so it can be taken only once.
 */
package origin;

import android.net.Uri;

import app.analytics.AnalyticsManager;

import org.jetbrains.annotations.Nullable;

public final class OriginHolder {

    private @Nullable OriginInfo origin;

    public final @Nullable OriginInfo getOrigin() {
        return this.origin;
    }

    public final @Nullable OriginInfo takeOrigin() {
        OriginInfo originInfo = this.origin;
        this.origin = null;
        return originInfo;
    }

    public final void setOrigin(@Nullable String source, Uri data) {
        OriginInfo originInfo = null;
        if (source != null) {
            originInfo = new OriginInfo(source, data);
        }
        this.origin = originInfo;
        // A null source clears the holder but leaves the earlier analytics property as it was.
        if (source != null) {
            AnalyticsManager.get().setStringProperty("UserOrigin", source);
        }
    }
}
