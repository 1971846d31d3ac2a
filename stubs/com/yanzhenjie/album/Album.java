// Stand-in for the Album picker library (com.yanzhenjie.album): keeps the app-wide configuration; its picker screen hands back the picked file.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.choice.ImageChoice;

public final class Album {
    private static AlbumConfig config;

    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return config;
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }
}
