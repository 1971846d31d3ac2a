/*
 * Builds a model loader that accepts either a File or a Uri. It asks the options for one loader
 * for each input type, both producing the configured data class, and wraps them in a
 * FileOrUriModelLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class FileAndUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class dataClass;

    public FileAndUriLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader build(ResourceOptions options) {
        Class<File> cls = File.class;
        Class cls2 = this.dataClass;
        ModelLoader fileLoader = options.build(cls, cls2);
        ModelLoader uriLoader = options.build(Uri.class, cls2);
        return new FileOrUriModelLoader(this.context, fileLoader, uriLoader, cls2);
    }
}
