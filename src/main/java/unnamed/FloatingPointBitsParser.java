/*
 * Turns an already scanned number, given as significand, exponent, sign and a truncation flag,
 * into the raw bits of a double, and supplies the bit patterns for NaN and both infinities. Each
 * conversion method first tries a fast path and uses NaN as the signal that it failed. In that
 * case it reparses the first length characters of the input with Double.parseDouble, so every
 * result comes from one route or the other.
 */
package unnamed;

public final class FloatingPointBitsParser extends NumberFormatBase {
   @Override
   public final long computeDouble(CharSequence str, int length, boolean negative, long significand, int exponent, boolean truncated, int truncatedExponent) {
      long exponentValue = (long)exponent;
      long truncatedExponentValue = (long)truncatedExponent;
      // Here the exponent is a power of two: for example, significand 3 with power 4 gives 2^4 * 3
      // = 48. Powers outside -1022..1023 go to the fallback parser.
      int power = truncated ? (int)truncatedExponentValue : (int)exponentValue;
      double result;
      if (-1022 <= power && power <= 1023) {
         double magnitude = Math.abs((double)significand);
         result = Math.scalb(1.0D, power) * magnitude;
         if (negative) {
            result = -result;
         }
      } else {
         result = Double.NaN;
      }

      // Fall back to the standard parser when the fast path gives no result
      if (Double.isNaN(result)) {
         StringBuilder builder = new StringBuilder();
         builder.append(str.subSequence(0, length));
         String text = builder.toString();
         result = Double.parseDouble(text);
      }

      return Double.doubleToRawLongBits(result);
   }

   @Override
   public final long getNaNBits() {
      return Double.doubleToRawLongBits(Double.NaN);
   }

   @Override
   public final long getNegativeInfinityBits() {
      return Double.doubleToRawLongBits(Double.NEGATIVE_INFINITY);
   }

   @Override
   public final long getPositiveInfinityBits() {
      return Double.doubleToRawLongBits(Double.POSITIVE_INFINITY);
   }

   @Override
   public final long parseDouble(CharSequence str, int length, boolean negative, long significand, int exponent, boolean truncated, int truncatedExponent) {
      double result;
      // A zero significand yields a zero directly, with its sign kept, so -0 stays negative.
      if (significand == 0L) {
         if (negative) {
            result = -0.0D;
         } else {
            result = 0.0D;
         }
      } else if (truncated) {
         // Decimal exponents outside -325..308 skip the converter and go to the fallback parser.
         if (-325 <= truncatedExponent && truncatedExponent <= 308) {
            result = DecimalDoubleConverter.toDouble(truncatedExponent, negative, significand);
            // A truncated significand is only exact if rounding it up gives the same value
            double roundedUp = DecimalDoubleConverter.toDouble(truncatedExponent, negative, significand + 1L);
            if (Double.isNaN(result) || roundedUp != result) {
               result = Double.NaN;
            }
         } else {
            result = Double.NaN;
         }
      } else if (-325 <= exponent && exponent <= 308) {
         result = DecimalDoubleConverter.toDouble(exponent, negative, significand);
      } else {
         result = Double.NaN;
      }

      // Fall back to the standard parser when the fast path gives no result
      if (Double.isNaN(result)) {
         StringBuilder builder = new StringBuilder();
         builder.append(str.subSequence(0, length));
         String text = builder.toString();
         result = Double.parseDouble(text);
      }

      return Double.doubleToRawLongBits(result);
   }
}
