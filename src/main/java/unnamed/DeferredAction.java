/*
 * Runnable that keeps a target object and a kind code and switches on the kind when run. For kinds
 * 0 and 1 it passes the target to static helpers on ComponentDialog and ContentLoadingProgressBar.
 * Any other kind treats the target as a tag uid: it deletes that tag row, then removes the uid
 * from the tags column of every entry whose list contains it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.activity.ComponentDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.valtalio.Diaro.MyApp;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 1:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) this.target);
                return;
            default:
                String str = (String) this.target;
                MyApp.instance.storageProvider.deleteRowByUid("diaro_tags", str);
                // Null becomes an empty string only after the delete, so the delete still receives
                // the original value.
                if (str == null) {
                    str = StringUtils.EMPTY;
                }
                // Tag lists are stored comma-wrapped, so the pattern '%,uid,%' matches the uid
                // only as a whole item; sqlEscapeString quotes it before it joins the WHERE text.
                Cursor cursor = MyApp.instance.storageProvider.getDatabase().query("diaro_entries", new String[]{"uid", "tags"}, null, "WHERE tags LIKE " + DatabaseUtils.sqlEscapeString(StringBuilders.concatThree("%,", str, ",%")));
                int columnIndex = cursor.getColumnIndex("uid");
                int columnIndex2 = cursor.getColumnIndex("tags");
                while (cursor.moveToNext()) {
                    ArrayList list = EntryData.parseList(cursor.getString(columnIndex2), false);
                    list.remove(str);
                    String str2 = "";
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String str3 = (String) it.next();
                        if (!StringUtils.isEmpty(str3)) {
                            // Rebuilds the list with a comma before each kept tag and skips empty
                            // items; tags a and b give ',a' then ',a,b'.
                            str2 = StringBuilders.concatThree(str2, ",", str3);
                        }
                    }
                    // The closing comma makes ',a,b,', while an entry left with no tags gets an
                    // empty string rather than a lone comma.
                    if (!str2.equals("")) {
                        str2 = str2 + ",";
                    }
                    ContentValues values = ContentValuesFactory.create("tags", str2);
                    MyApp.instance.storageProvider.updateRowByUid("diaro_entries", cursor.getString(columnIndex), values);
                }
                cursor.close();
                return;
        }
    }
}
