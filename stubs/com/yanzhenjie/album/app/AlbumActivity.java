// Stand-in for Album's picker screen: asks the system for one image and hands back its file (a copy in the cache when it is no file).
package com.yanzhenjie.album.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system image picker, not Album's gallery, then gives the result action the file path,
 * or a cache copy for non-file Uris; no pick or a failed copy calls cancel.
 */
public class AlbumActivity extends Activity {
    public static Action<ArrayList<AlbumFile>> result;
    public static Action<String> cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = resultCode == RESULT_OK && data != null && data.getData() != null ? fileOf(data.getData()) : null;
        if (path != null && result != null) {
            ArrayList<AlbumFile> files = new ArrayList<AlbumFile>();
            files.add(new AlbumFile(path));
            result.onAction(files);
        } else if (path == null && cancel != null) {
            cancel.onAction("User canceled.");
        }
        finish();
    }

    private String fileOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(getCacheDir(), "album_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
