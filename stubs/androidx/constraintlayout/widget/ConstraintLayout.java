// Stand-in for androidx.constraintlayout's ConstraintLayout: constraint-layout 1.1.3 (support library) under the androidx name.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ConstraintLayout extends android.support.constraint.ConstraintLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
