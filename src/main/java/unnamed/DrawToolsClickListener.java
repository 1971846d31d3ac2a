/*
 * Handles a click on the drawing screen's palette control. Based on the tools panel's position it
 * calls DrawingActivity.v with true or false, then hides both seek bars and shows the palette.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.divyanshu.draw.activity.DrawingActivity;
import com.valtalio.Diaro.R;

public final class DrawToolsClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public DrawToolsClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        // These are exact float comparisons: a translationY that lies between t(56) and t(0)
        // matches neither branch, so v is not called.
        if (((ConstraintLayout) this.activity.s(R.id.draw_tools)).getTranslationY() == DrawingActivity.t(56)) {
            DrawingActivity.v((ConstraintLayout) this.activity.s(R.id.draw_tools), true);
        } else if (((ConstraintLayout) this.activity.s(R.id.draw_tools)).getTranslationY() == DrawingActivity.t(0) && this.activity.s(R.id.draw_color_palette).getVisibility() == 0) {
            DrawingActivity.v((ConstraintLayout) this.activity.s(R.id.draw_tools), false);
        }
        ((SeekBar) this.activity.s(R.id.seekBar_width)).setVisibility(8);
        ((SeekBar) this.activity.s(R.id.seekBar_opacity)).setVisibility(8);
        // This runs on every click, after both seek bars were set to GONE (8); 0 is VISIBLE.
        this.activity.s(R.id.draw_color_palette).setVisibility(0);
    }
}
