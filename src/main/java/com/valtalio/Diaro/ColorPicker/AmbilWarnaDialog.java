/*
 * Builds a color picker dialog entirely in code. A vertical layout holds a row with the old and
 * new color previews, then three seek bars: hue from 0 to 360, and saturation and value from 0 to
 * 100 each. The current color lives in the hsv array plus the alpha of the starting color. Any bar
 * change rewrites all three hsv parts from the bar positions and calls updateColors, which
 * repaints the preview and the saturation and value gradients. The AlertDialog is created once in
 * the constructor and appears only when show() is called.
 */
package com.valtalio.Diaro.ColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Color picker dialog built in code: the old and the new color side by side, and hue, saturation
 * and value bars that each show their range. OK hands the new color to onOk, Cancel (or back)
 * calls onCancel.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	private final OnAmbilWarnaListener listener;
	/**
	 * Hue in degrees, saturation and value as fractions from 0 to 1; getColor and all the bar
	 * gradients read this one array.
	 */
	private final float[] hsv = new float[3];
	/**
	 * colorToHSV drops the alpha, so it is kept here and reapplied by getColor: a start color of
	 * 0x80FF0000 keeps its alpha of 0x80.
	 */
	private final int alpha;
	private final View newColorView;
	private final SeekBar hueBar, satBar, valBar;

	public AmbilWarnaDialog(Context context, int oldColor, int color, OnAmbilWarnaListener listener) {
		this.listener = listener;
		// The working color starts from color, not oldColor; oldColor is only painted in the left
		// preview.
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);

		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);

		// Old color on the left, new color on the right
		LinearLayout previews = new LinearLayout(context);
		View oldColorView = new View(context);
		oldColorView.setBackgroundColor(oldColor);
		newColorView = new View(context);
		previews.addView(oldColorView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
		previews.addView(newColorView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
		layout.addView(previews);

		// Progress values are rounded, so hue 200.4 becomes 200 and saturation 0.456 becomes 46.
		// Moving any bar then snaps all three hsv parts to these rounded values.
		hueBar = addBar(context, layout, 360, Math.round(hsv[0]), pad);
		satBar = addBar(context, layout, 100, Math.round(hsv[1] * 100), pad);
		valBar = addBar(context, layout, 100, Math.round(hsv[2] * 100), pad);

		// Hue bar shows the whole color wheel
		int[] hues = new int[7];
		// There are seven stops at 0, 60, … 360 degrees, and the last one is red again, so the
		// gradient runs once around the whole wheel.
		for (int i = 0; i < hues.length; i++) {
			hues[i] = Color.HSVToColor(new float[] { i * 60f, 1f, 1f });
		}
		hueBar.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hues));
		// Paints the preview and the saturation and value gradients for the starting color before
		// any touch; it needs newColorView, satBar and valBar to exist already.
		updateColors();

		SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The hue bar can reach 360, and 360 % 360 gives 0, which is the same red.
				hsv[0] = hueBar.getProgress() % 360;
				hsv[1] = satBar.getProgress() / 100f;
				hsv[2] = valBar.getProgress() / 100f;
				updateColors();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		hueBar.setOnSeekBarChangeListener(barListener);
		satBar.setOnSeekBarChangeListener(barListener);
		valBar.setOnSeekBarChangeListener(barListener);

		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The listener may be null; the buttons then just close the dialog.
						if (AmbilWarnaDialog.this.listener != null) {
							AmbilWarnaDialog.this.listener.onOk(AmbilWarnaDialog.this, getColor());
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (AmbilWarnaDialog.this.listener != null) {
							AmbilWarnaDialog.this.listener.onCancel(AmbilWarnaDialog.this);
						}
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						// A back press or an outside touch cancels the dialog without any button
						// click, so it reports onCancel just like the negative button.
						if (AmbilWarnaDialog.this.listener != null) {
							AmbilWarnaDialog.this.listener.onCancel(AmbilWarnaDialog.this);
						}
					}
				})
				.create();
	}

	/**
	 * Adds a full-width bar below the views already in the layout, with the given maximum and
	 * start position, spaced by marginTop (the constructor passes its padding).
	 */
	private static SeekBar addBar(Context context, LinearLayout layout, int max, int progress, int marginTop) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress(progress);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = marginTop;
		layout.addView(bar, lp);
		return bar;
	}

	private int getColor() {
		return Color.HSVToColor(alpha, hsv);
	}

	// Preview and the saturation/value ranges follow the chosen hue
	private void updateColors() {
		// The saturation gradient runs from grey (saturation 0) to full saturation at the current
		// hue and value. The value gradient runs from black to the current hue and saturation at
		// full brightness. For example, with hue 120, saturation 0.5 and value 0.8, the saturation
		// bar fades from grey to green at brightness 0.8.
		newColorView.setBackgroundColor(getColor());
		satBar.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] { Color.HSVToColor(new float[] { hsv[0], 0f, hsv[2] }), Color.HSVToColor(new float[] { hsv[0], 1f, hsv[2] }) }));
		valBar.setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] { Color.BLACK, Color.HSVToColor(new float[] { hsv[0], hsv[1], 1f }) }));
	}

	/**
	 * The constructor only builds the dialog; nothing appears until this is called.
	 */
	public void show() {
		dialog.show();
	}
}
