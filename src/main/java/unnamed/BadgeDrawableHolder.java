/*
 * Puts a count badge on top of a drawable by building or reusing a LayerDrawable whose badge layer
 * is tagged with R.id.badger_drawable. A plain drawable is wrapped with the badge as a second
 * layer. A LayerDrawable without the tagged layer is copied into a new one with the badge
 * appended. One that already has the tagged layer is reused. The no-argument constructor instead
 * fills the same two fields with an empty concurrent map and a reference queue.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.valtalio.Diaro.R;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class BadgeDrawableHolder {
    /**
     * Holds the combined drawable after attach, or the map from the no-argument constructor.
     * Callers must cast it to the type that matches the constructor used.
     */
    public final Object cache;
    public final Object referenceQueue;

    public static BadgeDrawableHolder attach(Drawable drawable, BadgeOptions opts) {
        int style = opts.style;
        int count = opts.count;
        CanvasPainter painter = opts.painter;
        if (!(drawable instanceof LayerDrawable)) {
            CountBadgeDrawable badge = new CountBadgeDrawable(painter, count, style);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, badge});
            // Index 1 is the badge, because the layers array is {drawable, badge}.
            layerDrawable.setId(1, R.id.badger_drawable);
            return new BadgeDrawableHolder(layerDrawable, badge);
        }
        Drawable existing = ((LayerDrawable) drawable).findDrawableByLayerId(R.id.badger_drawable);
        if (existing == null) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            CountBadgeDrawable badge = new CountBadgeDrawable(painter, count, style);
            int layerCount = layerDrawable.getNumberOfLayers();
            // One slot larger than the source, so the existing layers keep their indexes and the
            // badge lands last, at layerCount. For example, two layers give a three-slot array
            // with the badge at 2.
            Drawable[] layers = new Drawable[(layerCount + 1)];
            for (int i = 0; i < layerCount; i++) {
                layers[i] = layerDrawable.getDrawable(i);
            }
            layers[layerCount] = badge;
            LayerDrawable combined = new LayerDrawable(layers);
            combined.setId(layerCount, R.id.badger_drawable);
            return new BadgeDrawableHolder(combined, badge);
        }

        // The existing badge layer is reused as it is, so the count, style and painter from opts
        // are not applied to it here.
        try {
            return new BadgeDrawableHolder((LayerDrawable) drawable, (CountBadgeDrawable) existing);
        } catch (ClassCastException e) {
            new CountBadgeDrawable(painter, count, style);
            ThrowUtils.throwIllegalState("layer with id R.id.badger_drawable must be an instance of " + CountBadgeDrawable.class.getSimpleName());
            return null;
        }
    }

    public BadgeDrawableHolder(Drawable layers, CountBadgeDrawable badge) {
        this.cache = layers;
        this.referenceQueue = badge;
    }

    public BadgeDrawableHolder() {
        ConcurrentHashMap map = new ConcurrentHashMap();
        this.cache = map;
        ReferenceQueue queue = new ReferenceQueue();
        this.referenceQueue = queue;
    }
}
