/*
 * Shows a dialog that creates a tag, or renames one when the launching intent carries a "tagUID"
 * extra. onCreate sets the title and, when editing, preloads the stored name. OK runs saveTag;
 * Cancel and Back run closeDialog. saveTag rejects an empty or already-used name with a toast and
 * keeps the dialog open; otherwise it inserts or updates the row in "diaro_tags" and finishes with
 * RESULT_OK. Both exits hand the incoming "restoreTagsUIDs" extra back unchanged in the result
 * intent.
 */
package com.valtalio.Diaro.Tags;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.GenerationOfUID;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.StringPair;
import com.valtalio.Diaro.R;

public class DialogTagAddEdit extends Type_SherlockActivity {
	private EditText tagName_EditText;
	/**
	 * Null while adding a tag. Holds the edited tag's UID, or the new row's UID after a successful
	 * insert.
	 */
	private String mRowUID;
	private String restoreTagsUIDs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base activity already sees the flag as true.
		dialog = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_tag_addedit);
		diaroState.setUIColorForDialogHeader();

		Bundle extras = getIntent().getExtras();
		mRowUID = extras.getString("tagUID");
		// Never read here; it is only carried into the result intent so the caller gets it back on
		// either exit.
		restoreTagsUIDs = extras.getString("restoreTagsUIDs");

		String dialogTitle = getString(R.string.tag_add);
		if (mRowUID != null) {
			dialogTitle = getString(R.string.tag_edit);
		}

		TextView titleView = (TextView) findViewById(R.id.DIALOG_TITLE);
		titleView.setText(dialogTitle);
		titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_labels), null, null, null);

		tagName_EditText = (EditText) findViewById(R.id.EDIT_TAG_NAME);
		if (mRowUID != null) {
			String tagName = Static.getDB(this, diaroState.prefs).getRowValueByUID("diaro_tags", mRowUID, "tag_name");
			tagName_EditText.setText(tagName);
			// Places the cursor after the preloaded name instead of at its start.
			tagName_EditText.setSelection(tagName_EditText.getText().length());
		}

		/*
		 * Ok.
		 */
		Button buttonOk = (Button) findViewById(R.id.OK);
		buttonOk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				saveTag();
			}
		});

		/*
		 * Cancel.
		 */
		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				closeDialog();
			}
		});

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Static.logError("DialogTagAddEdit onKeyUp() keyCode: " + keyCode);

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			closeDialog();
			// Returning true consumes the Back release, so the default handling in super.onKeyUp
			// does not also run.
			return true;

		default:
			return super.onKeyUp(keyCode, event);
		}
	}

	private void closeDialog() {
		Intent i = new Intent();
		i.putExtra("restoreTagsUIDs", restoreTagsUIDs);
		setResult(RESULT_CANCELED, i);
		finish();
	}

	private void saveTag() {
		String tagName = tagName_EditText.getText().toString();

		// The duplicate lookup runs before the empty-name check.
		// Looked up by name only (null UID): with mRowUID the edited tag itself could match first
		// and hide another tag of that name.
		StringPair sameTag = Static.getDB(this, diaroState.prefs).sameTagExists("diaro_tags", null, tagName);
		// The key is null when no tag has this name. A match equal to mRowUID is the tag being
		// edited, so saving "work" unchanged on the "work" tag passes and does not count as a
		// duplicate.
		String sameTagUID = sameTag.key;

		if (tagName.equals("")) {
			Static.showToast(this, getString(R.string.tag_name_error), Toast.LENGTH_SHORT);
		} else if (sameTagUID != null && !sameTagUID.equals(mRowUID)) {
			Static.showToast(this, getString(R.string.tag_the_same_error), Toast.LENGTH_SHORT);
		} else {

			ContentValues cv = new ContentValues();
			// Every save, whether new or edited, writes rev "1".
			cv.put("rev", "1");
			cv.put("tag_name", tagName);

			if (mRowUID == null) {
				cv.put("uid", new GenerationOfUID(this).generateUID("tag"));
				long rowID = Static.getDB(this, diaroState.prefs).insertToDatabase("diaro_tags", cv);

				// A row ID of -1 is treated as a failed insert. In that case mRowUID stays null
				// and the dialog still finishes with RESULT_OK.
				if (rowID != -1) {
					mRowUID = Static.getDB(this, diaroState.prefs).getRowUIDByID("diaro_tags", rowID);
				}
			} else {
				Static.getDB(this, diaroState.prefs).updateRow("diaro_tags", mRowUID, cv);
			}

			Intent i = new Intent();
			i.putExtra("restoreTagsUIDs", restoreTagsUIDs);
			setResult(RESULT_OK, i);
			finish();
		}
	}
}
