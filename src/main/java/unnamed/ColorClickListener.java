/*
 * Click handler for the drawing screen that sets the paint color to the green color resource. It
 * does this on the view that s returns for R.id.draw_view, cast to DrawView, and then passes the
 * green swatch ImageView to the activity's u.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.valtalio.Diaro.R;

public final class ColorClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public ColorClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        ((DrawView) this.activity.s(R.id.draw_view)).setColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.color_green, null));
        DrawingActivity drawingActivity = this.activity;
        ImageView imageView = (ImageView) drawingActivity.s(R.id.image_color_green);
        drawingActivity.u(imageView);
    }
}
