/*
 * Presents a wrapped bitmap resource as a BitmapDrawable built against the given Resources. Size
 * and recycling go to the wrapped resource, and initialization is forwarded only when the wrapped
 * resource is itself Initializable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resources resources;
    public final Resource resource;
    
    public BitmapDrawableResource(Resources resources, Resource resource) {
        Sentinel.requireNonNullWithMessage(resources, "Argument must not be null");
        this.resources = resources;
        Sentinel.requireNonNullWithMessage(resource, "Argument must not be null");
        this.resource = resource;
    }
    
    @Override
    public final Class getResourceClass() {
        return BitmapDrawable.class;
    }
    
    @Override
    public final Object get() {
        // Each call builds a new BitmapDrawable around the wrapped bitmap; the drawable is not
        // cached here.
        Bitmap bitmap = (Bitmap) resource.get();
        Resources resources2 = resources;
        return new BitmapDrawable(resources2, bitmap);
    }
    
    @Override
    public final int getSize() {
        return resource.getSize();
    }
    
    @Override
    public final void initialize() {
        Resource resource2 = resource;
        // Wrapped resources that are not Initializable are left alone, so initialize does nothing
        // for them.
        if (resource2 instanceof Initializable) {
            ((Initializable) resource2).initialize();
        }
    }
    
    @Override
    public final void recycle() {
        resource.recycle();
    }
}
