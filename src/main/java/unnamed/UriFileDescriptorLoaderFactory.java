/*
 * Factory whose build fetches the Uri-to-ParcelFileDescriptor loader from the given factory and
 * wraps it in a FileDescriptorUriLoader.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

public final class UriFileDescriptorLoaderFactory implements UriFetcherFactory
{
    @Override
    public final ModelLoader build(ResourceOptions multiModelLoaderFactory)
    {
        return new FileDescriptorUriLoader(multiModelLoaderFactory.getLoader(Uri.class, ParcelFileDescriptor.class));
    }
}
