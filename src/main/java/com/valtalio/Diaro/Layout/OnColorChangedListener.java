/*
 * Callback contract that reports a view's color while it changes and when a color is finally
 * picked.
 */
package com.valtalio.Diaro.Layout;

import android.view.View;

public interface OnColorChangedListener {

    void onColorChanged(View v, int color);

    void onColorPicked(View v, int color);

}
