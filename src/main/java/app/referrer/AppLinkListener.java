/*
 * Callback for an opened app link, with an optional source and deep-link URI.
 */
package app.referrer;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public interface AppLinkListener {
    void onAppLinkOpened(@Nullable String source, Uri uri, @Nullable Uri deepLinkUri);
}
