/*
 * Looks up the headquarter string of the active branding through the BrandingRepository singleton
 * and takes a URI only so it can be attached to error logs. If the repository cannot be obtained,
 * it logs the failure and returns null. If the branding has no headquarter, it throws
 * IllegalStateException.
 */
package app.network;

import android.net.Uri;

import eu.syrelio.common.brandingconfig.BrandingData;
import app.adjust.BrandingRepository;

// Returns the headquarter of the current branding; the url is only used for error reporting
public final class BrandingHeadquartersKt {
    public static final String headquarterOf(final Uri url) {

        return lookupHeadquarter(url);
    }

    private static final String lookupHeadquarter(final Uri url) {
        final BrandingRepository brandingRepository;
        try {
            brandingRepository = BrandingRepository.Companion.getInstance();
        } catch (final java.lang.IllegalArgumentException iae) {
            // The failure goes to both Timber and Crashlytics, and the URL is logged as a
            // breadcrumb before the exception is recorded.
            timber.log.Timber.e(iae, "URL: \"%s\"", url);
            com.google.firebase.ktx.Firebase reporterScope = com.google.firebase.ktx.Firebase.INSTANCE;
            com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt.getCrashlytics(reporterScope).log("URL: \"" + url + "\"");;
            com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt.getCrashlytics(reporterScope).recordException(iae);;
            return null;
        }
        BrandingData brandingData = brandingRepository.getCurrentBranding();
        final String headquarter = brandingData.getHeadquarter();
        if (headquarter == null) {
            throw new IllegalStateException("BrandingData.headquarter is null");
        }
        return headquarter;
    }
}
