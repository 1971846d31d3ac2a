// Stand-in for material's Snackbar: hands on to the support library 28.0.0 design Snackbar.
package com.google.android.material.snackbar;

import android.view.View;

public final class Snackbar {
    private final android.support.design.widget.Snackbar snackbar;

    private Snackbar(android.support.design.widget.Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(android.support.design.widget.Snackbar.make(view, resId, duration));
    }

    public void show() {
        snackbar.show();
    }
}
