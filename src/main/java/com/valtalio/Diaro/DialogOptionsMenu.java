/*
 * Builds a dialog of choices from the parcelable list of OptionsMenuParcel items in the intent. A
 * tap on an option returns that option's value together with the rowUID as RESULT_OK. When a
 * selectedValue extra is given, the list acts like a radio group that marks the current choice,
 * and a Cancel button is wired. Without it, the button bar is hidden.
 */
package com.valtalio.Diaro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.OptionsMenuParcel;
import com.valtalio.Diaro.Other.Static;

import java.util.ArrayList;

public class DialogOptionsMenu extends Type_SherlockActivity {

	/**
	 * Echoed back in the result so the caller can tell which row the menu was opened for.
	 */
	private String rowUID = null;
	/**
	 * Value of the currently chosen option; null makes the list a plain menu with no radio marks
	 * or Cancel button.
	 */
	private String selectedValue = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialog = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_options_menu);

		diaroState.setUIColorForDialogHeader();

		Intent startIntent = getIntent();
		Bundle bundle = startIntent.getExtras();

		int titleResId = bundle.getInt("title");
		rowUID = bundle.getString("rowUID");
		selectedValue = bundle.getString("selectedValue");
		ArrayList<OptionsMenuParcel> options = bundle.getParcelableArrayList("options");
		int icon = bundle.getInt("icon");

		TextView textTitle = (TextView) findViewById(R.id.DIALOG_TITLE);
		textTitle.setText(titleResId);
		textTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon), null, null, null);

		generateOptionsList(options);

		if (selectedValue == null) {
			ViewGroup buttonsView = (ViewGroup) findViewById(R.id.BUTTONS);
			buttonsView.setVisibility(View.GONE);
		} else {
			Button buttonCancel = (Button) findViewById(R.id.CANCEL);
			buttonCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
		}

	}

	/**
	 * Adds one TextView per option to the OPTIONS layout, with a one-pixel separator between
	 * neighbours; for example, three options give five child views.
	 */
	private void generateOptionsList(ArrayList<OptionsMenuParcel> options) {
		final LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.OPTIONS);
		int count = options.size();
		for (int j = 0; j < count; j++) {
			final OptionsMenuParcel o = options.get(j);

			TextView t = new TextView(this);
			t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			int p = Static.getPixels(12, this);
			t.setPadding(p, p, p, p);

			// An option whose value is "tip" is shown as non-clickable help text on a light grey
			// background rather than as a choice.
			if (o.optionValue.equals("tip")) {
				t.setBackgroundColor(getResources().getColor(R.color.grey_light));

				int color = R.color.text_color;
				t.setTextColor(getResources().getColor(color));

				t.setTextSize(14);

				t.setText(o.optionTitle);

			}

			else {

				// With a selection, the matching option keeps white text and an active radio icon,
				// while the others turn grey with an empty radio.
				int color = R.color.white_color;
				if (selectedValue != null) {
					if (o.optionValue.equals(selectedValue)) {
						t.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.radio_active), null);
					} else {
						color = R.color.grey;
						t.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.radio), null);
					}
				}
				t.setTextColor(getResources().getColor(color));

				t.setTextSize(18);

				t.setText(o.optionTitle);
				t.setSingleLine(true);
				t.setEllipsize(TextUtils.TruncateAt.END);

				t.setBackgroundResource(R.color.onclick_bg);

				t.setClickable(true);
				t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.putExtra("rowUID", rowUID);
						// o is final and captured per row, so each listener returns the value of
						// the option it was built for.
						i.putExtra("option", o.optionValue);
						setResult(RESULT_OK, i);
						finish();
					}
				});

			}

			optionsLayout.addView(t);

			// No separator is added after the last row.
			if (j < (count - 1)) {
				LinearLayout l = new LinearLayout(this);
				l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				l.setBackgroundColor(getResources().getColor(R.color.separator));
				optionsLayout.addView(l);
			}
		}
	}

}
