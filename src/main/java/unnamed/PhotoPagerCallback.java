/*
 * Forwards dialog completion to PhotoPagerActivity.onDialogCompleted. The held host must be a
 * PhotoPagerActivity, or onCompleted throws ClassCastException.
 */
package unnamed;

import com.valtalio.Diaro.entries.viewedit.PhotoPagerActivity;

public final class PhotoPagerCallback implements ShowDialogAction {
    public final FragmentHost activity;

    public PhotoPagerCallback(FragmentHost fragmentHost) {
        this.activity = fragmentHost;
    }

    @Override
    public void onCompleted() {
        PhotoPagerActivity.onDialogCompleted((PhotoPagerActivity) this.activity);
    }
}
