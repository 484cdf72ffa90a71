/*
 * Singleton that treats wall-clock times as Europe/Vienna time: now returns the current local
 * date-time there, and toUtcInstant reads a LocalDateTime in that zone and returns the matching
 * instant.
 */
package app.orderdialog;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import kotlin.jvm.internal.Intrinsics;

public final class ServerTimeConverter {
    public static final ServerTimeConverter INSTANCE = new ServerTimeConverter();
    private static final ZoneId VIENNA_ZONE;

    private ServerTimeConverter() {
    }

    static {
        ZoneId of = ZoneId.of("Europe/Vienna");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        VIENNA_ZONE = of;
    }

    public final LocalDateTime now() {
        LocalDateTime now = LocalDateTime.now(VIENNA_ZONE);
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        return now;
    }

    /**
     * In winter Vienna is UTC+1, so 10:00 local becomes 09:00 UTC; in summer (UTC+2) it becomes
     * 08:00. atZone moves a time inside a daylight-saving gap forward by the gap length and uses
     * the earlier offset for an overlap.
     */
    public final Instant toUtcInstant(LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
        Instant instant = localDateTime.atZone(VIENNA_ZONE).withZoneSameInstant(ZoneOffset.UTC).toInstant();
        Intrinsics.checkNotNullExpressionValue(instant, "toInstant(...)");
        return instant;
    }
}
