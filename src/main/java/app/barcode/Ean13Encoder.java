/*
 * Turns a 12- or 13-digit string into the 95 module flags of an EAN-13 symbol. encode only checks
 * the format and hands off to the base writer. encodeBits validates or appends the check digit. It
 * then lays out the start guard, six left digits whose L or G code the first digit picks, the
 * middle guard, six right digits and the end guard, each through expandRuns.
 */
package app.barcode;

import codec.BarcodeType;
import codec.EncodeException;

import java.util.EnumMap;

import matrix.BitGrid;

/**
 * Renders an EAN-13 code: 12 digits plus a check digit (added when only 12 are given), 95 modules.
 */
public final class Ean13Encoder extends EanBaseWriter {
    /** Widths of the L-code bars and spaces of each digit (space, bar, space, bar). */
    private static final int[][] DIGIT_WIDTHS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
    /** Which of the six left digits use the G code (bit set), chosen by the first digit. */
    private static final int[] FIRST_DIGIT_PARITY = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    @Override
    public BitGrid encode(String contents, BarcodeType format, EnumMap hints) throws EncodeException {
        // Any other BarcodeType is refused here, before the base class is called.
        if (format != BarcodeType.EAN_13) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        }
        return super.encode(contents, format, hints);
    }

    @Override
    public boolean[] encodeBits(String contents) {
        // A 12-digit input gets its check digit appended as one decimal character. A 13-digit
        // input must already end in the digit checkDigit computes, so 1234567890128 passes and
        // 1234567890127 throws. Non-digits in the first twelve make checkDigit throw, and a
        // non-digit thirteenth character can never equal its result.
        if (contents.length() == 12) {
            contents += checkDigit(contents);
        } else if (contents.length() != 13 || checkDigit(contents.substring(0, 12)) != contents.charAt(12) - '0') {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits with a valid check digit");
        }
        // 95 modules is 3 for the start guard, 7 for each of the twelve digits (every row of
        // DIGIT_WIDTHS sums to 7), 5 for the middle guard and 3 for the end guard.
        boolean[] result = new boolean[95];
        // pos adds up the values expandRuns returns. The last argument is the colour of the first
        // run: false for the left digits and middle guard, matching the space-first order of
        // DIGIT_WIDTHS.
        int pos = expandRuns(result, 0, new int[] {1, 1, 1}, true);
        // The first digit gets no bars of its own; it only chooses the parity pattern of the next
        // six.
        int parity = FIRST_DIGIT_PARITY[contents.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            int[] widths = DIGIT_WIDTHS[contents.charAt(i) - '0'];
            // Digit i reads bit 6 - i, so the second digit reads bit 5 and the seventh reads bit
            // 0. For first digit 1, 0x0B = 001011 gives L, L, G, L, G, G.
            if ((parity >> (6 - i) & 1) == 1) {
                // The G code is the L widths in reverse order.
                widths = new int[] {widths[3], widths[2], widths[1], widths[0]};
            }
            pos += expandRuns(result, pos, widths, false);
        }
        pos += expandRuns(result, pos, new int[] {1, 1, 1, 1, 1}, false);
        for (int i = 7; i <= 12; i++) {
            // Right-hand digits reuse the L widths but start on true, so each run takes the
            // opposite colour from the L code.
            pos += expandRuns(result, pos, DIGIT_WIDTHS[contents.charAt(i) - '0'], true);
        }
        expandRuns(result, pos, new int[] {1, 1, 1}, true);
        return result;
    }

    private static int checkDigit(String twelveDigits) {
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            int digit = twelveDigits.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw new IllegalArgumentException("Input should only contain digits 0-9");
            }
            // Weights alternate 1, 3 from the first digit. For 123456789012 the even positions add
            // to 26 and the odd ones to 22, giving 26 + 66 = 92.
            sum += (i % 2 == 0) ? digit : digit * 3;
        }
        // The outer modulo maps a sum that is already a multiple of 10 to 0 rather than 10. For 92
        // it gives (10 - 2) % 10 = 8.
        return (10 - sum % 10) % 10;
    }
}
