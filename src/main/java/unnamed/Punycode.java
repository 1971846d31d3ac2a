/*
 * Helpers for Punycode, the encoding used in internationalized domain names: the ACE prefix as
 * UTF-8 bytes, bias adaptation and digit-to-character mapping, with base-36 parameters.
 */
package unnamed;

import okio.ByteString;

public abstract class Punycode {
  private static final int BASE = 36;
  private static final int T_MIN = 1;
  private static final int SKEW = 38;
  private static final int DAMP = 700;

  public static final ByteString acePrefix = ByteString.Companion.encodeUtf8("xn--");

  /**
   * Bias is parameter for digit arithmetic.
   */
  public static int adaptBias(int delta, int numPoints, boolean firstTime) {
    delta = firstTime ? delta / DAMP : delta / 2;
    // numPoints must not be zero, or this throws ArithmeticException. Example with delta 1000,
    // numPoints 1 and firstTime true: 1000/700 = 1, plus 1/1 gives 2, the loop is skipped, and the
    // result is 0 + 72/40 = 1.
    delta += delta / numPoints;

    int k = 0;
    while (delta > 455) {
      delta /= BASE - T_MIN;
      k += BASE;
    }

    return k + ((BASE - T_MIN + 1) * delta) / (delta + SKEW);
  }

  public static int digitToBasic(int digit) {
    if (digit < 26) {
      // 0..25 map to ASCII a..z.
      return 'a' + digit;
    } else if (digit < 36) {
      // 26..35 map to ASCII 0..9.
      return '0' + digit - 26;
    } else {
      Errors.throwWithValue(digit, "unexpected digit: ");
      return 0;
    }
  }
}
