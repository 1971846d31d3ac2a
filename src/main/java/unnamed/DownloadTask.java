package unnamed;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

/**
 * A task of the account server or of the newer main screens, which are not in the tree:
 * AsyncTaskManager only stores, types and cancels it, so it does no work of its own.
 */
public final class DownloadTask extends AsyncTask<Object, Object, Object> {
    public boolean cancelled;
    public long timestamp;
    public FragmentActivity activity;
    public String path;
    public boolean useCache;
    public boolean showDialog;
    public String destinationPath;
    public String message;

    @Override
    protected final Object doInBackground(Object... params) {
        return null;
    }
}
