/*
 * Builds Jackson Base64 variants once, at class load, and exposes a MIME variant that never breaks
 * its output into lines.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;

public abstract class Base64Variants {

    public static final Base64Variant MIME_NO_LINEFEEDS;

    static {
        Base64Variant mime = new Base64Variant("MIME",
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", true, '=', 76);
        // Keeps the MIME alphabet and '=' padding, but a line length of Integer.MAX_VALUE means
        // encoded output is never wrapped.
        MIME_NO_LINEFEEDS = new Base64Variant(mime, "MIME-NO-LINEFEEDS", Integer.MAX_VALUE);
        new Base64Variant(mime, "PEM", 64);
        String url = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder sb = new StringBuilder(url);
        sb.setCharAt(sb.indexOf("+"), '-');
        sb.setCharAt(sb.indexOf("/"), '_');
        new Base64Variant("MODIFIED-FOR-URL", sb.toString(), false, '\0', Integer.MAX_VALUE);
    }
}
