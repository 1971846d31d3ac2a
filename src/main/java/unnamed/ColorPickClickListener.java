/*
 * Click handler for the pink swatch on the drawing screen. It sets the drawing view's colour to
 * the color_pink resource, then has the activity highlight the pink swatch image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.valtalio.Diaro.R;

public final class ColorPickClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public ColorPickClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        DrawingActivity drawingActivity = this.activity;
        ((DrawView) drawingActivity.findCachedView(R.id.draw_view)).setColor(ResourcesCompat.getColor(drawingActivity.getResources(), R.color.color_pink, null));
        ImageView imageView = (ImageView) drawingActivity.findCachedView(R.id.image_color_pink);
        // getClass() only dereferences imageView, so a missing view fails with
        // NullPointerException before highlightColorView runs.
        imageView.getClass();
        drawingActivity.highlightColorView(imageView);
    }
}
