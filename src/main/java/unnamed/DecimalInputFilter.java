package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {
    // At most 4 digits before the decimal point and none after it
    public final Pattern mPattern = Pattern.compile("[0-9]{0," + 4 + "}+((\\.[0-9]{0," + 0 + "})?)||(\\.)?");

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A lone minus sign is always dropped, so negative values can't be typed.
        if (source.toString().compareTo("-") == 0) {
            return "";
        }
        // The text as it would read after this edit is matched. Returning null keeps the edit
        // unchanged.
        CharSequence result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString());
        if (!this.mPattern.matcher(result).matches()) {
            return "";
        }
        return null;
    }
}
