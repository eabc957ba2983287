/*
 * parseDate tries a fixed list of SimpleDateFormat patterns in order and returns epoch
 * milliseconds, with 0 meaning no pattern matched. Its aliases and both formatters go through it.
 * The formatters treat 0 as unparsed and return the input text unchanged. formatDuration is
 * separate: it reads an ISO 8601 duration with a regex and prints it as clock-style text.
 */
package ads;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates and durations of feeds and APIs.
 */
public final class TimeUtils {
    /**
     * The first pattern that parses wins. DateFormat.parse reads only a prefix of the text, so the
     * zone-less pattern must come last: placed earlier, it would read "2020-01-01T10:00:00+02:00"
     * as UTC and drop the offset. For the same reason, the bare "yyyy-MM-dd" pattern ends
     * FEED_FORMATS.
     */
    private static final String[] ISO_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss",
    };
    private static final String[] FEED_FORMATS = {
            "EEE, dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm:ss zzz", "dd MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
    };
    /**
     * Every group is optional and T is optional too, so a bare "P" matches with all groups empty
     * and gives "0:00". Weeks, years and fractional seconds do not match and give "".
     */
    private static final Pattern ISO_DURATION = Pattern.compile(
            "P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    private TimeUtils() {
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The date's time in milliseconds, or 0 when it does not parse. ISO 8601 dates (as the
     * YouTube API gives them) are read as UTC when they carry no zone; other dates are tried
     * in the RSS and plain formats as well.
     */
    public static long parseDate(String date, boolean iso) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String s = date.trim();
        for (String pattern : iso ? ISO_FORMATS : FEED_FORMATS) {
            // A fresh instance per attempt means no formatter is shared between threads. Locale.US
            // lets English day and month names parse on any device locale.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // UTC applies only when the text carries no zone of its own; a zone parsed through Z,
            // zzz or XXX takes precedence.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Non-lenient, so an out-of-range field such as month 13 fails and falls through to
            // the next pattern instead of rolling over into the next year.
            format.setLenient(false);
            try {
                return format.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    public static long parseDateMillis(String date, boolean iso) {
        return parseDate(date, iso);
    }

    public static long toMillis(String date, boolean iso) {
        return parseDate(date, iso);
    }

    /** A date in the device's medium style, or the text as given when it does not parse. */
    public static String formatDate(String date) {
        long millis = parseDate(date, false);
        if (millis == 0) {
            return date;
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    /** "3 hours ago" and the like, or the text as given when it does not parse. */
    public static String formatRelative(String date) {
        long millis = parseDate(date, false);
        if (millis == 0) {
            return date;
        }
        // Second resolution against the current clock; FORMAT_ABBREV_ALL abbreviates the unit
        // words.
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString();
    }

    /** An ISO 8601 duration ("PT1H2M3S") as "1:02:03"; "" when it does not parse. */
    public static String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        Matcher m = ISO_DURATION.matcher(duration.trim());
        if (!m.matches()) {
            return "";
        }
        // Days fold into hours: "P1DT2H3M4S" gives 1*24+2 = 26 hours, printed as "26:03:04".
        long hours = num(m.group(1)) * 24 + num(m.group(2));
        long minutes = num(m.group(3));
        long seconds = num(m.group(4));
        // With no hours the minutes are not padded, so "PT4M5S" gives "4:05".
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    private static long num(String s) {
        // A missing group counts as 0. A digit run too long for a long throws
        // NumberFormatException out of formatDuration.
        return s == null ? 0 : Long.parseLong(s);
    }
}
