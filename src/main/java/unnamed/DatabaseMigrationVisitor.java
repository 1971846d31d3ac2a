/*
 * Holds two unrelated jobs sharing one target field: seeding the moods table of a database, and
 * collecting readable text from an HTML node tree during a jsoup traversal. createMoodsTable
 * expects the target to be a DatabaseHolder2 and head and tail expect a StringBuilder; the wrong
 * kind fails with ClassCastException. jsoup calls head on entering a node and tail on leaving it.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

public final class DatabaseMigrationVisitor implements NodeVisitor {
    /**
     * Must be set before any method runs; its type decides which methods can be called.
     */
    public Object target;

    /**
     * Does nothing when diaro_moods already exists, so repeated calls add no rows.
     */
    public void createMoodsTable() {
        DatabaseHolder2 db = (DatabaseHolder2) this.target;
        if (!db.tableExists("diaro_moods")) {
            // Rows go into a temporary table that is renamed at the end, so diaro_moods appears
            // only after the inserts; IF NOT EXISTS reuses a leftover temporary table, where rows
            // with an existing uid break the UNIQUE constraint and are logged and skipped.
            db.execSQL("CREATE TABLE IF NOT EXISTS diaro_moods_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,icon TEXT DEFAULT '' NOT NULL,color TEXT DEFAULT '' NOT NULL,weight INTEGER DEFAULT 0 NOT NULL);");
            String[][] rows = new String[5][];
            String[] row5 = new String[5];
            row5[0] = "5";
            String[] row4 = new String[5];
            row4[0] = "4";
            String[] row3 = new String[5];
            row3[0] = "3";
            String[] row2 = new String[5];
            row2[0] = "2";
            String[] row1 = new String[5];
            row1[0] = "1";
            // All five moods share one default colour; each row holds uid, title, icon, colour and
            // weight, with weight running opposite to uid, so mood 1 gets weight 5 and mood 5 gets
            // weight 1.
            String color = ColorUtils.toHex(ColorUtils.defaultColor());
            row1[1] = MyApp.instance.getString(R.string.mood_1);
            row1[2] = "mood_1happy";
            row1[3] = color;
            row1[4] = "5";
            row2[1] = MyApp.instance.getString(R.string.mood_2);
            row2[2] = "mood_2smile";
            row2[3] = color;
            row2[4] = "4";
            row3[1] = MyApp.instance.getString(R.string.mood_3);
            row3[2] = "mood_3neutral";
            row3[3] = color;
            row3[4] = "3";
            row4[1] = MyApp.instance.getString(R.string.mood_4);
            row4[2] = "mood_4unhappy";
            row4[3] = color;
            row4[4] = "2";
            row5[1] = MyApp.instance.getString(R.string.mood_5);
            row5[2] = "mood_5teardrop";
            row5[3] = color;
            row5[4] = "1";
            rows[0] = row1;
            rows[1] = row2;
            rows[2] = row3;
            rows[3] = row4;
            rows[4] = row5;
            for (int i = 0; i < 5; i++) {
                String[] moodtablerow = rows[i];
                try {
                    // Single quotes in text values are doubled to form valid SQL literals, the
                    // weight goes through Integer.valueOf before being quoted, and every row gets
                    // sync_id 'unsynced'.
                    String sb = "INSERT INTO diaro_moods_temp (uid,title,icon,color,weight,sync_id) VALUES ('" + moodtablerow[0] + "','" + moodtablerow[1].replaceAll("'", "''") + "','" + moodtablerow[2].replaceAll("'", "''") + "','" + moodtablerow[3].replaceAll("'", "''") + "','" + Integer.valueOf(moodtablerow[4]) + "','unsynced')";
                    db.execSQL(sb);
                    continue;
                } catch (Exception e) {
                    AppUtils3.logMessage(e.getMessage());
                    continue;
                }
            }

            try {
                db.execSQL("ALTER TABLE diaro_moods_temp RENAME TO diaro_moods");
            } catch (Exception e) {
                AppUtils3.logMessage(e.getMessage());
            }

        }
    }

    @Override
    public void head(Node node, int i) {
        StringBuilder obj = (StringBuilder) this.target;
        // Text nodes are appended; a block element or br adds one space only when text exists and
        // does not already end in a space.
        if (node instanceof TextNode) {
            StringUtil.appendNormalisedWhitespace(obj, ((TextNode) node).getWholeText(), endsWithSpace(obj));
        } else if (node instanceof Element) {
            Element element = (Element) node;
            if (obj.length() > 0 && (element.isBlock() || element.normalName().equals("br")) && !endsWithSpace(obj)) {
                obj.append(' ');
            }
        }
    }

    @Override
    public void tail(Node node, int i) {
        StringBuilder obj = (StringBuilder) this.target;
        if (node instanceof Element) {
            Element element = (Element) node;
            Node next = node.nextSibling();
            // After a non-inline element followed by text or an inline element, one space is added
            // unless the text already ends in a space.
            if (!element.tag().isInline() && (next instanceof TextNode || next instanceof Element && ((Element) next).tag().isInline()) && !endsWithSpace(obj)) {
                obj.append(' ');
            }
        }
    }

    /**
     * An empty builder counts as not ending in a space.
     */
    private static boolean endsWithSpace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }
}
