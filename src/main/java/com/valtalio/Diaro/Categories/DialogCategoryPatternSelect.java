/*
 * Shows the available patterns in a grid tinted with the color passed by the caller, and returns
 * the tapped grid position in a position extra with RESULT_OK, or RESULT_CANCELED from Cancel. The
 * shared pattern list is built on first use, before the adapter reads it.
 */
package com.valtalio.Diaro.Categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.R;

public class DialogCategoryPatternSelect extends Type_SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialog = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_category_pattern_select);

		diaroState.setUIColorForDialogHeader();

		// Set dialog title
		TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
		title.setText(R.string.pattern);
		title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_collection), null, null, null);

		GridView patternsGrid = (GridView) findViewById(R.id.PATTERNS_GRID);
		patternsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent();
				// The grid position is an index into patternsArrayList, and the caller turns it
				// back into a pattern by that index.
				i.putExtra("position", position);
				setResult(RESULT_OK, i);
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		int color = extras.getInt("color");

		if(diaroState.patternsArrayList==null){
			diaroState.setPatternsArrayList();
		}

		// The color only tints the previews and is never returned.
		PatternAdapter adapter = new PatternAdapter(DialogCategoryPatternSelect.this, diaroState.patternsArrayList, color);
		patternsGrid.setAdapter(adapter);

		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

}
