/*
 * Records where an app link came from and logs it. Each opened link stores its source and link URI
 * as the origin in the injected holder, then sends the source and the optional deep-link URI to
 * analytics.
 */
package app.referrer;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import org.jetbrains.annotations.Nullable;

import origin.OriginHolder;

public final class AppLinkHandler implements AppLinkListener {
    private final OriginHolder attributionManager;

    public AppLinkHandler(OriginHolder appLinkAttributionManager) {
        Intrinsics.checkNotNullParameter(appLinkAttributionManager, "appLinkAttributionManager");
        this.attributionManager = appLinkAttributionManager;
    }

    @Override
    public void onAppLinkOpened(final @Nullable String source, final Uri uri, final @Nullable Uri deepLinkUri){
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Origin is stored before analytics is logged, and the source is passed through unchanged,
        // null included.
        this.attributionManager.setOrigin(source, uri);
        Analytics.INSTANCE.logDeepLink(source, deepLinkUri);
    }
}
