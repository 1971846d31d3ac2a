/*
 * Rebuilds a URL in ASCII form. The host is percent-decoded and passed through IDN.toASCII, and
 * the path, query and fragment are re-encoded by appendEncoded, which keeps valid %XX escapes. The
 * query is copied at construction into a builder borrowed from jsoup's pool, which normalize gives
 * back. If rebuilding fails, the current url is returned unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.jsoup.helper.DataUtil;
import org.jsoup.internal.StringUtil;

public final class UrlNormalizer {
    public URL url;
    public StringBuilder query;

    public UrlNormalizer(URL url) {
        this.url = url;
        if (url.getQuery() != null) {
            this.query = StringUtil.borrowBuilder().append(this.url.getQuery());
        }
    }

    /**
     * Appends str one code point at a time. A space becomes '+' or '%20' depending on spaceAsPlus.
     * Non-ASCII characters and any of <>"{}|\^[]` are UTF-8 percent-encoded, for example 'é' gives
     * '%C3%A9', and all other characters are copied as they are.
     */
    public static void appendEncoded(StringBuilder builder, String str, boolean spaceAsPlus) throws UnsupportedEncodingException {
        int i = 0;
        while (i < str.length()) {
            int codePointAt = str.codePointAt(i);
            if (codePointAt == 32) {
                builder.append(spaceAsPlus ? '+' : "%20");
            } else if (codePointAt == 37) {
                int i2 = i + 1;
                // A '%' is kept only when two hex digits follow it, otherwise it becomes %25:
                // '%2F' stays, while '%G1' and a trailing '%4' become '%25G1' and '%254'.
                if (i >= str.length() - 2 || !isHexDigit(str.charAt(i2))) {
                    builder.append("%25");
                } else {
                    int i3 = i + 2;
                    if (!isHexDigit(str.charAt(i3))) {
                        builder.append("%25");
                    } else {
                        builder.append('%');
                        builder.append(str.charAt(i2));
                        builder.append(str.charAt(i3));
                        // Moving to the second hex digit, plus the increment at the loop's end,
                        // resumes after the escape.
                        i = i3;
                    }
                }
            } else if (codePointAt > 127 || "<>\"{}|\\^[]`".indexOf(codePointAt) != -1) {
                builder.append(URLEncoder.encode(new String(Character.toChars(codePointAt)), DataUtil.UTF_8.name()));
                // A supplementary code point takes two chars, so the index also skips its low
                // surrogate.
                if (Character.charCount(codePointAt) == 2) {
                    i++;
                }
            } else {
                builder.append((char) codePointAt);
            }
            i++;
        }
    }

    public static boolean isHexDigit(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f';
    }

    public final URL normalize() {
        try {
            String host;
            try {
                // Decoding first lets a percent-encoded host reach IDN.toASCII as real characters.
                host = URLDecoder.decode(this.url.getHost(), DataUtil.UTF_8.name());
            } catch (UnsupportedEncodingException e) {
                ExceptionUtil.handle(e);
                host = null;
            }
            // Only scheme, user info, host and port form this URI, where port -1 means none; the
            // path, query and fragment are appended after it by appendEncoded.
            URI uri = new URI(this.url.getProtocol(), this.url.getUserInfo(), IDN.toASCII(host), this.url.getPort(), null, null, null);
            StringBuilder borrowBuilder = StringUtil.borrowBuilder();
            borrowBuilder.append(uri.toASCIIString());
            appendEncoded(borrowBuilder, this.url.getPath(), false);
            if (this.query != null) {
                borrowBuilder.append('?');
                appendEncoded(borrowBuilder, StringUtil.releaseBuilder(this.query), true);
            }
            if (this.url.getRef() != null) {
                borrowBuilder.append('#');
                appendEncoded(borrowBuilder, this.url.getRef(), false);
            }
            String releaseBuilder = StringUtil.releaseBuilder(borrowBuilder);
            this.url = new URL(releaseBuilder);
            return this.url;
        } catch (MalformedURLException | URISyntaxException | UnsupportedEncodingException unused) {
            return this.url;
        }
    }
}
