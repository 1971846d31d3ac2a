// Stand-in for the Album picker library (com.yanzhenjie.album): keeps the app-wide configuration.
package com.yanzhenjie.album;

public final class Album {
    private static AlbumConfig config;

    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return config;
    }
}
