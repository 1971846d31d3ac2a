/*
 * Reduces HTML to text in two jsoup passes. The first pass keeps only br and p tags with
 * pretty-printed output, the second removes every tag, and any remaining &nbsp; entities are then
 * deleted.
 */
package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

public abstract class HtmlUtils {
    public static String UTC_OFFSET = "+00:00";

    public static String sanitizeHtml(String str) {
        String strClean = Jsoup.clean(Jsoup.clean(str, "", Safelist.none().addTags("br", "p"), new Document.OutputSettings().prettyPrint(true)), "", Safelist.none(), new Document.OutputSettings().prettyPrint(false));
        return strClean.replaceAll("&nbsp;", "");
    }
}
