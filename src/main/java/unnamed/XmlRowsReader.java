package unnamed;

import android.content.Context;

import com.valtalio.Diaro.MyApp;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Rows of a version 2 backup (same table, row and column elements as XmlTableReader reads), and
 * the stored language.
 */
public final class XmlRowsReader {
    public static NodeList readRows(String table, Document doc) {
        return XmlTableReader.readTable(table, doc);
    }

    public static void insertRows(NodeList rows, String table) {
        for (int i = 0; i < rows.getLength(); i++) {
            XmlTableReader.insertRow(table, XmlTableReader.getRowValues(rows, i, table));
        }
    }

    /**
     * The language chosen in settings, or the device's language.
     */
    public static String getLanguage(Context context) {
        return MyApp.instance.preferences.getString("diaro.locale", Locale.getDefault().toString());
    }
}
