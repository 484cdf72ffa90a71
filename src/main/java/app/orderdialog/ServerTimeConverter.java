package app.orderdialog;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneId;
import j$.time.ZoneOffset;

import app.kotlin.Intrinsics;

/**
 * All conversions use Europe/Vienna, whatever the device's zone.
 */
public final class ServerTimeConverter {
    public static final ServerTimeConverter INSTANCE = new ServerTimeConverter();
    private static final ZoneId VIENNA_ZONE;

    private ServerTimeConverter() {
    }

    static {
        ZoneId of = ZoneId.of("Europe/Vienna");
        Intrinsics.e(of, "of(...)");
        VIENNA_ZONE = of;
    }

    public final LocalDateTime now() {
        LocalDateTime now = LocalDateTime.now(VIENNA_ZONE);
        Intrinsics.e(now, "now(...)");
        return now;
    }

    /**
     * 12:00 in winter (UTC+1) gives 11:00Z, and in summer (UTC+2) gives 10:00Z. Times in the
     * spring gap shift forward. Overlapping autumn times take the earlier offset.
     */
    public final Instant toUtcInstant(LocalDateTime localDateTime) {
        Intrinsics.f(localDateTime, "localDateTime");
        Instant instant = localDateTime.atZone(VIENNA_ZONE).withZoneSameInstant(ZoneOffset.UTC).toInstant();
        Intrinsics.e(instant, "toInstant(...)");
        return instant;
    }
}
