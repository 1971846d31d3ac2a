package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A task of the account server or of the newer main screens, which are not in the tree:
 * AsyncTaskManager only stores, types and cancels it, so it does no work of its own.
 */
public final class LoginTask extends AsyncTask<Object, Object, Object> {
    public Object result;
    public String errorMessage;
    public Context context;
    public String email;
    public String password;
    public String token;
    public String deviceId;
    public String locale;
    public String refreshToken;
    public String accountId;

    @Override
    protected final Object doInBackground(Object... params) {
        return null;
    }
}
