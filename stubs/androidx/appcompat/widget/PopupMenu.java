// Stand-in for androidx.appcompat's PopupMenu: the support library 28.0.0 popup menu under the androidx name.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.support.v7.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
