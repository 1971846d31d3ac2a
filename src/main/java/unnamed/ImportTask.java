package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A task of the newer main screens, which are not in the tree: AsyncTaskManager only stores,
 * types and cancels it, so it does no work of its own.
 */
public final class ImportTask extends AsyncTask<Object, Object, Object> {
    public ImportTask(Context context, String first, String second) {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return null;
    }
}
