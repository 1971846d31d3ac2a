/*
 * A mutable holder for a single TextView reference, with no behavior of its own.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}
