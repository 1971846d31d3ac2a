/*
 * Holds CSV parser settings set at construction and decides, in nullIfEmpty, whether an empty
 * field should come back as null. That decision depends on the null-field indicator and on whether
 * the field was quoted.
 */
package unnamed;

import com.opencsv.enums.CSVReaderNullFieldIndicator;

import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ObjectUtils;

public final class CsvParserConfig {
    public String nullValue;
    public final char quoteChar;
    public final CSVReaderNullFieldIndicator nullFieldIndicator;
    public int multilineLimit;
    public boolean ignoreQuotations;
    public final char escapeChar;
    public final boolean keepCarriageReturn;

    /**
     * Only the fields assigned here keep values; the other calls leave no state behind.
     */
    public CsvParserConfig(Locale locale) {
        Character.toString(',');
        this.quoteChar = '"';
        Pattern.compile(Character.toString('"'));
        this.nullFieldIndicator = CSVReaderNullFieldIndicator.NEITHER;
        this.multilineLimit = -1;
        this.ignoreQuotations = false;
        ObjectUtils.defaultIfNull(locale, Locale.getDefault());
        this.escapeChar = '\\';
        Character.toString('\\');
        this.keepCarriageReturn = true;
    }

    /**
     * Non-empty strings are returned unchanged, and a null str throws NullPointerException. For an
     * empty field, indicator ordinal 0 yields null only when the field is unquoted, 1 only when it
     * is quoted, 2 always, and any other ordinal never. NEITHER, which the constructor sets, is
     * the enum's last constant, so empty strings come back as they are.
     */
    public final String nullIfEmpty(String str, boolean quoted) {
        if (str.isEmpty()) {
            switch (this.nullFieldIndicator.ordinal()) {
                case 0:
                    quoted = !quoted;
                    break;
                case 1:
                    break;
                case 2:
                    quoted = true;
                    break;
                default:
                    quoted = false;
            }
            if (quoted) {
                return null;
            }
        }
        return str;
    }
}
