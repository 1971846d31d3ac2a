/*
 * Shows a warning dialog about the backup file named in the "filePath" extra and returns the
 * user's choice to the calling activity. Cancel finishes with RESULT_CANCELED. The other two
 * buttons finish with RESULT_OK and an Intent carrying the same filePath plus an "option" of
 * "delete" or "merge", so the caller must read both extras.
 */
package com.valtalio.Diaro.Backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.R;

import java.io.File;

public class DialogRestore extends Type_SherlockActivity {
	String filePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base activity's setup already runs with the dialog
		// flag true.
		this.dialog = true;

		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_restore);

		diaroState.setUIColorForDialogHeader();

		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// The caller must pass extras with filePath; with no extras b is null and getString throws
		// here.
		filePath = b.getString("filePath");

		File file = new File(filePath);

		TextView textViewDialogTitle = (TextView) findViewById(R.id.DIALOG_TITLE);
		textViewDialogTitle.setText(R.string.settings_backup_restore_dialog_title);
		textViewDialogTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
				R.drawable.ic_alerts_and_states_warning), null, null, null);

		TextView textViewDialogMessage = (TextView) findViewById(R.id.DIALOG_MESSAGE);

		String m = getString(R.string.settings_backup_merge_or_delete);
		// Only the file name, not the full path, replaces the %s placeholder in the message.
		m = m.replace("%s", file.getName());
		textViewDialogMessage.setText(m);

		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogRestore.this.setResult(RESULT_CANCELED);
				DialogRestore.this.finish();

			}

		});

		Button buttonYes = (Button) findViewById(R.id.DELETE);
		buttonYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();

				i.putExtra("filePath", filePath);
				i.putExtra("option", "delete");
				DialogRestore.this.setResult(RESULT_OK, i);
				DialogRestore.this.finish();

			}

		});

		// The local names buttonYes and buttonNo don't match their actions; the DELETE and MERGE
		// ids and the option strings decide what each button returns.
		Button buttonNo = (Button) findViewById(R.id.MERGE);
		buttonNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();

				i.putExtra("filePath", filePath);
				i.putExtra("option", "merge");
				DialogRestore.this.setResult(RESULT_OK, i);
				DialogRestore.this.finish();
			}
		});

	}
}
