/*
 * Reports which service kind this build targets, fixed once at construction.
 */
package app.res;

import kotlin.jvm.internal.Intrinsics;

public final class ServicesHelper {

    private final ServiceType service;

    public final ServiceType getService() {
        return this.service;
    }

    public final boolean isHms() {
        return this.service == ServiceType.HMS;
    }

    public ServicesHelper() {
        ServiceType selected;
        // Both sides are the literal "play", so this branch is taken and service is GOOGLE_PLAY;
        // an unmatched value would throw an IllegalStateException naming it.
        if (Intrinsics.areEqual("play", "play")) {
            selected = ServiceType.GOOGLE_PLAY;
        } else {
            if (Intrinsics.areEqual("play", "hms")) {
                selected = ServiceType.HMS;
            } else {
                throw new IllegalStateException(("Unknown flavor service \"" + "play" + '"').toString());
            }
        }

        this.service = selected;
    }
}
