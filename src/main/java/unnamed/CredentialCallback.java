/*
 * Object whose role depends on which constructor ran, and each method casts owner to the type its
 * role needs. The no-argument form owns an empty ArrayDeque that recycle refills with cleared
 * PooledHolder objects. The two-argument form stores an owner: a ProfileActivity for the
 * credential callbacks, or a String for toString with kind 2.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;

import com.valtalio.Diaro.profile.ProfileActivity;

import java.util.ArrayDeque;

public final class CredentialCallback implements CredentialManagerCallback {
    public final int kind;
    public final Object owner;

    public CredentialCallback() {
        this.kind = 0;
        this.owner = new ArrayDeque(0);
    }

    public CredentialCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Both references are cleared before the holder enters the pool, and the synchronized block
     * keeps concurrent recycles from interleaving on the deque.
     */
    public void recycle(PooledHolder holder) {
        synchronized (this) {
            holder.first = null;
            holder.second = null;
            ((ArrayDeque) this.owner).offer(holder);
        }
    }

    /**
     * Both outcomes are posted to the activity's UI thread as tasks built from this callback. The
     * error and result values themselves are not passed to those tasks.
     */
    @Override
    public void onError(Object error) {
        ((ProfileActivity) this.owner).runOnUiThread(new CredentialErrorTask(this));
    }

    @Override
    public void onResult(Object result) {
        ((ProfileActivity) this.owner).runOnUiThread(new CredentialResultTask(this, 0));
    }

    @Override
    public String toString() {
        // For kind 2, a builder starting with '<' is passed, with the owner string and '>', to a
        // helper that produces the text. Every other kind falls back to Object.toString.
        switch (this.kind) {
            default:
                return super.toString();
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append('<');
                return StringBuilders.appendStringChar('>', (String) this.owner, sb);
        }
    }
}
