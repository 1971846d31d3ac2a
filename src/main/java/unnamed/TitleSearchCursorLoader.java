/*
 * Background loader for the title list, optionally narrowed to titles containing a substring. Each
 * loader registers itself with the app's database manager when built and removes itself on reset,
 * using its toString as the key.
 */
package unnamed;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

import com.valtalio.Diaro.MyApp;

/**
 * Cursor loader for searching titles
 */
public final class TitleSearchCursorLoader extends CursorLoader implements RefreshableCursor {
    public String titleFilter = "";

    public TitleSearchCursorLoader(FragmentActivity context) {
        super(context);
        MyApp.instance.databaseManager.activeLoaders.put(this.toString(), this);
    }

    @Override
    public final Cursor loadInBackground() {
        String[] selectionArgs = null;
        String selection = "";
        if (!this.titleFilter.equals("")) {
            // A filter of ab becomes the LIKE pattern %ab%, matching titles that contain ab
            // anywhere; a % or _ typed into the filter also acts as a wildcard.
            selectionArgs = new String[]{StringBuilders.concatThree("%", this.titleFilter, "%")};
            // The clause starts with AND and is handed to queryTitles; an empty filter leaves the
            // selection empty and the arguments null.
            selection = "AND f.title LIKE ?";
        }

        Cursor cursor = MyApp.instance.databaseManager.getQueries().queryTitles(selection, selectionArgs, true);
        // getCount forces the query to run now, on the background thread, so the cursor is filled
        // before it is delivered.
        cursor.getCount();
        return cursor;
    }

    @Override
    public final void onReset() {
        super.onReset();
        // Uses the same toString key as registration, so the entry added in the constructor is the
        // one removed.
        MyApp.instance.databaseManager.activeLoaders.remove(this.toString());
    }
}
