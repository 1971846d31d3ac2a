package com.valtalio.Diaro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Dropbox.DropboxConnect;
import com.valtalio.Diaro.Other.Font;
import com.valtalio.Diaro.Other.Pattern;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.UIColor;
import com.valtalio.Diaro.Service.MyService;

import java.io.File;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * State and helpers shared by every Diaro activity. Each base activity in ActivityTypes creates
 * one instance in onCreate and forwards its lifecycle callbacks here.
 *
 * Lock screen: when the app comes to the front (no Diaro activity was started before this one's
 * onStart) askForPass is set; onResume then opens ActivityLockScreen in MODE_ENTER if a passcode
 * is stored. The activity's onNewIntent may clear askForPass before onResume.
 */
public class DiaroState {

    private static final int LOCK_SCREEN_REQUEST = 48;
    private static final String LOCK_SCREEN_VISIBLE_STATE_KEY = "DIARO_STATE_LOCK_SCREEN_VISIBLE";

    // Diaro activities between onStart and onStop, over the whole app
    private static int startedActivities = 0;
    // the last stopped activity is being recreated (rotation), so the app did not leave the front
    private static boolean changingConfigurations = false;

    public static ArrayList<UIColor> UIColorsArrayList;

    private Activity mActivity;

    public SharedPreferences prefs;
    public final Handler handler = new Handler();
    public DropboxConnect dropboxConnect;

    // set by the activity before it opens one of its own dialog activities
    public boolean dialogActivityIsOpen = false;
    public boolean activityIsPaused = false;
    // this activity is the lock screen asking for the passcode
    public boolean isLockScreen = false;
    // the lock screen was started over this activity and has not returned yet
    public boolean lockScreenVisible = false;
    public boolean askForPass = false;
    public boolean openedFromWidget = false;

    public String timeFormat;

    // sync progress 0..100, sent by MyService as DO_UPDATE_PROGRESS
    public int mProgress = 0;
    public String mProgressMessage = "";
    public Runnable mProgressRunner;

    public ArrayList<Pattern> patternsArrayList;
    public ArrayList<Font> fontsArrayList;

    private BroadcastReceiver diaroStateReceiver = new DiaroStateReceiver();

    public DiaroState(Activity activity, Bundle savedInstanceState, boolean dialog, boolean needDropbox) {
        mActivity = activity;

        prefs = mActivity.getSharedPreferences("diaro", Context.MODE_PRIVATE);

        setLocale();

        timeFormat = getTimeFormat();

        openedFromWidget = mActivity.getIntent().getBooleanExtra("openedFromWidget", false);

        if (savedInstanceState != null) {
            lockScreenVisible = savedInstanceState.getBoolean(LOCK_SCREEN_VISIBLE_STATE_KEY);
        }

        if (needDropbox) {
            dropboxConnect = new DropboxConnect(mActivity, prefs);
        }

        // the service is the command hub (sync, photos scan, reminders); starting it again does nothing
        mActivity.startService(new Intent(mActivity, MyService.class));

        mActivity.registerReceiver(diaroStateReceiver, new IntentFilter("BROADCAST_RECEIVER_DIAROSTATE"));
    }

    /**
     * Applies the language chosen in settings ("diaro.locale") to the resources.
     */
    private void setLocale() {
        String lang = prefs.getString("diaro.locale", null);
        if (lang == null) {
            return;
        }

        Locale locale;
        if (lang.equals("cz")) {
            locale = new Locale("cs");
        } else if (lang.equals("tw")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (lang.equals("zh")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            locale = new Locale(lang);
        }
        Locale.setDefault(locale);

        Resources[] resources = {mActivity.getResources(), mActivity.getApplicationContext().getResources()};
        for (Resources res : resources) {
            Configuration config = new Configuration(res.getConfiguration());
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public void onStart() {
        if (startedActivities == 0 && !changingConfigurations && !isLockScreen) {
            // app comes to the front
            askForPass = true;
        }
        changingConfigurations = false;
        startedActivities++;
    }

    public void onResume() {
        activityIsPaused = false;
        dialogActivityIsOpen = false;

        if (dropboxConnect != null) {
            dropboxConnect.checkDropboxOnResume();
        }

        if (askForPass) {
            askForPass = false;

            if (!isLockScreen && !lockScreenVisible && prefs.getString("diaro.passcode", null) != null) {
                Static.logError("DiaroState show lock screen");
                lockScreenVisible = true;

                Intent intent = new Intent(mActivity, ActivityLockScreen.class);
                intent.putExtra("mode", ActivityLockScreen.MODE_ENTER);
                mActivity.startActivityForResult(intent, LOCK_SCREEN_REQUEST);
            }
        }
    }

    public void onPause() {
        activityIsPaused = true;
    }

    public void onStop() {
        if (startedActivities > 0) {
            startedActivities--;
        }
        changingConfigurations = mActivity.isChangingConfigurations();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        mActivity.unregisterReceiver(diaroStateReceiver);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(LOCK_SCREEN_VISIBLE_STATE_KEY, lockScreenVisible);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOCK_SCREEN_REQUEST) {
            lockScreenVisible = false;
            // not unlocked: ask again (onResume finds no passcode if it was removed)
            if (resultCode != Activity.RESULT_OK) {
                askForPass = true;
            }
        }
    }

    /**
     * Receives the sync progress from MyService.
     */
    private class DiaroStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String doWhat = intent.getStringExtra("BROADCAST_DO");
            ArrayList<String> params = intent.getStringArrayListExtra("BROADCAST_PARAMS");

            if ("DO_UPDATE_PROGRESS".equals(doWhat) && params != null && params.size() > 1) {
                mProgress = Integer.parseInt(params.get(0));
                mProgressMessage = params.get(1);

                if (mProgressRunner != null) {
                    handler.post(mProgressRunner);
                }
            }
        }
    }

    /**
     * "HH:mm" for 24-hour time, "hh:mm a" for 12-hour; the default follows the system setting.
     */
    public String getTimeFormat() {
        String systemFormat = Settings.System.getString(mActivity.getContentResolver(), Settings.System.TIME_12_24);
        int defaultFormat = "24".equals(systemFormat) ? 24 : 12;

        if (prefs.getInt("diaro.time_format", defaultFormat) == 24) {
            return "HH:mm";
        }
        return "hh:mm a";
    }

    // ---------------------------------------------------------------- action bar and colours

    public void addActionBarSherlock(ActionBar actionBar) {
        actionBar.setBackgroundDrawable(getUIColorDrawable());
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void setActionBarTitle(ActionBar actionBar, int resId) {
        actionBar.setTitle(resId);
    }

    public void setActionBarSubtitle(ActionBar actionBar, int resId) {
        actionBar.setSubtitle(resId);
    }

    public void setMainBackground(ViewGroup main) {
        main.setBackgroundResource(R.color.main_bg);
    }

    public void setUIColorForDialogHeader() {
        View header = mActivity.findViewById(R.id.DIALOG_TITLE);
        if (header != null) {
            header.setBackgroundColor(getUIColorCode());
        }
    }

    private int getUIColorCode() {
        String colorName = prefs.getString("diaro.ui_color", getUIColor(0).colorName);
        return Color.parseColor(getUIColor(getUIColorPosition(colorName)).colorCode);
    }

    public Drawable getUIColorDrawable() {
        return new ColorDrawable(getUIColorCode());
    }

    public void showBanners() {
        // ads are not part of this build
    }

    public boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void goToBuyProVersionActivity() {
        Intent intent = new Intent(mActivity, ActivityProVersion.class);
        intent.putExtra("", "");
        mActivity.startActivityForResult(intent, 14);
    }

    public NetworkInfo getActiveNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo();
    }

    // ---------------------------------------------------------------- names

    /**
     * Month name for month 1-12; style is a java.text.DateFormat style: FULL (0) or LONG gives
     * the full name, MEDIUM or SHORT (3) the short one.
     */
    public String getMonth(int month, int style) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] names = style > DateFormat.LONG ? symbols.getShortMonths() : symbols.getMonths();
        return names[month - 1];
    }

    /**
     * Weekday name for a Calendar.DAY_OF_WEEK value (1 = Sunday); style as in getMonth.
     */
    public String getDayOfWeek(int calendarDay, int style) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] names = style > DateFormat.LONG ? symbols.getShortWeekdays() : symbols.getWeekdays();
        return names[calendarDay];
    }

    // ---------------------------------------------------------------- category patterns

    /**
     * Position 0 is "no pattern" (name "", no drawables). The pattern image is both the grid
     * thumbnail and the tile repeated over a background.
     */
    public void setPatternsArrayList() {
        patternsArrayList = new ArrayList<Pattern>();
        patternsArrayList.add(new Pattern("", 0, 0));
        patternsArrayList.add(new Pattern("dots", R.drawable.pattern_dots, R.drawable.pattern_dots));
        patternsArrayList.add(new Pattern("stripes", R.drawable.pattern_stripes, R.drawable.pattern_stripes));
        patternsArrayList.add(new Pattern("diagonal", R.drawable.pattern_diagonal, R.drawable.pattern_diagonal));
        patternsArrayList.add(new Pattern("checks", R.drawable.pattern_checks, R.drawable.pattern_checks));
        patternsArrayList.add(new Pattern("grid", R.drawable.pattern_grid, R.drawable.pattern_grid));
    }

    public Pattern getPattern(int position) {
        if (patternsArrayList == null) {
            setPatternsArrayList();
        }
        return patternsArrayList.get(position);
    }

    public int getPatternPosition(String patternName) {
        if (patternsArrayList == null) {
            setPatternsArrayList();
        }
        for (int i = 0; i < patternsArrayList.size(); i++) {
            if (patternsArrayList.get(i).patternName.equals(patternName)) {
                return i;
            }
        }
        return 0;
    }

    public void setPattern(int position, ViewGroup view) {
        int repeat = getPattern(position).patternRepeat;
        if (repeat == 0) {
            view.setBackgroundDrawable(null);
        } else {
            Resources res = mActivity.getResources();
            BitmapDrawable tile = new BitmapDrawable(res, BitmapFactory.decodeResource(res, repeat));
            tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            view.setBackgroundDrawable(tile);
        }
    }

    public void setBgColor(int color, ViewGroup view) {
        view.setBackgroundColor(color);
    }

    // ---------------------------------------------------------------- category fonts

    /**
     * Position 0 is the default font (no asset). Font files are assets under fonts/.
     */
    public void setFontsArrayList() {
        fontsArrayList = new ArrayList<Font>();
        fontsArrayList.add(new Font("", "", 18));
        fontsArrayList.add(new Font("Sans Light", "fonts/DejaVuSans-ExtraLight.ttf", 18));
        fontsArrayList.add(new Font("Sans Condensed", "fonts/DejaVuSansCondensed.ttf", 18));
        fontsArrayList.add(new Font("Serif", "fonts/DejaVuSerif.ttf", 17));
        fontsArrayList.add(new Font("Serif Italic", "fonts/DejaVuSerif-Italic.ttf", 17));
        fontsArrayList.add(new Font("Mono", "fonts/DejaVuSansMono.ttf", 16));
    }

    public Font getFont(int position) {
        if (fontsArrayList == null) {
            setFontsArrayList();
        }
        return fontsArrayList.get(position);
    }

    public int getFontPosition(String font) {
        if (fontsArrayList == null) {
            setFontsArrayList();
        }
        for (int i = 0; i < fontsArrayList.size(); i++) {
            if (fontsArrayList.get(i).font.equals(font)) {
                return i;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- UI colours

    public static void setUIColorsArrayList() {
        UIColorsArrayList = new ArrayList<UIColor>();
        UIColorsArrayList.add(new UIColor("Blue", "#2A7FC0"));
        UIColorsArrayList.add(new UIColor("Green", "#4E9A06"));
        UIColorsArrayList.add(new UIColor("Orange", "#E07B00"));
        UIColorsArrayList.add(new UIColor("Red", "#C62828"));
        UIColorsArrayList.add(new UIColor("Purple", "#7B3FA0"));
        UIColorsArrayList.add(new UIColor("Brown", "#795548"));
        UIColorsArrayList.add(new UIColor("Grey", "#555555"));
    }

    public static UIColor getUIColor(int position) {
        if (UIColorsArrayList == null) {
            setUIColorsArrayList();
        }
        return UIColorsArrayList.get(position);
    }

    public static int getUIColorPosition(String colorName) {
        if (UIColorsArrayList == null) {
            setUIColorsArrayList();
        }
        for (int i = 0; i < UIColorsArrayList.size(); i++) {
            if (UIColorsArrayList.get(i).colorName.equals(colorName)) {
                return i;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- photos on SD card

    /**
     * Full paths of the files in an entry's photo folder, or of the entry folders when uid is "".
     */
    public static ArrayList<String> readPhotoDirectoryOnSDCard(String uid) {
        ArrayList<String> list = new ArrayList<String>();

        File dir = uid.equals("") ? new File(Static.PATH_MEDIA_PHOTO) : new File(Static.PATH_MEDIA_PHOTO + "/" + uid);
        File[] files = dir.listFiles();
        if (files == null) {
            return list;
        }

        for (File f : files) {
            // folders when listing entries, files when listing an entry's photos
            if (f.isDirectory() == uid.equals("")) {
                list.add(f.getAbsolutePath());
            }
        }
        return list;
    }
}
