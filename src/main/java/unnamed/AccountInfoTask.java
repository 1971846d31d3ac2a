/*
 * Takes the Dropbox account info produced when a ContextTask finishes and stores it on the
 * side-menu fragment. While the fragment is attached, it then shows either the account display
 * name or a connecting message in the fragment's Dropbox text view.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import java.util.Objects;

public final class AccountInfoTask extends ContextTask {
    public final SidemenuFragment fragment;

    public AccountInfoTask(SidemenuFragment sidemenuFragment, Context context) {
        super(context);
        this.fragment = sidemenuFragment;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // The result is cast without a check, so a non-null result of any other type throws
        // ClassCastException here.
        DropboxAccountInfo dropboxAccountInfo = (DropboxAccountInfo) obj;
        super.onPostExecute((Object) dropboxAccountInfo);
        SidemenuFragment sidemenuFragment = this.fragment;
        // The value is stored before the isAdded check, so the fragment keeps it even when its
        // views are not updated.
        sidemenuFragment.dropboxAccountInfo = dropboxAccountInfo;
        if (sidemenuFragment.isAdded()) {
            SidemenuFragment sidemenuFragment2 = this.fragment;
            DropboxAccountInfo dropboxAccountInfo2 = sidemenuFragment2.dropboxAccountInfo;
            TextView textView = sidemenuFragment2.dropboxAccountTextView;
            // A null result is shown as still connecting to Dropbox rather than as an error.
            if (dropboxAccountInfo2 == null) {
                textView.setText(sidemenuFragment2.getString(R.string.connecting_to_dropbox_with_ellipsis));
                return;
            }
            textView.setText(dropboxAccountInfo2.account.getName().getDisplayName());
            Objects.toString(sidemenuFragment2.dropboxAccountInfo.account);
            sidemenuFragment2.dropboxAccountInfo.account.getName().getDisplayName();
        }
    }
}
