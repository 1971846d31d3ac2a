/*
 * Handles the result of a background account lookup. It stores the account id in default shared
 * preferences, or calls the token-saving helper when no account came back.
 */
package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

public final class DropboxUidTask extends ContextTask {
    public final Context context;

    public DropboxUidTask(Context mainContext, Context context) {
        super(mainContext);
        this.context = context;
    }

    @Override
    public final void onPostExecute(Object account) {
        // The parent's post-execute handling runs before either branch below.
        super.onPostExecute(account);
        if (account != null) {
            var info = (DropboxAccountInfo) account;
            var dropboxUid = info.account.getAccountId();
            // apply() writes asynchronously, so the value may not be on disk when this method
            // returns.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("dropbox.uid", dropboxUid).apply();
        } else {
            DropboxUtils.saveDropboxToken(context);
        }
    }
}
