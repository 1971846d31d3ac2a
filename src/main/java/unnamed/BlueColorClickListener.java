/*
 * Click handler for the blue swatch in the drawing screen. It sets the drawing view's pen colour
 * to the blue colour resource, then passes the blue swatch image to the activity's u method.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.valtalio.Diaro.R;

public final class BlueColorClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public BlueColorClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DrawingActivity drawingActivity = this.activity;
        ((DrawView) drawingActivity.s(R.id.draw_view)).setColor(ResourcesCompat.getColor(drawingActivity.getResources(), R.color.color_blue, null));
        ImageView imageView = (ImageView) drawingActivity.s(R.id.image_color_blue);
        drawingActivity.u(imageView);
    }
}
