package eu.syrelio.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: the server form of date and time fields, and the localized texts shown to the user.
 */
public final class DateFormatter {
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_TIME = "HH:mm";

    private DateFormatter() {
    }

    /**
     * Server text of a date field (isDate) or a time field.
     */
    public static String format(Date date, boolean isDate) {
        return new SimpleDateFormat(isDate ? SERVER_DATE : SERVER_TIME, Locale.US).format(date);
    }

    public static Date parseDate(String text) {
        return parse(text, SERVER_DATE);
    }

    public static Date parseTime(String text) {
        return parse(text, SERVER_TIME);
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + pattern + " value: " + text, e);
        }
    }

    public static String format(LocalDateTime dateTime) {
        return formatDateTime(dateTime);
    }

    public static String formatDate(LocalDateTime dateTime) {
        return dateTime == null ? "" : dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
    }

    public static String formatTime(LocalDateTime dateTime) {
        return dateTime == null ? "" : dateTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
    }

    public static String formatDateTime(LocalDateTime dateTime) {
        return dateTime == null ? "" : dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT));
    }

    /**
     * Weekday and date, e.g. for a screen title.
     */
    public static String formatTitle(LocalDateTime dateTime) {
        return dateTime == null ? "" : dateTime.format(DateTimeFormatter.ofPattern("EEEE, ").withLocale(Locale.getDefault()))
                + formatDate(dateTime);
    }

    public static String textifiedWeekdayDayMonth(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEEE, d MMMM").withLocale(Locale.getDefault()));
    }
}
