/*
 * Combines three unrelated callbacks in one class: opening files as read-only
 * ParcelFileDescriptors and closing them, cross-fading a new drawable into an ImageView, and an
 * SQLCipher database hook whose key callbacks do nothing.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

public final class ParcelFileDescriptorAdapter implements en2, ep0, SQLiteDatabaseHook {

    @Override
    public final Object openFileDescriptor(File file) throws FileNotFoundException {
        // read-only mode
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public final Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void closeResource(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public final boolean showDrawable(Object obj, ImageViewTargetBase backgroundImageViewTarget) {
        Drawable drawable = (Drawable) obj;
        ImageView view = backgroundImageViewTarget.view;
        Drawable[] drawableArr = new Drawable[2];
        Drawable drawable2 = view.getDrawable();
        // With no current image, a transparent ColorDrawable becomes the first layer, so the
        // transition always has two layers.
        if (drawable2 == null) {
            drawable2 = new ColorDrawable(0);
        }
        drawableArr[0] = drawable2;
        drawableArr[1] = drawable;
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawableArr);
        // With cross-fade off, the old layer stays fully drawn while the new drawable fades in on
        // top over 300 ms.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        view.setImageDrawable(transitionDrawable);
        return true;
    }

    @Override
    public final void postKey(SQLiteConnection sQLiteConnection) {
    }

    @Override
    public final void preKey(SQLiteConnection sQLiteConnection) {
    }

}
