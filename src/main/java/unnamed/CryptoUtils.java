/*
 * Static helpers for AES/CBC/PKCS5Padding encryption of strings and files as Base64 text, a
 * flag-then-payload scheme for optional Parcelables, and a fast decimal-to-float conversion.
 * createCipher is the shared step behind every cipher path, pairing the UTF-8 key bytes with
 * ZERO_IV, so encrypt and decrypt interoperate only when given the same key.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

public abstract class CryptoUtils {
    /**
     * One 16-byte AES block, used as the IV by every Cipher that createCipher builds.
     */
    public static final byte[] ZERO_IV = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Powers 1e0 through 1e10 indexed by exponent; each is an exact float because 5^10 = 9765625
     * fits in a float's 24-bit significand, which the fast path in asSmaller relies on.
     */
    public static final float[] POWERS_OF_TEN = new float[]{1e0f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f, 1e10f};

    public static void decryptFile(File encryptedFile, File decryptedFile) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encryptedFilePath = encryptedFile.getPath();
        String decryptedFilePath = decryptedFile.getPath();
        // Reads the whole file, Base64-decodes it, decrypts it in one doFinal, then copies the
        // plaintext to the destination in 1536-byte chunks.
        try (FileInputStream fis = new FileInputStream(encryptedFilePath)) {
        String password = "REPLACE_WITH_32_CHAR_KEY_XXXXXXX";
        // createCipher uses this literal's UTF-8 bytes as the AES key, so its byte length must be
        // 16, 24 or 32.
        Cipher cipher = CryptoUtils.createCipher(Cipher.DECRYPT_MODE, password);
        byte[] base64Data = Base64.decode(IOUtils.toByteArray(fis), Base64.DEFAULT);
        InputStream is = new ByteArrayInputStream(cipher.doFinal(base64Data));
        try (OutputStream os = new FileOutputStream(decryptedFilePath)) {
        int bufLen = 0x600;
        byte[] buf = new byte[bufLen];
        int readLen;
        while ((readLen = is.read(buf)) != -1) {
            os.write(buf, 0, readLen);
        }
        is.close();
        }
        }
    }

    public static String decrypt(String encryptedText, String encryptionKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null passes through as null; otherwise the text is Base64-decoded, decrypted and read as
        // UTF-8, and a wrong key or corrupt data usually surfaces as BadPaddingException from
        // doFinal.
        if (encryptedText == null) {
            return null;
        }
        byte[] encrypted = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] decrypted = encrypted != null ? createCipher(Cipher.DECRYPT_MODE, encryptionKey).doFinal(encrypted) : null;
        return new String(decrypted, "UTF-8");
    }

    public static String encrypt(String plainText, String encryptionKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null gives null. Example: 5 UTF-8 bytes pad to one 16-byte block, which encodes to 24
        // Base64 characters; exactly 16 bytes gain a full padding block, giving 32 bytes and 44
        // characters.
        if (plainText == null) {
            return null;
        }
        byte[] plain = plainText.getBytes("UTF-8");
        // DEFAULT encoding ends the output with a line break, which trim removes, but line breaks
        // DEFAULT inserts inside long output remain.
        return Base64.encodeToString(plain != null ? createCipher(Cipher.ENCRYPT_MODE, encryptionKey).doFinal(plain) : null, Base64.DEFAULT).trim();
    }

    public static Cipher createCipher(int mode, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // A fresh Cipher per call keeps each returned instance independent; a key whose UTF-8
        // length is not 16, 24 or 32 bytes makes init throw InvalidKeyException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ZERO_IV);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKeySpec, ivParameterSpec);
        return cipher;
    }

    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator<?> tcCreator) {
        // Reads the int flag that writeNullableParcelable writes first; nonzero means a payload
        // follows, so this read must happen at the same parcel position as the matching write.
        if (parcel.readInt() != 0 ? true : false) {
            return tcCreator.createFromParcel(parcel);
        }
        return null;
    }

    // Builds a float from a decimal significand and a power-of-ten exponent; NaN means the fast path failed.
    public static float asSmaller(int power, boolean negative, long decimalSignificand) {
        // Fast path: a significand up to 2^24 − 1 and a power within ±10 are both exact floats, so
        // one multiply or divide rounds only once, e.g. 125 with power −2 gives 125f / 100f =
        // 1.25f. The unsigned comparison keeps significands with the top bit set out of this path.
        if (-10 <= power && power <= 10 && Long.compareUnsigned(decimalSignificand, 16777215L) <= 0) {
            float floatVal = decimalSignificand;
            floatVal = power < 0 ? floatVal / POWERS_OF_TEN[-power] : floatVal * POWERS_OF_TEN[power];
            return negative ? -floatVal : floatVal;
        }
        // The offset 325 maps power −325 to index 0, so the table must cover every power that
        // reaches this line.
        long powerSignificand = DecimalPowers.SIGNIFICANDS[power + 325];
        // 217706 / 65536 ≈ 3.32193 ≈ log2(10), so the shift yields floor(power · log2 10): power 3
        // gives 653118 >> 16 = 9, and the arithmetic shift floors negatives, so power −1 gives −4.
        long exponentBase = (power * 217706L >> 16) + 191L;
        int leadingZeros = Long.numberOfLeadingZeros(decimalSignificand);
        long product = UInt128.multiply(decimalSignificand << leadingZeros, powerSignificand).high;
        long upperBit = product >>> 63;
        // Whether or not the product's top bit is set, shifting by 38 or 39 leaves 25 bits: the
        // 24-bit float significand plus one rounding bit. intAlignShift carries this normalization
        // into the exponent.
        long mantissa = product >>> (int) (38L + upperBit);
        int intAlignShift = leadingZeros + (int) (upperBit ^ 1L);
        long lowerBits = product & 0x3fffffffffL;
        // If the low 38 bits are all ones, the discarded low half of the full product could carry
        // into the mantissa, so the result cannot be decided and NaN is returned.
        if (lowerBits != 274877906943L) {
            // Zero low bits with a mantissa ending in binary 01 is an exact tie, where the
            // round-half-up below would differ from round-half-even, so this case also yields NaN.
            if (lowerBits != 0L || (mantissa & 3L) != 1L) {
                long rounded = mantissa + 1L >>> 1;
                // Rounding can carry past 24 bits: mantissa 2^25 − 1 rounds to 2^24, which becomes
                // 2^23 with the exponent raised by one.
                if (rounded >= 16777216L) {
                    intAlignShift--;
                    rounded = 8388608L;
                }
                // Clears the implicit leading bit 23; only normal biased exponents 1..254 are
                // encoded, and any other exponent falls through to NaN.
                long significand = rounded & ~0x800000L;
                long biasedExponent = exponentBase - intAlignShift;
                if (biasedExponent >= 1L && biasedExponent <= 254L) {
                    return Float.intBitsToFloat((int) (significand | biasedExponent << 23 | (negative ? 2147483648L : 0L)));
                }
            }
        }
        return Float.NaN;
    }

    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        // Writes 1 or 0 before the payload so that readNullableParcelable can tell whether a
        // payload follows.
        parcel.writeInt(parcelable != null ? 1 : 0);
        if (parcelable != null) {
            parcelable.writeToParcel(parcel, flags);
        }
    }
}
