// Stand-in for material's MaterialCardView: the support library 28.0.0 design view under the material name.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialCardView extends android.support.design.card.MaterialCardView {
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
