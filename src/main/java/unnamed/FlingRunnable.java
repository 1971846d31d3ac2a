/*
 * Drives a fling for a MatrixImageView. Each run advances the OverScroller, translates the owner's
 * matrix by the change since the last frame, applies it and posts itself again until the scroller
 * finishes.
 */
package unnamed;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunnable implements Runnable {
    public final MatrixImageView owner;
    public final OverScroller scroller;
    public int lastX;
    public int lastY;

    public FlingRunnable(MatrixImageView owner, Context context) {
        this.owner = owner;
        this.scroller = new OverScroller(context);
    }

    @Override
    public final void run() {
        OverScroller scroller = this.scroller;
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // The step is last minus current: a move from 100 to 130 shifts the matrix by -30.
            owner.matrix.postTranslate(this.lastX - x, this.lastY - y);
            owner.updateMatrix();
            this.lastX = x;
            this.lastY = y;
            owner.imageView.postOnAnimation(this);
        }
    }
}
