package unnamed;

import com.dropbox.core.v2.users.FullAccount;

/**
 * The linked Dropbox account, as ContextTask fetched it.
 */
public final class DropboxAccountInfo {
    public final FullAccount account;

    public DropboxAccountInfo(FullAccount account) {
        this.account = account;
    }
}
