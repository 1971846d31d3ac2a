// Stand-in for material's TextInputEditText: the support library 28.0.0 design view under the material name.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;

public class TextInputEditText extends android.support.design.widget.TextInputEditText {
    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
