/*
 * Maps Date to epoch milliseconds and back for Room, passing null through; e.g. 0L reads as the
 * start of the epoch.
 */
package converter;

import java.util.Date;

/**
 * Room type converter: dates are stored as milliseconds since the epoch, null as NULL.
 */
public final class DateConverter {

    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
