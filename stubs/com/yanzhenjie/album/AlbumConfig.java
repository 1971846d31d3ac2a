// Stand-in for the Album picker library's configuration: the context and the image loader.
package com.yanzhenjie.album;

import android.content.Context;

/**
 * A builder collects the context and an optional loader, and build copies both into final fields.
 */
public final class AlbumConfig {
    public final Context context;
    public final AlbumLoader albumLoader;

    AlbumConfig(Builder builder) {
        context = builder.context;
        albumLoader = builder.albumLoader;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private AlbumLoader albumLoader;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            albumLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
