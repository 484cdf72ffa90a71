package util;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    // True when the timestamp lies within the last maxAgeMillis milliseconds.
    public static final boolean isRecent(long timestampMillis, long maxAgeMillis) {
        // Strict comparison: a timestamp exactly maxAgeMillis old is not recent. Future timestamps
        // always count as recent.
        return timestampMillis > System.currentTimeMillis() - maxAgeMillis;
    }
}
