package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.valtalio.Diaro.MyApp;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a backup in the program's XML format: a table element named by its name attribute, with an
 * r (or row) element per row and a c (or col) element per value, named by n (or name). Older
 * backups name some columns as the program's own tables do; those are read under the newer names.
 */
public final class XmlTableReader {
    public static final HashMap<String, String> OLD_COLUMNS = new HashMap<>();

    static {
        OLD_COLUMNS.put("entry_name", "title");
        OLD_COLUMNS.put("parent", "folder_uid");
        OLD_COLUMNS.put("gps_location", "location");
        OLD_COLUMNS.put("gps_coord", "location_coords");
        OLD_COLUMNS.put("category_name", "title");
        OLD_COLUMNS.put("category_color", "color");
        OLD_COLUMNS.put("tag_name", "title");
    }

    public NodeList entriesNodes;
    public NodeList foldersNodes;
    public NodeList tagsNodes;
    public NodeList attachmentsNodes;

    public static NodeList readTable(String table, Document doc) {
        NodeList tables = doc.getElementsByTagName("table");
        for (int i = 0; i < tables.getLength(); i++) {
            Element element = (Element) tables.item(i);
            if (table.equals(element.getAttribute("name"))) {
                NodeList rows = element.getElementsByTagName("row");
                return rows.getLength() > 0 ? rows : element.getElementsByTagName("r");
            }
        }
        return null;
    }

    private static NodeList columns(NodeList rows, int row) {
        Element element = (Element) rows.item(row);
        NodeList cols = element.getElementsByTagName("col");
        return cols.getLength() > 0 ? cols : element.getElementsByTagName("c");
    }

    private static String columnName(Element col) {
        String name = col.getAttribute("name");
        return name.isEmpty() ? col.getAttribute("n") : name;
    }

    /**
     * The row's values under the newer column names; columns the table does not have are dropped,
     * except _id and an entry's location and location_coords, which the restore reads first.
     */
    public static ContentValues getRowValues(NodeList rows, int row, String table) {
        Cursor cursor = MyApp.instance.databaseManager.getDatabase().query(table, "LIMIT 0", null);
        ContentValues values = new ContentValues();
        NodeList cols = columns(rows, row);
        for (int i = 0; i < cols.getLength(); i++) {
            Element col = (Element) cols.item(i);
            String name = columnName(col);
            if (OLD_COLUMNS.containsKey(name)) {
                name = OLD_COLUMNS.get(name);
            }
            if (cursor.getColumnIndex(name) != -1 || name.equals("_id") || name.equals("location") || name.equals("location_coords")) {
                values.put(name, col.getTextContent());
            }
        }
        cursor.close();
        return values;
    }

    /**
     * Inserts the row under a new _id.
     */
    public static void insertRow(String table, ContentValues values) {
        values.remove("_id");
        MyApp.instance.databaseManager.insertRow(table, values);
    }

    public final void setEntryValue(int row, String column, String value) {
        NodeList cols = columns(entriesNodes, row);
        for (int i = 0; i < cols.getLength(); i++) {
            Element col = (Element) cols.item(i);
            String name = columnName(col);
            if (name.equals(column) || column.equals(OLD_COLUMNS.get(name))) {
                col.setTextContent(value);
                return;
            }
        }
    }

    /**
     * Entries of the backup's folder (by uid or by the older numeric id) move to folderUid.
     */
    public final void setEntriesFolderUid(String uidBackup, String idBackup, String folderUid) {
        if (entriesNodes == null) {
            return;
        }
        for (int i = 0; i < entriesNodes.getLength(); i++) {
            String current = getRowValues(entriesNodes, i, "diaro_entries").getAsString("folder_uid");
            if (current != null && (current.equals(uidBackup) || current.equals(idBackup))) {
                setEntryValue(i, "folder_uid", folderUid);
            }
        }
    }
}
