/*
 * Formats dates to fixed patterns and parses server dates using formatter instances shared across
 * all calls. Parsing tries three patterns in turn: "yyyy-MM-dd HH:mm:ss:SSS", then the
 * Date.toString style with a zone, then that style with the zone token removed. The two parsing
 * methods differ only in what they return when every attempt fails.
 */
package cat.gencat.mobi.sem.controller.utils;

import cat.gencat.mobi.sem.model.ApplicationLanguage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String TAG = "DateUtils";
    private static final Locale LOCALE = new Locale("ES_es");
    /*
        08:30:35
     */
    private static SimpleDateFormat timeFmt = new SimpleDateFormat("HH:mm:ss", LOCALE);
    /*
        Tue Apr 10 15:53:07 SGT 2012
    */
    private static SimpleDateFormat fallbackParser = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
    private static SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", LOCALE);
    private static SimpleDateFormat sitremFmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", LOCALE);
    private static SimpleDateFormat onlyDateFormat = new SimpleDateFormat("dd/MM/yyyy", LOCALE);
    private static DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);

    /**
     * Formatea un objeto Date en un String con el siguiente formato:
     *
     * @param date
     * @return "HH:mm:ss"
     */
    public static String formatTime(Date date) {
        return timeFmt.format(date);
    }

    /**
     * Formatea un objeto long representado en milisegundos en un String con el siguiente formato:
     *
     * @param millis
     * @return "HH:mm:ss"
     */
    public static String formatTime(long millis) {
        return formatTime(new Date(millis));
    }

    public static String formatSITREMDate(Date date) {
        return sitremFmt.format(date);
    }


    /**
     * monthOfYear is zero-based, as in Calendar, hence the +1: day 5 with month 0 gives "05/01/"
     * followed by the four-digit year.
     */
    public static String formatDate(int year, int monthOfYear, int dayOfMonth) {
        return String.format(LOCALE, "%02d/%02d/%04d", dayOfMonth, (monthOfYear + 1), year);
    }

    public static String formatOnlyDate(long millis, ApplicationLanguage language) {
        // The output is always dd/MM/yyyy from the shared formatter, whatever language is passed.
        return onlyDateFormat.format(new Date(millis));

    }

    public static String formatLocationTime(long millis, ApplicationLanguage language) {
        // The pattern and locale both come from the language. Only CA gets a trailing "h".
        SimpleDateFormat dateFormat = new SimpleDateFormat(language.getFormat(), language.getLocale());
        if (language==ApplicationLanguage.CA){
            return dateFormat.format(new Date(millis))+"h";
        }
        return dateFormat.format(new Date(millis));
    }

    public static boolean isFutureDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar today = Calendar.getInstance();
        Calendar selectedDay = (Calendar) today.clone();
        // Only the year, month (zero-based) and day change; the current time of day is kept.
        // Selecting today therefore returns false, and only a later day returns true.
        selectedDay.set(year, monthOfYear, dayOfMonth);
        return today.before(selectedDay);
    }

    /**
     * Formats a GECO+ date as dd/MM/yyyy, trying several input formats.
     * Returns the input unchanged if none of them matches.
     */
    public static String formatGECOResponseDate(String date, ApplicationLanguage language) {
        // The third attempt splits on spaces and drops the fifth token (the zone): [day, month,
        // dd, time, zone, year] is rejoined without the zone. Input with fewer than six tokens
        // throws ArrayIndexOutOfBoundsException, which is caught. Because date is reassigned
        // before the last parse, the string returned after that parse fails is the zone-stripped
        // one.
        try {
            LogUtil.d(TAG, "Formatting GECO+ date: [" + date + "] format " + dateParser.toPattern());
            return formatOnlyDate(dateParser.parse(date).getTime(), language);
        } catch (ParseException e) {
            try {
                LogUtil.d(TAG, "Fallback formatting GECO+ date: [" + date + "] format " + fallbackParser.toPattern());
                return formatOnlyDate(fallbackParser.parse(date).getTime(), language);
            } catch (ParseException e1) {
                try {
                    // Drop the time zone token and retry
                    String[] args = date.split(" ");
                    date = args[0] + " " + args[1] + " " + args[2] + " " + args[3] + " " + args[5];
                    return formatOnlyDate(dateFormat.parse(date).getTime(), language);
                } catch (ParseException | ArrayIndexOutOfBoundsException e2) {
                    LogUtil.e(TAG, "Error unparseable date " + date);
                }
            }
            return date;
        }
    }

    /**
     * Parses a date trying several input formats. Returns the current date if none of them matches.
     */
    public static Date getDateFromString(String date){
        // The current time is taken before any parsing and is returned when every pattern fails.
        // The same zone-dropping retry as in formatGECOResponseDate is used.
        Date d = new Date();
        try {
            return dateParser.parse(date);
        } catch (ParseException e) {
            LogUtil.e(TAG, "Error unparseable date " + date);
            try {
                return d = fallbackParser.parse(date);
            } catch (ParseException e1) {
                LogUtil.e(TAG, "Error unparseable date " + date);
                try {
                    String[] args = date.split(" ");
                    date = args[0] + " " + args[1] + " " + args[2] + " " + args[3] + " " + args[5];
                    return d = dateFormat.parse(date);
                } catch (ParseException | ArrayIndexOutOfBoundsException e2) {
                    LogUtil.e(TAG, "Error unparseable date " + date);
                }
            }
            return d;
        }
    }

    public static String formatYoutubeDate(String date, ApplicationLanguage language) {
        // ISO pattern without a zone, using the default locale. Output is dd/MM/yyyy, or null when
        // parsing fails.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            return formatOnlyDate(isoFormat.parse(date).getTime(), language);
        } catch (ParseException e) {
            // Do Nothing
        }
        return null;
    }
}
