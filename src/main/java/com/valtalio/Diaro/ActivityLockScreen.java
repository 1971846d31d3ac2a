/*
 * Runs a four-digit passcode screen that sets, confirms, removes or checks the passcode stored
 * under the preference key diaro.passcode, as chosen by the integer mode extra. Every numpad press
 * edits enteredPasscode and then calls checkPasscode. That method updates the prompt for the
 * current mode and, once four digits are present, either advances the mode, clears the entry, or
 * writes the preference and finishes with RESULT_OK. Setting a code takes two passes: MODE_NEW
 * keeps the first entry in newPasscode, and MODE_REPEAT saves only if the second entry matches.
 * Both partial strings survive recreation through the saved instance state.
 */
package com.valtalio.Diaro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;

@SuppressWarnings("deprecation")
public class ActivityLockScreen extends Type_SherlockActivity {
	/**
	 * Bundle keys for keeping the pending first entry and the digits typed so far across activity
	 * recreation.
	 */
	private final String ENTERED_NEW_PASSCODE_STATE_KEY = "ENTERED_NEW_PASSCODE_STATE_KEY";
	private final String ENTERED_PASSCODE_STATE_KEY = "ENTERED_PASSCODE_STATE_KEY";
	private ViewGroup main;
	private TextView setLockText;
	private TextView setLockTip;
	private LinearLayout lockDots;
	private LinearLayout numpad;
	/**
	 * Passcode read from preferences in onCreate; null when none is stored. Entries are compared
	 * against it in MODE_REMOVE and MODE_ENTER.
	 */
	private String currentPasscode;
	/**
	 * Digits typed in the current pass, from zero to four characters; cleared after each
	 * four-digit check that does not finish the activity.
	 */
	private String enteredPasscode = "";
	/**
	 * First entry held while waiting for the repeat; a non-empty value means a confirmation is
	 * pending.
	 */
	private String newPasscode = "";
	private ImageView logo;

	public static final int MODE_NEW = 0;
	public static final int MODE_REPEAT = 1;
	public static final int MODE_REMOVE = 2;
	public static final int MODE_ENTER = 3;

	/**
	 * One of the MODE_ constants; checkPasscode switches it between MODE_NEW and MODE_REPEAT as
	 * entries are made.
	 */
	private int mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Static.logError("ActivityLockScreen onCreate()");

		setContentView(R.layout.lockscreen);

		main = (ViewGroup) findViewById(R.id.MAIN);
		diaroState.setMainBackground(main);

		logo = (ImageView) findViewById(R.id.LOGO);

		setLockText = (TextView) findViewById(R.id.SET_LOCK_TEXT);
		setLockTip = (TextView) findViewById(R.id.SET_LOCK_TEXT_TIP);
		lockDots = (LinearLayout) findViewById(R.id.LOCK_DOTS);

		numpad = (LinearLayout) findViewById(R.id.NUMPAD);

		if (savedInstanceState != null) {
			newPasscode = savedInstanceState.getString(ENTERED_NEW_PASSCODE_STATE_KEY);
			enteredPasscode = savedInstanceState.getString(ENTERED_PASSCODE_STATE_KEY);
		}

		Intent startIntent = getIntent();
		Bundle bundle = startIntent.getExtras();

		mode = bundle.getInt("mode");

		// A restored first entry means the activity was recreated mid-confirmation, so it resumes
		// in MODE_REPEAT whatever mode the intent asked for.
		if (!newPasscode.equals("")) {
			mode = MODE_REPEAT;
		}

		Static.logError("ActivityLockScreen onCreate() mode: " + mode);

		currentPasscode = diaroState.prefs.getString("diaro.passcode", null);

		if (mode == MODE_ENTER) {
			if (currentPasscode == null) {
				finish();
			}
			// onKeyUp reads this flag so that Back sends the task to the background instead of
			// leaving the lock.
			diaroState.isLockScreen = true;
			getSupportActionBar().hide();
			logo.setVisibility(View.VISIBLE);
		} else {
			diaroState.setActionBarTitle(getSupportActionBar(), R.string.settings_header);
			diaroState.setActionBarSubtitle(getSupportActionBar(), R.string.settings_diaro_passcode);
			setLockText.setVisibility(View.VISIBLE);
		}

		onNumpadClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isNumber = false;
				// Digit keys are TextViews; any other key deletes the last digit
				try {
					@SuppressWarnings("unused")
					TextView t = (TextView) v;
					isNumber = true;
				} catch (Exception e) {
				}
				// The entry is capped at four digits, so a further digit press is ignored, and a
				// delete on an empty entry does nothing.
				if (isNumber && enteredPasscode.length() < 4) {
					enteredPasscode += ((TextView) v).getText();
				} else {
					if (!isNumber && enteredPasscode.length() > 0) {
						enteredPasscode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
					}
				}

				// Below four digits the check only refreshes the prompt and dots. At four, the
				// dots are drawn first and the check is posted 50 ms later, so the fourth dot
				// shows before the entry is cleared or the screen closes.
				if (enteredPasscode.length() < 4) {
					checkPasscode();
				} else {
					refreshDots();
					diaroState.handler.postDelayed(checkPasscode_r, 50);
				}
			}
		};

		// Wires a grid of 4 rows by 3 keys, so NUMPAD and each of its rows must hold at least that
		// many children.
		for (int i = 0; i < 4; i++) {
			LinearLayout numpadRow = (LinearLayout) numpad.getChildAt(i);
			for (int j = 0; j < 3; j++) {
				View button = numpadRow.getChildAt(j);
				button.setOnClickListener(onNumpadClickListener);
			}
		}

		// Sets the prompt and dots for the starting mode, including any digits restored from saved
		// state.
		checkPasscode();
	}

	private View.OnClickListener onNumpadClickListener;
	/**
	 * Posted by the numpad listener after the fourth digit and removed in onSaveInstanceState, so
	 * a pending check does not run after the entry has been saved.
	 */
	Runnable checkPasscode_r = new Runnable() {
		@Override
		public void run() {
			checkPasscode();
		}
	};

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		// The action bar's home button closes the screen without setting a result.
		case android.R.id.home:
			finish();
			break;

		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Static.logError("ActivityLockScreen onSaveInstanceState()");

		diaroState.handler.removeCallbacks(checkPasscode_r);

		outState.putString(ENTERED_NEW_PASSCODE_STATE_KEY, newPasscode);
		outState.putString(ENTERED_PASSCODE_STATE_KEY, enteredPasscode);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true when Back is consumed on the lock screen; other keys, and Back elsewhere,
		// fall through to the default handling.
		boolean b = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (diaroState.isLockScreen) {
				moveTaskToBack(true);
				break;
			}
			// Not on the lock screen: handle normally

		default:
			b = super.onKeyUp(keyCode, event);
			break;
		}
		return b;
	}

	/**
	 * Lights the first N of the four dot views, where N is the length of the entry; for example
	 * "27" lights dots 0 and 1.
	 */
	private void refreshDots() {
		for (int i = 0; i < 4; i++) {
			ImageView dot = (ImageView) lockDots.getChildAt(i);
			if (enteredPasscode.length() > i) {
				dot.setImageResource(R.drawable.dot_active);
			} else {
				dot.setImageResource(R.drawable.dot);
			}
		}
	}

	/**
	 * Runs after every key press and once from onCreate. Each branch resets the prompt for its
	 * mode, acts only when exactly four digits are present, and the method always ends by
	 * redrawing the dots.
	 */
	private void checkPasscode() {
		switch (mode) {
		case MODE_NEW:
			setLockText.setText(R.string.settings_diaro_passcode_enter);
			setLockTip.setVisibility(View.VISIBLE);
			// First pass complete: entering 1234 stores it as newPasscode, clears the entry and
			// asks for the repeat.
			if (enteredPasscode.length() == 4) {
				mode = MODE_REPEAT;
				setLockText.setText(R.string.settings_diaro_passcode_repeat);
				newPasscode = enteredPasscode;
				Static.logError("MODE_NEW newPasscode entered");
				enteredPasscode = "";

			}
			break;

		case MODE_REPEAT:
			setLockText.setText(R.string.settings_diaro_passcode_repeat);
			setLockTip.setVisibility(View.VISIBLE);
			if (enteredPasscode.length() == 4) {

				Static.logError("MODE_REPEAT passcode repeated");

				// A mismatch, such as 1234 followed by 1243, discards both entries and restarts at
				// MODE_NEW.
				if (!enteredPasscode.equals(newPasscode)) {
					mode = MODE_NEW;
					setLockText.setText(R.string.settings_diaro_passcode_enter);
					newPasscode = "";
					enteredPasscode = "";

					Static.showToast(this, getString(R.string.settings_diaro_passcodes_dont_match), 0);

				} else {
					// commit writes synchronously, before the activity finishes with RESULT_OK.
					diaroState.prefs.edit().putString("diaro.passcode", newPasscode).commit();

					Static.showToast(this, getString(R.string.settings_diaro_security_code_was_set), 0);

					setResult(RESULT_OK);
					finish();
				}
			}
			break;

		case MODE_REMOVE:
			setLockText.setText(R.string.settings_diaro_enter_current_passcode);
			setLockTip.setVisibility(View.GONE);

			if (enteredPasscode.length() == 4) {
				if (!enteredPasscode.equals(currentPasscode)) {
					enteredPasscode = "";

					Static.showToast(this, getString(R.string.settings_diaro_security_code_incorrect), 0);

				} else {
					// Putting null removes the key, so the getString in onCreate then returns its
					// null default.
					diaroState.prefs.edit().putString("diaro.passcode", null).commit();

					Static.showToast(this, getString(R.string.settings_diaro_security_code_was_removed), 0);

					setResult(RESULT_OK);
					finish();
				}
			}
			break;

		case MODE_ENTER:
			setLockTip.setVisibility(View.GONE);

			if (enteredPasscode.length() == 4) {
				// A wrong code clears the entry and signals with a 100 ms vibration and a shake of
				// the logo, leaving the screen locked.
				if (!enteredPasscode.equals(currentPasscode)) {
					enteredPasscode = "";

					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(100);

					// Shake
					Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
					logo.startAnimation(shakeAnim);
				} else {
					setResult(RESULT_OK);
					finish();
				}
			}
			break;

		}

		refreshDots();
	}

}
