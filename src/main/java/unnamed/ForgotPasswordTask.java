package unnamed;

import android.os.AsyncTask;

/**
 * A task of the account server or of the newer main screens, which are not in the tree:
 * AsyncTaskManager only stores, types and cancels it, so it does no work of its own.
 */
public final class ForgotPasswordTask extends AsyncTask<Object, Object, Object> {
    @Override
    protected final Object doInBackground(Object... params) {
        return null;
    }
}
