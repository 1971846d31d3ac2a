package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Fetches the linked Dropbox account; the result is a DropboxAccountInfo, or null when Dropbox
 * could not be asked.
 */
public class ContextTask extends AsyncTask<Void, Void, Object> {
    public final Context mainContext;

    public ContextTask(Context mainContext) {
        this.mainContext = mainContext;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            return new DropboxAccountInfo(DropboxClientFactory.getClient(mainContext).users().getCurrentAccount());
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object account) {
    }
}
