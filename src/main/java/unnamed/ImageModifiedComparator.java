/*
 * Orders image items by their files' last-modified times, newest first.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.Comparator;

public final class ImageModifiedComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ImageItem imageItem = (ImageItem) obj;
        ImageItem imageItem2 = (ImageItem) obj2;
        // i is 1 when the first file is newer, and the sign is flipped below, so a file modified
        // at 2000 sorts before one at 1000.
        int i = PickImageActivity.getLastModified(new File(imageItem.path)) > PickImageActivity.getLastModified(new File(imageItem2.path)) ? 1 : PickImageActivity.getLastModified(new File(imageItem.path)) == PickImageActivity.getLastModified(new File(imageItem2.path)) ? 0 : -1;
        if (i > 0) {
            return -1;
        }
        return i < 0 ? 1 : 0;
    }
}
