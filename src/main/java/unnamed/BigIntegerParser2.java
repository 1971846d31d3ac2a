package unnamed;

import java.math.BigInteger;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parses a decimal string to a {@code BigInteger}.
 *
 * <p> Up to 18 digits are parsed into a {@code long}: a leading group of fewer than
 * eight digits first, then groups of eight. Longer inputs are parsed with the help of
 * a map of powers of ten after skipping leading zeros.
 */
public final class BigIntegerParser2 extends BaseStub {

    public static BigInteger parseBigInteger(CharSequence chars, int from, int till, boolean negative) {
        int length = till - from;
        BigInteger result;

        if (length <= 18) {
            // The leading group takes length mod 8 digits so the rest splits into whole groups of
            // eight; 18 digits give 2, then 8 and 8.
            int end = length & 7;
            int fromIndex = from + end;
            long value = DecimalDigits.parseDigitRange(chars, from, fromIndex);
            // A negative group value marks illegal syntax; the error is thrown only after all
            // groups are read.
            boolean valid = value >= 0;
            while (fromIndex < till) {
                int n = DecimalDigits.parseEightDigits(fromIndex, chars);
                valid = valid && n >= 0;
                // At most 18 digits keeps value below ten to the 18th, within long range.
                value = 100000000L * value + n;
                fromIndex += 8;
            }
            if (!valid) {
                throw new NumberFormatException("illegal syntax");
            }
            return BigInteger.valueOf(negative ? -value : value);
        } else {
            // skip leading zeros
            while (from < till && chars.charAt(from) == '0') {
                from++;
            }
            if (till - from > 646456993) {
                throw new NumberFormatException("value exceeds limits");
            }

            TreeMap<Integer, BigInteger> powers = new TreeMap<>();
            powers.put(0, BigInteger.valueOf(5L));
            powers.put(16, BigIntegerPowers.FIVE_POW_16);
            BigIntegerPowers.fillPowers(powers, from, till);
            for (Map.Entry<Integer, BigInteger> pow : powers.entrySet()) {
                // Shifting five to the 16th left by 16 bits gives ten to the 16th, since ten to
                // the k equals five to the k times two to the k.
                pow.setValue(pow.getValue().shiftLeft(pow.getKey()));
            }
            result = BigIntegerParser.parseDigits(chars, from, till, powers);
            return negative ? result.negate() : result;
        }
    }
}
