package com.valtalio.Diaro.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that always takes the default text appearance and no gravity, so text starts at the
 * top-left.
 */
public class LinedEditText extends AppCompatEditText {
    public final Rect rect;
    public final Paint paint;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextAppearance(context, android.R.style.TextAppearance);
        setGravity(Gravity.NO_GRAVITY);

        rect = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setARGB(15, 0, 0, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Number of whole lines that fit in the view height. Example: 300 px height with 40 px
        // lines gives 7.
        int height = getHeight() / getLineHeight();
        // Counts lines up to whichever is larger: the text's line count or the lines that fit the
        // view.
        int count = (getLineCount() > height ? getLineCount() : height);

        // Get the rect of first line
        int baseline = getLineBounds(0, rect);

        // Draws a line under each counted line, moving the baseline down one line height each
        // time, starting from the first line's baseline.
        for (int i = 0; i < count; i++) {
            canvas.drawLine(rect.left, baseline + 1, rect.right, baseline + 1, paint);
            baseline += getLineHeight();
        }

        // The text itself is drawn by the superclass after the loop.
        super.onDraw(canvas);
    }
}
