/*
 * Starts Picasso image loads for a collage activity's image paths, creating one CollageImageTarget
 * per image and keeping each target in the activity's imageTargets list. Every target shares one
 * new list and is given the same total count.
 */
package unnamed;

import android.graphics.Bitmap;

import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class CollageImageLoader implements Runnable {
    public final CollageActivity activity;

    public CollageImageLoader(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList arrayList = new ArrayList();
        int imageCount = activity.imagePaths.size();
        int areaCount = activity.puzzleLayout.getAreaCount();
        // Load no more images than the layout has areas
        int count = imageCount > areaCount ? activity.puzzleLayout.getAreaCount() : activity.imagePaths.size();
        for (int i = 0; i < count; i++) {
            CollageImageTarget target = new CollageImageTarget(activity, arrayList, count);
            RequestCreator requestCreatorLoad = Picasso.get().load("file:///" + (String) activity.imagePaths.get(i));
            int size = activity.targetSize;
            // Each image is scaled down to fit inside a targetSize square without cropping and is
            // decoded as RGB_565.
            requestCreatorLoad.resize(size, size).centerInside().config(Bitmap.Config.RGB_565).into(target);
            activity.imageTargets.add(target);
        }
    }
}
