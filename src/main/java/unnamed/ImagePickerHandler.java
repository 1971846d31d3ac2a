/*
 * Serves two callers through one untyped target. As an album picker action it takes the first
 * picked image and opens a crop screen on the text recognizer activity, writing the result to a
 * cache file. As a popup menu listener on the side menu it saves the tag sort order or the tag
 * filter logic and refreshes what depends on it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.snackbar.Snackbar;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.ocr.TextRecognizerActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

public final class ImagePickerHandler implements PopupMenu.OnMenuItemClickListener, Action<ArrayList<AlbumFile>> {
    public final Object target;

    public ImagePickerHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onAction(ArrayList<AlbumFile> obj) {
        TextRecognizerActivity activity = (TextRecognizerActivity) target;
        ArrayList list = (ArrayList) obj;
        int defaultIntValue = TextRecognizerActivity.defaultIntValue;
        // Fails fast with NullPointerException on a null list.
        list.getClass();
        MyApp.instance.lockState.getClass();
        // Turns off the app lock state before the crop screen is launched.
        if (AppLockHelper.isLockEnabled()) {
            MyApp.instance.lockState.enabled = false;
        }
        // Only the first picked file is used; an empty list throws IndexOutOfBoundsException here.
        Uri sourceUri = Uri.fromFile(new File(((AlbumFile) list.get(0)).getPath()));
        sourceUri.getClass();
        // Each crop writes to the same "ocr.png" in the external cache directory, replacing the
        // previous result.
        Uri outputUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "ocr.png"));
        Bundle bundle = new Bundle();
        // Crop options: PNG output, free-aspect cropping, and a maximum bitmap size of 2048; they
        // are merged into the builder's options bundle below.
        bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
        bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        bundle.putInt("com.yalantis.ucrop.MaxBitmapSize", 2048);
        UCropBuilder cropper = UCropBuilder.create(sourceUri, outputUri);
        ((Bundle) cropper.mOptionsBundle).putAll(bundle);
        // The crop result is delivered back to this activity.
        cropper.start(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        SidemenuFragment fragment = (SidemenuFragment) target;
        fragment.getClass();
        int itemId = menuItem.getItemId();
        // Tag sort 0 means alphabetical. Loader 1 is asked to reload only if it exists, and the
        // method returns true in either case.
        if (itemId == R.id.sort_alphabetically) {
            SidemenuFragment.savePreference(0, "diaro.tags_sort");
            if (((Loader) LoaderManager.getInstance(fragment).getLoader(1)) != null) {
                LoaderManager.getInstance(fragment).getLoader(1).onContentChanged();
                return true;
            }
        } else {
            // The entries-count sort skips the filter branches and is handled after them by
            // storing 1 for "diaro.tags_sort".
            if (itemId != R.id.sort_by_entries_count) {
                // Filter logic 0 shows entries with any selected tag; the entry list refreshes
                // only if some tags are active and the activity callbacks are attached.
                if (itemId == R.id.filter_by_or_logic) {
                    SidemenuFragment.savePreference(0, "diaro.tags_logic");
                    if (!MyApp.instance.preferences.getString("diaro.active_tags", "").equals("") && fragment.activityCallbacks != null) {
                        ((AppMainActivity) fragment.activityCallbacks).refreshEntryList();
                    }
                    Snackbar.make(fragment.rootView, R.string.showing_entries_with_any_selected_tag, 0).show();
                    return true;
                }
                // Filter logic 1 shows entries with all selected tags, with the same refresh
                // condition as above.
                if (itemId == R.id.filter_by_and_logic) {
                    SidemenuFragment.savePreference(1, "diaro.tags_logic");
                    if (!MyApp.instance.preferences.getString("diaro.active_tags", "").equals("") && fragment.activityCallbacks != null) {
                        ((AppMainActivity) fragment.activityCallbacks).refreshEntryList();
                    }
                    Snackbar.make(fragment.rootView, R.string.showing_entries_with_all_selected_tags, 0).show();
                    return true;
                }
                // Unrecognized items return false, so the click is not consumed.
                return false;
            }
            SidemenuFragment.savePreference(1, "diaro.tags_sort");
            if (((Loader) LoaderManager.getInstance(fragment).getLoader(1)) != null) {
                LoaderManager.getInstance(fragment).getLoader(1).onContentChanged();
            }
        }
        return true;
    }
}
