/*
 * Lists every available font as a tappable row, drawn in that font's own typeface and size, and
 * returns the tapped index in a position extra with RESULT_OK. Cancel returns RESULT_CANCELED
 * instead. The incoming selectedPosition only decides which row is highlighted.
 */
package com.valtalio.Diaro.Categories;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Font;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.Typefaces;
import com.valtalio.Diaro.R;

/**
 * 
 * Activity for selecting font for category.
 *
 */
public class DialogCategoryFontSelect extends Type_SherlockActivity {

	/**
	 * Index of the caller's current font, used only to highlight its row.
	 */
	private int selectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialog = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_options_menu);

		diaroState.setUIColorForDialogHeader();

		// Set dialog title
		TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
		title.setText(R.string.text_font);
		title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_collection), null, null, null);

		Bundle extras = getIntent().getExtras();
		selectedPosition = extras.getInt("selectedPosition");

		generateFontsList();

		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	private void generateFontsList() {
		LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.OPTIONS);

		// The shared font list is built on first need, so the size read below never comes from a
		// null list.
		if(diaroState.fontsArrayList==null){
			diaroState.setFontsArrayList();
		}

		final int count = diaroState.fontsArrayList.size();
		for (int j = 0; j < count; j++) {
			Font fontInfo = diaroState.getFont(j);

			RadioButton optionView = new RadioButton(this);

			ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			optionView.setLayoutParams(itemParams);

			int paddingPx = Static.getPixels(12, this);
			optionView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

			int color = R.color.grey;
			optionView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.radio), null);
			// The current row gets white text and the active radio icon on the right. All other
			// rows stay grey with the plain icon.
			if (j == selectedPosition) {
				color = R.color.white_color;
				optionView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.radio_active), null);
			}
			optionView.setTextColor(getResources().getColor(color));
			optionView.setTextSize(fontInfo.normalSize);

			// Row 0 is the default font: it shows a string-resource label and keeps the system
			// typeface, so Typefaces.get is only called when j is above 0.
			if (j == 0) {
				optionView.setText(R.string.default_font);
			} else {
				optionView.setText(fontInfo.fontTitle);
			}

			optionView.setSingleLine(true);
			optionView.setEllipsize(TextUtils.TruncateAt.END);

			optionView.setBackgroundResource(R.color.onclick_bg);

			// An empty StateListDrawable has no image for any state, so no built-in radio circle
			// is drawn and the right-hand compound drawable serves as the indicator.
			StateListDrawable states = new StateListDrawable();
			optionView.setButtonDrawable(states);

			if (j > 0) {
				Typeface tf = Typefaces.get(this, fontInfo.font);
				optionView.setTypeface(tf);
			}

			// Copied into a final local so each row's listener returns its own index.
			final int position = j;
			optionView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent();
					i.putExtra("position", position);
					setResult(RESULT_OK, i);
					finish();
				}
			});

			optionsLayout.addView(optionView);

			// Separators go only between rows: with 3 fonts, one follows row 0 and one follows row
			// 1, and none follows row 2.
			if (j < count - 1) {
				LinearLayout separator = new LinearLayout(this);
				separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				separator.setBackgroundColor(getResources().getColor(R.color.separator));

				optionsLayout.addView(separator);
			}

		}

	}
}
