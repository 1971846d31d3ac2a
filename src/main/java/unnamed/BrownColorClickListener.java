/*
 * Click handler for the brown colour swatch in DrawingActivity. It sets the DrawView's paint
 * colour to brown and hands the swatch view to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.valtalio.Diaro.R;

public final class BrownColorClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public BrownColorClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The colour is resolved through ResourcesCompat with a null theme, so the brown value
        // comes from the resources alone. The swatch's getClass() call throws a
        // NullPointerException before u runs if the lookup gave null.
        DrawingActivity drawingActivity = this.activity;
        ((DrawView) drawingActivity.s(R.id.draw_view)).setColor(ResourcesCompat.getColor(drawingActivity.getResources(), R.color.color_brown, null));
        ImageView image_color_brown = (ImageView) drawingActivity.s(R.id.image_color_brown);
        image_color_brown.getClass();
        drawingActivity.u(image_color_brown);
    }
}
