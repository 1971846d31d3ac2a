/*
 * Contract for decoding a themed resource id into a reported type and encoding values, where
 * encoding may throw IOException.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceDecoder2 {
    Class getResourceType();

    void encode(Object obj) throws IOException;

    Object decodeResource(Resources resources, int resId, Resources.Theme theme);
}
