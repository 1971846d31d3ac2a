// Stand-in for the Album image picker: its picker screen hands back the picked file.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.choice.ImageChoice;

public final class Album {
    private Album() {
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }
}
