/*
 * Shows a confirmation dialog whose title resource, message, icon and row id come from the
 * launching intent, and reports the user's choice as the activity result. OK returns RESULT_OK
 * with the rowUID echoed back, so the caller knows which item was confirmed. Cancel returns
 * RESULT_CANCELED with no data.
 */
package com.valtalio.Diaro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;

public class DialogConfirm extends Type_SherlockActivity {
	private String rowUID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the value is already in place while the base class's
		// onCreate runs.
		dialog = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_confirm);

		diaroState.setUIColorForDialogHeader();

		Intent startIntent = getIntent();
		Bundle bundle = startIntent.getExtras();

		int titleResId = bundle.getInt("title");
		rowUID = bundle.getString("rowUID");
		String message = bundle.getString("message");
		int icon = bundle.getInt("icon");

		TextView textTitle = (TextView) findViewById(R.id.DIALOG_TITLE);
		textTitle.setText(titleResId);

		// For the exit prompt, when Static.isProVersion is false, an extra button returns result
		// code 1 with the rowUID, a third outcome beside OK and Cancel.
		if (!Static.isProVersion(this, diaroState.prefs) && titleResId == R.string.exit) {
			TextView proMessage = (TextView) findViewById(R.id.PRO_MESSAGE);
			proMessage.setVisibility(View.VISIBLE);

			Button buttonPro = (Button) findViewById(R.id.GET_PRO);
			buttonPro.setVisibility(View.VISIBLE);
			buttonPro.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.putExtra("rowUID", rowUID);
					setResult(1, i);
					finish();
				}
			});
		}

		// An icon extra of -1 means no title icon; any other value is used as a drawable resource
		// id.
		if (icon != -1) {
			textTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon), null, null, null);
		}

		TextView textMessage = (TextView) findViewById(R.id.DIALOG_MESSAGE);
		textMessage.setText(message);

		Button buttonOk = (Button) findViewById(R.id.OK);
		buttonOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent();
				i.putExtra("rowUID", rowUID);
				setResult(RESULT_OK, i);
				finish();

			}
		});

		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

}
