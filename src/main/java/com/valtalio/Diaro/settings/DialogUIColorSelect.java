/*
 * Shows a dialog listing each UI color from DiaroState as a tappable row. Each row has a swatch
 * background, the color name, and a radio-style marker on the currently stored color.
 * generateColorsList builds every row in code and adds it to the OPTIONS layout, with a separator
 * between rows. Tapping a row finishes with RESULT_OK and the color name in the "colorName" extra;
 * Cancel finishes with RESULT_CANCELED. This class only reads "diaro.ui_color" and does not write
 * it.
 */
package com.valtalio.Diaro.Settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.UIColor;
import com.valtalio.Diaro.R;

/**
 * UI color selection dialog
 */
public class DialogUIColorSelect extends Type_SherlockActivity {
	private String selectedUIColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialog = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_options_menu);
		diaroState.setUIColorForDialogHeader();

		TextView dialogTitle = (TextView) findViewById(R.id.DIALOG_TITLE);
		dialogTitle.setText(R.string.settings_ui_color);
		dialogTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_action_settings), null, null, null);

		// Falls back to the first color's name when nothing is stored, so that color is marked on
		// first use.
		selectedUIColor = diaroState.prefs.getString("diaro.ui_color", DiaroState.getUIColor(0).colorName);

		generateColorsList();

		/*
		 * Cancel.
		 */
		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * Generate colors list from array.
	 */
	private void generateColorsList() {
		LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.OPTIONS);

		if (DiaroState.UIColorsArrayList == null) {
			// Builds the shared static list on first use; later openings reuse it.
			DiaroState.setUIColorsArrayList();
		}

		int count = DiaroState.UIColorsArrayList.size();
		UIColor o;
		for (int j = 0; j < count; j++) {
			o = DiaroState.getUIColor(j);

			RelativeLayout optionView = new RelativeLayout(this);
			optionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			int px5 = Static.getPixels(5, this);
			optionView.setPadding(px5, px5, px5, px5);
			optionView.setBackgroundResource(R.color.onclick_bg);
			optionView.setClickable(true);

			/*
			 * Color row container.
			 */
			LinearLayout colorView = new LinearLayout(this);
			colorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Create background filled with this color
			Bitmap bm = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
			// The 30x30 bitmap is filled with the color and set as the row's background, so it
			// stretches to fill the row. Color.parseColor throws IllegalArgumentException for a
			// code it cannot parse.
			Canvas cnv = new Canvas(bm);
			cnv.drawColor(Color.parseColor(o.colorCode));
			Drawable drawable = new BitmapDrawable(getResources(), bm); // Convert to drawable object
			colorView.setBackgroundDrawable(drawable);
			colorView.setPadding(px5, px5, px5, px5);
			colorView.setGravity(Gravity.CENTER_VERTICAL);

			optionView.addView(colorView);

			/*
			 * Color name label.
			 */
			TextView colorNameView = new TextView(this);
			colorNameView.setText(o.colorName);
			colorNameView.setTextColor(getResources().getColor(R.color.white_color));
			colorNameView.setTextSize(14);
			colorView.addView(colorNameView);

			/*
			 * Radio button image.
			 */
			RadioButton radioButton = new RadioButton(this);
			radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.radio), null);

			// Matches by name, so the active marker goes on each color whose name equals the
			// stored value.
			if (o.colorName.equals(selectedUIColor)) {
				radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.radio_active), null);
			}
			// The radio button takes no clicks, which leaves taps to the row's listener. The empty
			// StateListDrawable hides the standard button, so only the right-hand drawable shows.
			radioButton.setClickable(false);
			radioButton.setButtonDrawable(new StateListDrawable());

			// A final copy is needed because o is reassigned on every pass and so cannot be
			// captured by the listener.
			final String colorName = o.colorName;

			optionView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent();
					i.putExtra("colorName", colorName);
					setResult(RESULT_OK, i);
					finish();
				}
			});

			colorView.addView(radioButton);

			optionsLayout.addView(optionView);

			/*
			 * Horizontal line.
			 */
			if (j < (count - 1)) {
				// Separators go only between rows: 3 colors give 2 lines, and a single color gives
				// none.
				LinearLayout horizontalLine = new LinearLayout(this);
				horizontalLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
				horizontalLine.setBackgroundColor(getResources().getColor(R.color.separator));
				optionsLayout.addView(horizontalLine);
			}
		}
	}
}
