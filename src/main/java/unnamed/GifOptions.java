/*
 * Defines two GIF decoding option keys, each created once with a default value and a unique name
 * string.
 */
package unnamed;

import com.bumptech.glide.load.DecodeFormat;

public abstract class GifOptions {
    public static final OptionKey DECODE_FORMAT;
    public static final OptionKey DISABLE_ANIMATION;

    static {
        DECODE_FORMAT = OptionKey.create(DecodeFormat.c,
                "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        // Defaults to false, so animation stays on unless a request sets this to true.
        DISABLE_ANIMATION = OptionKey.create(false,
                "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
