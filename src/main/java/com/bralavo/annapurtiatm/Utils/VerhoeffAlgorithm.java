package com.bralavo.annapurtiatm.Utils;

/**
 * Verhoeff check digit, as used by Aadhaar numbers: the last digit makes the whole number check
 * out to 0.
 */
public class VerhoeffAlgorithm {

    // Multiplication table of the dihedral group D5
    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}
    };

    // Permutation table, applied once per position
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}
    };

    /**
     * True when the number, check digit included, passes the Verhoeff check. Empty input or any
     * character that is not a digit fails.
     */
    public static boolean validateVerhoeff(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        int check = 0;
        // Digits are taken from the right, the check digit being position 0.
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(number.length() - 1 - i);
            // A non-digit anywhere rejects the whole number; it is not skipped.
            if (ch < '0' || ch > '9') {
                return false;
            }
            // P has 8 rows and repeats every 8 positions, hence i % 8. D combines the running
            // value with the permuted digit. For "0", check = D[0][P[0][0]] = D[0][0] = 0, so the
            // single digit 0 passes.
            check = D[check][P[i % 8][ch - '0']];
        }
        // Only a final value of 0 means the check digit matches.
        return check == 0;
    }
}
