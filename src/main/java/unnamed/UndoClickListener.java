/*
 * Undo handler for the drawing screen. It moves one path and its style from the DrawView's map c
 * into map a and redraws, then calls DrawingActivity.v with the tools panel and false.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.divyanshu.draw.activity.DrawingActivity;
import com.divyanshu.draw.widget.DrawView;
import com.divyanshu.draw.widget.MyPath;
import com.valtalio.Diaro.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class UndoClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public UndoClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DrawingActivity drawingActivity = this.activity;
        DrawView drawView = (DrawView) drawingActivity.s(R.id.draw_view);
        LinkedHashMap linkedHashMap = drawView.c;
        // When c has no paths nothing is moved, but the tools-panel call below still runs.
        if (!linkedHashMap.keySet().isEmpty()) {
            Set keys = linkedHashMap.keySet();
            keys.getClass();
            MyPath path = (MyPath) CollectionsKt.q(keys);
            path.getClass();
            Collection styles = linkedHashMap.values();
            styles.getClass();
            // The path and its style are picked separately, by the same function applied to the
            // key set and to the values. They correspond because a LinkedHashMap iterates keys and
            // values in the same insertion order.
            PathStyle style = (PathStyle) CollectionsKt.q(styles);
            drawView.a.put(path, style);
            // The path leaves c only after its style has been copied into a.
            linkedHashMap.remove(path);
            drawView.invalidate();
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) drawingActivity.s(R.id.draw_tools);
        constraintLayout.getClass();
        DrawingActivity.v(constraintLayout, false);
    }
}
