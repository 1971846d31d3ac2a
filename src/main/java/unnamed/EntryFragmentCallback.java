/*
 * One adapter class implements five callback interfaces around a single stored target. Each method
 * casts the target to its own expected type and forwards it, so an instance is usable only through
 * the interface that matches the object it was built with. The NodeVisitor path is the only one
 * with its own logic: with a StringBuilder target, it collects raw text from jsoup data, comment
 * and CDATA nodes.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public final class EntryFragmentCallback implements NodeVisitor, OnSuccessListener, ActionCallback, SuccessContinuation, Typed {
    public final Object target;

    public EntryFragmentCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        CredentialProviderCreatePasswordController.f((PasswordResultHandler) this.target, obj);
    }

    @Override
    public Task then(Object obj) {
        return FirebaseRemoteConfig.h((FirebaseRemoteConfig) this.target, (Void) obj);
    }

    @Override
    public void onEntriesLoaded(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        EntryFragment.handleEntriesLoaded((EntryFragment) this.target, z, arrayList, arrayList2);
    }

    @Override
    public Type getType() {
        return TypeUtils.e((Type) this.target);
    }

    /**
     * Called on entering each node of a traversal. Elements and plain text nodes add nothing, so
     * for <script>x</script><!--y--> the builder ends up holding "xy".
     */
    @Override
    public void head(Node node, int i) {
        StringBuilder result = (StringBuilder) this.target;
        List list = Element.g;
        if (node instanceof DataNode) {
            result.append(((DataNode) node).getWholeData());
        } else if (node instanceof Comment) {
            result.append(((Comment) node).getData());
        } else if (node instanceof CDataNode) {
            result.append(((CDataNode) node).getWholeText());
        }
    }
}
