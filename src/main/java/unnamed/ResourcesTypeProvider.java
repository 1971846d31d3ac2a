/*
 * Loader factory that ignores the given multi-loader factory and builds a ResourceIdLoader over
 * the stored Resources and PassThroughLoader.instance.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourcesTypeProvider implements LoaderFactory {
    public final Object resources;

    public ResourcesTypeProvider(Object obj) {
        this.resources = obj;
    }

    @Override
    public Loader build(MultiLoaderFactory multiLoaderFactory) {
        return new ResourceIdLoader((Resources) this.resources, PassThroughLoader.instance);
    }
}
