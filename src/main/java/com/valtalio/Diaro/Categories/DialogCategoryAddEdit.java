/*
 * Lets the user create or edit a category's name, color, pattern and font, then saves it and
 * returns a result to the caller. A categoryUID extra selects edit mode. The three choices live in
 * int fields that survive recreation through onSaveInstanceState. The color comes from an in-place
 * AmbilWarnaDialog. Pattern and font come from child activities whose results arrive in
 * onActivityResult under request codes 33 and 34. Saving checks the name, inserts or updates the
 * diaro_categories row, starts ReorderCategoriesAsync, and finishes with RESULT_OK.
 */
package com.valtalio.Diaro.Categories;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.ColorPicker.AmbilWarnaDialog;
import com.valtalio.Diaro.Other.Font;
import com.valtalio.Diaro.Other.GenerationOfUID;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.StringPair;
import com.valtalio.Diaro.Other.Typefaces;
import com.valtalio.Diaro.R;

public class DialogCategoryAddEdit extends Type_SherlockActivity {

	private String mRowUID;
	/**
	 * Taken from the launching intent and returned unchanged by both the OK and cancel paths, so
	 * the caller gets it back however the dialog closes.
	 */
	private String restoreCategoryUID;

	private EditText categoryName_EditText;
	private ViewGroup patternClickView;
	private ViewGroup patternOverlay;
	private ViewGroup patternView;
	private LinearLayout colorClickView;
	private LinearLayout colorView;

	private static final String CATEGORY_COLOR_STATE_KEY = "stateCategoryColor";
	private static final String CATEGORY_PATTERN_POSITION_STATE_KEY = "statePatternPosition";
	private static final String CATEGORY_FONT_POSITION_STATE_KEY = "stateFontPosition";
	/**
	 * Current selections. onCreate fills them from saved state, from the edited row, or from
	 * defaults, and the pickers overwrite them. Pattern and font are list positions, and font
	 * position 0 means the default font.
	 */
	private int stateCategoryColor;
	private int statePatternPosition;
	private int stateFontPosition;

	private TextView textFontView;

	private ViewGroup textFontClickView;
	private ReorderCategoriesAsync reorderCategoriesAsyncTask;
	private AmbilWarnaDialog ambilWarnadialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialog = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_category_addedit);

		diaroState.setUIColorForDialogHeader();

		Bundle extras = getIntent().getExtras();
		mRowUID = extras.getString("categoryUID");
		restoreCategoryUID = extras.getString("restoreCategoryUID");

		String titleText = getString(R.string.category_add);
		// A non-null categoryUID extra means edit mode. It also decides below whether the row is
		// loaded and whether saving updates or inserts.
		if (mRowUID != null) {
			titleText = getString(R.string.category_edit);
		}
		TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
		title.setText(titleText);
		title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_collection), null, null, null);

		categoryName_EditText = (EditText) findViewById(R.id.CATEGORY_NAME);

		stateCategoryColor = getResources().getColor(R.color.default_category_color);

		colorClickView = (LinearLayout) findViewById(R.id.CATEGORY_COLOR_CLICK);
		colorClickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseColor(stateCategoryColor, stateCategoryColor);
			}
		});

		colorView = (LinearLayout) findViewById(R.id.CATEGORY_COLOR);
		// Saved instance state takes priority over the database, so choices made before a
		// recreation are kept instead of being reloaded from the stored row.
		if (savedInstanceState != null) {
			stateCategoryColor = savedInstanceState.getInt(CATEGORY_COLOR_STATE_KEY);
			statePatternPosition = savedInstanceState.getInt(CATEGORY_PATTERN_POSITION_STATE_KEY);
			stateFontPosition = savedInstanceState.getInt(CATEGORY_FONT_POSITION_STATE_KEY);
		} else if (mRowUID != null) {
			Cursor categoryCursor = Static.getDB(this, diaroState.prefs).getCategoryByUID(mRowUID);
			try {
				// If the stored color cannot be parsed, the exception is swallowed and the default
				// color set above stays.
				stateCategoryColor = Color.parseColor(categoryCursor.getString(categoryCursor.getColumnIndex("category_color")));
			} catch (Exception ex) {

			}
			String pattern = categoryCursor.getString(categoryCursor.getColumnIndex("pattern"));
			statePatternPosition = diaroState.getPatternPosition(pattern);
			String font = categoryCursor.getString(categoryCursor.getColumnIndex("font"));
			stateFontPosition = diaroState.getFontPosition(font);

			categoryName_EditText.setText(categoryCursor.getString(categoryCursor.getColumnIndex("category_name")));

			// Puts the text cursor after the loaded name so typing continues at its end.
			categoryName_EditText.setSelection(categoryName_EditText.getText().length());

			categoryCursor.close();
		}

		colorView.setBackgroundColor(stateCategoryColor);

		patternClickView = (ViewGroup) findViewById(R.id.CATEGORY_PATTERN_CLICK);
		patternClickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diaroState.dialogActivityIsOpen = true;
				Intent intent = new Intent(DialogCategoryAddEdit.this, DialogCategoryPatternSelect.class);
				intent.putExtra("color", stateCategoryColor);
				// Request code 33 is matched in onActivityResult. The current color is passed so
				// the pattern grid previews in it.
				startActivityForResult(intent, 33);
			}
		});

		patternOverlay = (ViewGroup) findViewById(R.id.PATTERN_OVERLAY);

		patternView = (ViewGroup) findViewById(R.id.CATEGORY_PATTERN);

		updatePatternPreview();

		textFontClickView = (ViewGroup) findViewById(R.id.TEXT_FONT_CLICK);
		textFontClickView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diaroState.dialogActivityIsOpen = true;
				Intent intent = new Intent(DialogCategoryAddEdit.this, DialogCategoryFontSelect.class);
				intent.putExtra("selectedPosition", stateFontPosition);
				// Request code 34 is matched in onActivityResult. The current font position is
				// passed so that row is shown highlighted.
				startActivityForResult(intent, 34);
			}
		});

		textFontView = (TextView) findViewById(R.id.TEXT_FONT);

		updateFontPreview();

		// Keep the keyboard hidden when editing an existing category
		if (mRowUID != null) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}

		Button buttonOk = (Button) findViewById(R.id.OK);
		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCategory();
			}
		});

		Button buttonCancel = (Button) findViewById(R.id.CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Static.logError("DialogCategoryAddEdit onKeyUp() keyCode: " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back goes through closeDialog so the canceled result still carries
				// restoreCategoryUID.
				closeDialog();
				return true;
			default:
				return super.onKeyUp(keyCode, event);
		}
	}

	private void closeDialog() {
		Intent i = new Intent();
		i.putExtra("restoreCategoryUID", restoreCategoryUID);
		setResult(RESULT_CANCELED, i);
		finish();
	}

	private void updatePatternPreview() {
		// Applies both the color and the pattern, so a color change and a pattern change both
		// refresh the preview through this one method.
		diaroState.setBgColor(stateCategoryColor, patternOverlay);
		diaroState.setPattern(statePatternPosition, patternView);
	}

	private void updateFontPreview() {
		Font fontInfo = diaroState.getFont(stateFontPosition);

		// Position 0 is the default font: its label comes from a string resource and the typeface
		// stays null, which TextView treats as its default. Every other position uses the font's
		// own title and typeface. The size always comes from fontInfo.
		if (stateFontPosition == 0) {
			this.textFontView.setText(R.string.default_font);
		} else {
			this.textFontView.setText(fontInfo.fontTitle);
		}

		this.textFontView.setTextSize(fontInfo.normalSize);

		Typeface tf = null;
		if (stateFontPosition != 0) {
			tf = Typefaces.get(this, fontInfo.font);
		}
		this.textFontView.setTypeface(tf);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CATEGORY_COLOR_STATE_KEY, stateCategoryColor);
		outState.putInt(CATEGORY_PATTERN_POSITION_STATE_KEY, statePatternPosition);
		outState.putInt(CATEGORY_FONT_POSITION_STATE_KEY, stateFontPosition);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Static.logError("DialogCategoryAddEdit ActivityResult() requestCode, resultCode: " + requestCode + ", " + resultCode);
		if (requestCode == 33) { // Colorpatterns dialog
			if (resultCode == RESULT_OK) {
				// Both pickers return the chosen index in the position extra. A canceled result
				// leaves the current choice unchanged.
				final int position = data.getExtras().getInt("position");
				statePatternPosition = position;
				updatePatternPreview();
			}
		} else if (requestCode == 34) { // Font styles dialog
			if (resultCode == RESULT_OK) {
				final int position = data.getExtras().getInt("position");
				stateFontPosition = position;
				updateFontPreview();
			}
		}
	}

	private void saveCategory() {
		String categoryName = categoryName_EditText.getText().toString();
		// Looked up by name only (null UID): with mRowUID the edited row itself could match first
		// and hide another category of that name.
		StringPair matchedCategory = Static.getDB(this, diaroState.prefs).sameCategoryExists("diaro_categories", null, categoryName);
		String matchedCategoryUID = matchedCategory.key;
		Static.logError("saveCategory() matchedCategoryUID: " + matchedCategoryUID);

		// An empty name is rejected first. Otherwise saving goes ahead when no category has that
		// name or when the match is the row being edited. For example, saving Work unchanged
		// matches its own UID.
		if (categoryName.equals("")) {
			Static.showToast(this, getString(R.string.category_name_error), Toast.LENGTH_SHORT);

		} else if (matchedCategoryUID == null || matchedCategoryUID.equals(mRowUID)) {
			ContentValues cv = new ContentValues();

			cv.put("rev", "1");
			cv.put("category_name", categoryName_EditText.getText().toString());
			// Stored as ARGB hex: opaque red 0xFFFF0000 becomes #ffff0000, which Color.parseColor
			// reads back in onCreate.
			cv.put("category_color", "#" + Integer.toHexString(stateCategoryColor));

			// Pattern and font are stored by name, not position. onCreate maps the names back to
			// positions with getPatternPosition and getFontPosition.
			String pattern = diaroState.getPattern(statePatternPosition).patternName;
			cv.put("pattern", pattern);

			String font = diaroState.getFont(stateFontPosition).font;
			cv.put("font", font);

			if (mRowUID == null) {
				GenerationOfUID guid = new GenerationOfUID(DialogCategoryAddEdit.this);
				String UID = guid.generateUID("category");
				cv.put("uid", UID);
				// New rows start at position 0 and count 0. The reorder task started below then
				// writes the real values.
				cv.put("position", "0");
				cv.put("count", "0");
				long rowID = Static.getDB(this, diaroState.prefs).insertToDatabase("diaro_categories", cv);

				if (rowID != -1) {
					// A row ID other than -1 is turned into the UID of the new row.
					mRowUID = Static.getDB(this, diaroState.prefs).getRowUIDByID("diaro_categories", rowID);
				}
			} else {
				Static.getDB(this, diaroState.prefs).updateRow("diaro_categories", mRowUID, cv);
			}

			try {
				// Cancels a reorder started by an earlier save. On the first save the field is
				// still null, and the catch absorbs the resulting exception.
				reorderCategoriesAsyncTask.cancel(true);
			} catch (Exception ex) {

			}

			// Passing a null list makes the task reload every category, so this row is renumbered
			// and recounted together with the rest.
			reorderCategoriesAsyncTask = (ReorderCategoriesAsync) new ReorderCategoriesAsync(this, diaroState.prefs, null).execute();

			Intent i = new Intent();
			i.putExtra("restoreCategoryUID", restoreCategoryUID);
			setResult(RESULT_OK, i);
			finish();

		} else {
			Static.showToast(this, getString(R.string.category_the_same_error), Toast.LENGTH_SHORT);

		}
	}

	private void chooseColor(int oldColor, int color) {
		ambilWarnadialog = new AmbilWarnaDialog(this, oldColor, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				// Repaints the swatch and the pattern preview, whose background is this color.
				// onCancel keeps the previous color.
				stateCategoryColor = color;
				colorView.setBackgroundColor(stateCategoryColor);
				updatePatternPreview();
			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
		});
		ambilWarnadialog.show();
	}
}
