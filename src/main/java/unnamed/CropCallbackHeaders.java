/*
 * One class serves three callers, picked by what target holds: a header list from the no-argument
 * constructor, Resources for build, and a UCropActivity for the scroll callbacks. In the list
 * form, names sit at even indices and each value at the next odd index. Calling a method whose
 * cast does not match target throws ClassCastException.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;

import kotlin.internal.ProgressionUtilKt;
import kotlin.text.StringsKt;

public final class CropCallbackHeaders implements UriFetcherFactory, ScrollListener {
    // Holds either the header name/value list, the crop activity or the resources
    public final Object target;

    public void addHeader(String str, String str2) {
        HeaderUtils.checkName(str);
        HeaderUtils.checkValue(str2, str);
        HeaderUtils.addLenient(this, str, str2);
    }

    public void addHeaderLine(String str) {
        str.getClass();
        // When u is not -1, the line is split into the text before index u and the text after it.
        // A line that starts with a colon drops that colon and keeps the rest as the value, and
        // any other line becomes a whole value; both get an empty name.
        int u = StringsKt.u(str, ':', 1, 4);
        if (u != -1) {
            HeaderUtils.addLenient(this, str.substring(0, u), str.substring(u + 1));
        } else if (str.charAt(0) == ':') {
            HeaderUtils.addLenient(this, "", str.substring(1));
        } else {
            HeaderUtils.addLenient(this, "", str);
        }
    }

    public String getHeader(String str) {
        str.getClass();
        // The scan starts at the last name and steps back by two, so when a name appears twice the
        // most recently added value wins. Null is returned when no pair matches.
        int size = ((ArrayList) this.target).size() - 2;
        int progressionLastElement = ProgressionUtilKt.getProgressionLastElement(size, 0, -2);
        if (progressionLastElement <= size) {
            while (!StringsKt.s(str, (String) ((ArrayList) this.target).get(size))) {
                if (size == progressionLastElement) {
                    return null;
                }
                size -= 2;
            }
            return (String) ((ArrayList) this.target).get(size + 1);
        }
        return null;
    }

    public void removeHeaders(String str) {
        str.getClass();
        int i = 0;
        while (i < ((ArrayList) this.target).size()) {
            if (StringsKt.s(str, (String) ((ArrayList) this.target).get(i))) {
                ((ArrayList) this.target).remove(i);
                ((ArrayList) this.target).remove(i);
                // Both slots are removed at index i, so i is wound back to re-check the pair that
                // shifted in. For example, [A,1,A,2] with name A ends empty.
                i -= 2;
            }
            i += 2;
        }
    }

    public CropCallbackHeaders() {
        // Capacity 20 holds ten name/value pairs before the list grows.
        this.target = new ArrayList(20);
    }

    public CropCallbackHeaders(Object obj) {
        this.target = obj;
    }

    @Override
    public Presenter build(Request request) {
        return new ResourceLoader((Resources) this.target, request.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void onScrollStart() {
        ((UCropActivity) this.target).s.d();
    }

    @Override
    public void onScroll(float f) {
        ((UCropActivity) this.target).s.f(f / 42.0f);
    }

    @Override
    public void onScrollEnd() {
        ((UCropActivity) this.target).s.setImageToWrapCropBounds(true);
    }
}
