/*
 * Pairs a list of items, which starts empty, with the photo pager adapter that owns them.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCollection {
    public final PhotoPagerAdapter owner;
    public final ArrayList items = new ArrayList();

    public ItemCollection(PhotoPagerAdapter photoPagerAdapter) {
        this.owner = photoPagerAdapter;
    }
}
