/*
 * Orders ImageItem objects by name, ignoring case, so "apple" sorts before "Banana" and "Cat"
 * compares equal to "cat".
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ImageItem imageItem = (ImageItem) obj;
        ImageItem imageItem2 = (ImageItem) obj2;
        int clinit = PickImageActivity.$r8$clinit;
        return imageItem.name.compareToIgnoreCase(imageItem2.name);
    }
}
