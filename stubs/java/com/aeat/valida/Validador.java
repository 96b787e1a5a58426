/*
 * Stand-in for the Spanish tax agency's identity-number validator: checks the control letter of a
 * NIF (DNI: 8 digits and a letter) or NIE (X, Y or Z, 7 digits and a letter). The letter is the
 * number modulo 23 looked up in CONTROL_LETTERS; a NIE counts its X, Y or Z as a leading 0, 1 or 2.
 */
package com.aeat.valida;

public class Validador {

    /** Result of checkNif for an invalid number. */
    public static final int INVALID = 0;
    /** Result of checkNif for a valid DNI-based NIF. */
    public static final int NIF_VALID = 1;
    /** Result of checkNif for a valid NIE. */
    public static final int NIE_VALID = 2;

    private static final String CONTROL_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";

    /** Upper-case input without spaces or separators. */
    public int checkNif(String nif) {
        if (nif == null) {
            return INVALID;
        }
        if (nif.matches("[0-9]{8}[A-Z]")) {
            return controlLetterMatches(nif.substring(0, 8), nif.charAt(8)) ? NIF_VALID : INVALID;
        }
        if (nif.matches("[XYZ][0-9]{7}[A-Z]")) {
            String number = "XYZ".indexOf(nif.charAt(0)) + nif.substring(1, 8);
            return controlLetterMatches(number, nif.charAt(8)) ? NIE_VALID : INVALID;
        }
        return INVALID;
    }

    private static boolean controlLetterMatches(String digits, char letter) {
        return CONTROL_LETTERS.charAt(Integer.parseInt(digits) % 23) == letter;
    }
}
