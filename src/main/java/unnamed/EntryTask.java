package unnamed;

import android.os.AsyncTask;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;

/**
 * A task of the account server or of the newer main screens, which are not in the tree:
 * AsyncTaskManager only stores, types and cancels it, so it does no work of its own.
 */
public final class EntryTask extends AsyncTask<Object, Object, Object> {
    public Object result;
    public EntryFragment fragment;
    public String uid;
    public String path;

    @Override
    protected final Object doInBackground(Object... params) {
        return null;
    }
}
