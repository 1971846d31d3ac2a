/*
 * Click listener for two screens, chosen by mode. Mode 0 refreshes a SidemenuFragment's menu and,
 * when the fragment has a host, that host's content fragment. Any other mode opens the
 * TextRecognizerActivity's current image in a full-screen image viewer.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.ocr.TextRecognizerActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SidemenuFragment) obj).updateMenu();
                // A null host stops after the menu refresh. Any non-null host is cast to
                // AppMainActivity, so a different ActivityHost implementation throws
                // ClassCastException here.
                ActivityHost host = ((SidemenuFragment) obj).host;
                if (host != null) {
                    ContentFragment contentFragment = ((AppMainActivity) host).contentFragment;
                    // A host that has no content fragment yet skips only the content refresh; the
                    // menu has already been updated.
                    if (contentFragment != null) {
                        contentFragment.updateContent();
                    }
                    break;
                }
                break;
            default:
                TextRecognizerActivity textRecognizerActivity = (TextRecognizerActivity) obj;
                Uri uri = textRecognizerActivity.imageUri;
                // With no image URI set, the click does nothing.
                if (uri != null) {
                    List<? extends Uri> images = CollectionsKt.listOf(uri);
                    StfalconImageViewer.Builder<Uri> viewer = new StfalconImageViewer.Builder<>(textRecognizerActivity, (List<Uri>) images, new OwnerRef(textRecognizerActivity));
                    // The viewer is shown only for a non-empty list; otherwise a warning is logged
                    // under the library_name string as its tag.
                    if (!images.isEmpty()) {
                        viewer.show();
                        break;
                    } else {
                        Log.w(textRecognizerActivity.getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.");
                        break;
                    }
                }
                break;
        }
    }
}
