// Stand-in for Album's ImageSingleWrapper: starts the picker screen for one image and keeps its result actions.
package com.yanzhenjie.album.api;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.AlbumActivity;

import java.util.ArrayList;

public final class ImageSingleWrapper {
    private final Context context;

    public ImageSingleWrapper(Context context) {
        this.context = context;
    }

    /** The picker offers no camera here; the choice is taken as given. */
    public ImageSingleWrapper camera(boolean camera) {
        return this;
    }

    public ImageSingleWrapper columnCount(int count) {
        return this;
    }

    public ImageSingleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        AlbumActivity.result = result;
        return this;
    }

    public ImageSingleWrapper onCancel(Action<String> cancel) {
        AlbumActivity.cancel = cancel;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, AlbumActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
