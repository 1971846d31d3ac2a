/*
 * Click handler holding a DrawingActivity: it fetches the draw_view and draw_tools views through
 * the activity's s, calls b on the DrawView, then passes the tools layout and false to the static
 * DrawingActivity.v.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.valtalio.Diaro.R;

public final class DrawingToolsClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public DrawingToolsClickListener(DrawingActivity drawingActivity) {
        activity = drawingActivity;
    }

    @Override
    public final void onClick(View v) {
        DrawingActivity drawingActivity = activity;
        ((DrawView) drawingActivity.s(R.id.draw_view)).b();
        ConstraintLayout constraintLayout = (ConstraintLayout) drawingActivity.s(R.id.draw_tools);
        // Acts as a null check, throwing NullPointerException here if s returned null for
        // draw_tools, before v receives the layout.
        constraintLayout.getClass();
        DrawingActivity.v(constraintLayout, false);
    }
}
