/*
 * Loads file URIs that point into the app's bundled assets. It passes the asset manager and the
 * path after the asset prefix to the factory, and keys the load by the full Uri.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;

public final class AssetUriLoader implements ModelLoader {
    public final AssetManager assetManager;
    public final FileLoader factory;

    public AssetUriLoader(AssetManager assetManager, FileLoader factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override // unnamed.ModelLoader
    public final LoadData buildLoadData(Object model, int i, int i2, DecodeOptions decodeOptions) {
        Uri uri = (Uri) model;
        String uri2 = uri.toString();
        return new LoadData(new ObjectKey(uri), this.factory.loadAsset(this.assetManager, uri2.substring("file:///android_asset/".length())));
    }
}
