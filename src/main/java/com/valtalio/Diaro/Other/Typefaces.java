package com.valtalio.Diaro.Other;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Cache of typefaces made from assets, so each font file is loaded once.
 */
public class Typefaces {

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /** The typeface of the asset, or null when it can't be loaded. */
    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Static.logError("Could not get typeface '" + assetPath + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
