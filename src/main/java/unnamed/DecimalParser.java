/*
 * Parses a decimal number from a CharSequence into a BigDecimal: optional sign, integer digits,
 * optional fraction after '.', and an optional e/E exponent with its own sign. parseDecimal scans
 * the text and records where the significant integer digits, the dot, the fraction digits and the
 * exponent lie. buildDecimal then turns those digit runs into one unscaled BigInteger and a scale.
 * Syntax and range failures throw NumberFormatException.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.TreeMap;

public final class DecimalParser extends BaseStub {
    /**
     * Reads the first len characters of value, so value must hold at least that many. Trace for
     * "12.05": firstNonZeroIdx 0, dotPos 2, fracStart 4 after the fraction's leading zero,
     * digitsEnd 5, exponentVal 2-5+1 = -2, and buildDecimal yields unscaled 1205 with scale 2.
     */
    public static BigDecimal parseDecimal(int len, CharSequence value) {
        if (len > 1292782635) {
            throw new NumberFormatException("illegal syntax");
        }
        char firstChar = charAtOrZero(value, 0, len);
        boolean isNegative = firstChar == '-';
        int i = 0;
        if (isNegative || firstChar == '+') {
            i = 1;
            firstChar = charAtOrZero(value, 1, len);
            if (firstChar == 0) {
                throw new NumberFormatException("illegal syntax");
            }
        }
        int firstNonZeroIdx;
        // Each 8-character chunk loop runs only while a full chunk fits before bulkEnd, and the
        // per-character loop after it handles the remaining tail.
        int bulkEnd = len - 8;
        for (firstNonZeroIdx = i; firstNonZeroIdx < bulkEnd; firstNonZeroIdx += 8) {
            boolean isAllZeros = true;
            for (int k = 0; k < 8; k++) {
                isAllZeros &= ('0' == value.charAt(firstNonZeroIdx + k));
            }
            if (!isAllZeros) {
                break;
            }
        }
        // After this loop, firstNonZeroIdx marks the first significant integer digit; for "007" it
        // stops at 2.
        while (firstNonZeroIdx < len && value.charAt(firstNonZeroIdx) == '0') {
            firstNonZeroIdx++;
        }
        int digitsEnd;
        char nextChar = firstChar;
        for (digitsEnd = firstNonZeroIdx; digitsEnd < bulkEnd; digitsEnd += 8) {
            boolean isAllDigits = true;
            for (int k = 0; k < 8; k++) {
                isAllDigits &= DecimalDigits.isDigit(value.charAt(digitsEnd + k));
            }
            if (!isAllDigits) {
                break;
            }
        }
        // nextChar ends as the first non-digit after the integer digits, and that character
        // decides below whether a fraction or an exponent follows.
        for (; digitsEnd < len; digitsEnd++) {
            nextChar = value.charAt(digitsEnd);
            if (!DecimalDigits.isDigit(nextChar)) {
                break;
            }
        }
        int dotPos = -1;
        int fracStart = -1;
        if (nextChar == '.') {
            // skip leading zeros of the fraction
            for (fracStart = digitsEnd + 1; fracStart < bulkEnd; fracStart += 8) {
                boolean isAllZeros = true;
                for (int k = 0; k < 8; k++) {
                    isAllZeros &= ('0' == value.charAt(fracStart + k));
                }
                if (!isAllZeros) {
                    break;
                }
            }
            while (fracStart < len && value.charAt(fracStart) == '0') {
                fracStart++;
            }
            int fracEnd;
            for (fracEnd = fracStart; fracEnd < bulkEnd; fracEnd += 8) {
                boolean isAllDigits = true;
                for (int k = 0; k < 8; k++) {
                    isAllDigits &= DecimalDigits.isDigit(value.charAt(fracEnd + k));
                }
                if (!isAllDigits) {
                    break;
                }
            }
            for (; fracEnd < len; fracEnd++) {
                nextChar = value.charAt(fracEnd);
                if (!DecimalDigits.isDigit(nextChar)) {
                    break;
                }
            }
            // dotPos keeps the '.' index while digitsEnd moves past the fraction, so buildDecimal
            // still counts the fraction's leading zeros in lengthFrac even though fracStart skips
            // them for parsing.
            dotPos = digitsEnd;
            digitsEnd = fracEnd;
        }
        int intDigitCount;
        long exponentVal;
        if (dotPos < 0) {
            // Without a dot, fracStart and dotPos both equal digitsEnd, so buildDecimal sees an
            // empty fraction (lengthFrac of -1).
            fracStart = digitsEnd;
            intDigitCount = digitsEnd - firstNonZeroIdx;
            exponentVal = 0L;
            dotPos = fracStart;
        } else {
            // When the integer part is all zeros, only the fraction digits after its leading zeros
            // count: "0.0012" gives 6 - 4 = 2.
            if (firstNonZeroIdx == dotPos) {
                intDigitCount = digitsEnd - fracStart;
            } else {
                intDigitCount = digitsEnd - firstNonZeroIdx - 1;
            }
            // Each fraction digit lowers the exponent by one: a dot at 2 with digitsEnd 5 gives
            // -2.
            exponentVal = dotPos - digitsEnd + 1;
        }
        int expIdx;
        int significandEnd;
        boolean hasError;
        // OR-ing with 0x20 folds 'E' to 'e' (101), so either case starts an exponent.
        if ((nextChar | 0x20) == 101) {
            expIdx = digitsEnd + 1;
            char expChar = charAtOrZero(value, expIdx, len);
            boolean expSign = expChar == '-';
            if (expSign || expChar == '+') {
                expIdx = digitsEnd + 2;
                expChar = charAtOrZero(value, expIdx, len);
            }
            // A sign or 'e' with no digit after it sets hasError; the loop below still runs once,
            // and the error is raised at the final check.
            hasError = !DecimalDigits.isDigit(expChar);

            long expValue = 0L;
            while (true) {
                // Accumulation stops once the value reaches Integer.MAX_VALUE, so a long exponent
                // run cannot overflow the long, and the range check below then rejects it.
                if (expValue < 2147483647L) {
                    expValue = expValue * 10L + expChar - 48L;
                }
                expIdx++;
                expChar = charAtOrZero(value, expIdx, len);
                if (!DecimalDigits.isDigit(expChar)) {
                    break;
                }
            }

            exponentVal += expSign ? -expValue : expValue;
            // The significand ends before the 'e', so buildDecimal never reads exponent
            // characters.
            significandEnd = digitsEnd;
        } else {
            significandEnd = len;
            expIdx = digitsEnd;
            hasError = false;
        }

        // expIdx must reach len, so trailing characters such as the 'x' in "12x" (expIdx 2, len 3)
        // are rejected as illegal syntax.
        if (!hasError && expIdx >= len) {
            // A zero-length significand after the optional sign is rejected.
            if (significandEnd - i == 0) {
                throw new NumberFormatException("illegal syntax");
            } else if (!(exponentVal < -2147483648L || exponentVal > 2147483647L) && intDigitCount <= 1292782621) {
                return buildDecimal(value, firstNonZeroIdx, dotPos, fracStart, significandEnd, isNegative, (int) exponentVal);
            } else {
                throw new NumberFormatException("value exceeds limits");
            }
        } else {
            throw new NumberFormatException("illegal syntax");
        }
    }

    /**
     * Forms the unscaled value as the integer digits times 10^lengthFrac plus the fraction digits,
     * then applies the sign and uses -exponent as the scale. For "12.05": lengthInt 2, lengthFrac
     * 2, the fraction parse of "5" gives 5, so 12*100 + 5 = 1205 with scale 2.
     */
    public static BigDecimal buildDecimal(CharSequence value, int intStart, int dotPos, int fracStart, int end, boolean isNegative, int exponent) {
        int lengthFrac = end - dotPos - 1;
        int len = end - fracStart;
        int lengthInt = dotPos - intStart;
        TreeMap bins;
        BigInteger valueInt;
        if (lengthInt > 0) {
            // Runs over 400 digits get a TreeMap of powers keyed by exponent, seeded with ONE at 0
            // and sixteenthPower at 16 and filled for this range for BigIntegerParser; shorter
            // runs parse with null.
            if (lengthInt > 400) {
                BigInteger rethenBase = PowersOfTen.unitBase;
                bins = new TreeMap();
                bins.put(0, BigInteger.ONE);
                bins.put(16, PowersOfTen.sixteenthPower);
                PowersOfTen.fillPowers(bins, intStart, dotPos);
                valueInt = BigIntegerParser.parse(value, intStart, dotPos, bins);
            } else {
                valueInt = BigIntegerParser.parse(value, intStart, dotPos, null);
                bins = null;
            }
        } else {
            valueInt = BigInteger.ZERO;
            bins = null;
        }
        if (lengthFrac > 0) {
            BigInteger valueFrac;
            if (len > 400) {
                // The fraction reuses the map built for the integer part when there is one, adding
                // the powers its own range needs.
                if (bins == null) {
                    BigInteger rethenBase = PowersOfTen.unitBase;
                    bins = new TreeMap();
                    bins.put(0, BigInteger.ONE);
                    bins.put(16, PowersOfTen.sixteenthPower);
                }
                PowersOfTen.fillPowers(bins, fracStart, end);
                valueFrac = BigIntegerParser.parse(value, fracStart, end, bins);
            } else {
                valueFrac = BigIntegerParser.parse(value, fracStart, end, null);
            }
            // A zero integer part skips the multiply, so "0.05" yields just 5 before scaling.
            valueInt = valueInt.signum() != 0
                    ? BigIntegerMultiplier.multiply(valueInt, PowersOfTen.powerOf(bins, lengthFrac)).add(valueFrac)
                    : valueFrac;
        }
        return new BigDecimal(isNegative ? valueInt.negate() : valueInt, -exponent);
    }
}
