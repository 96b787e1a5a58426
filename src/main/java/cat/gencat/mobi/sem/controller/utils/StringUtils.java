package cat.gencat.mobi.sem.controller.utils;

import java.text.Normalizer;

public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Removes accents and keeps only letters and digits: "+34" gives "34", "1234-5678 Z" gives
     * "12345678Z" and "Lleida" stays "Lleida". A null stays null.
     */
    public static String stripSpecialChars(String s) {
        if (s == null) {
            return null;
        }
        String withoutAccents = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return withoutAccents.replaceAll("[^A-Za-z0-9]", "");
    }
}
