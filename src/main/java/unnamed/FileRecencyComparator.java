/*
 * Orders image items newest first, using the value getFileDate returns for each item's file path.
 * The sign of Long.compare is flipped, so a later date sorts earlier.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.Comparator;

public final class FileRecencyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ImageItem imageItem = (ImageItem) obj;
        ImageItem imageItem2 = (ImageItem) obj2;
        int requestCode = PickImageActivity.REQUEST_CODE;
        int compare = Long.compare(PickImageActivity.getFileDate(new File(imageItem.path)), PickImageActivity.getFileDate(new File(imageItem2.path)));
        // Example: dates 200 and 100 give compare 1, so this returns -1 and the item dated 200
        // goes first.
        if (compare > 0) {
            return -1;
        }
        return compare < 0 ? 1 : 0;
    }
}
