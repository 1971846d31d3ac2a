/*
 * Renders this app's home-screen widgets. For each widget id it builds a RemoteViews and paints a
 * rounded, theme-colored background bitmap. It then shows either a Pro purchase button or the
 * widget content with its click targets, depending on Static.isProVersion. onReceive collects
 * every id bound to this provider and hands them to onUpdate. onUpdate stores the context and
 * preferences in fields that getUIColorDrawable reads, so getUIColorDrawable must only be called
 * after onUpdate has set them.
 */
package com.valtalio.Diaro.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RemoteViews;

import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.UIColor;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.ViewEdit.ActivityEntryViewEdit;

import java.util.Arrays;

public class DiaroWidgetProvider extends AppWidgetProvider {

    /**
     * Set in onUpdate and read by getUIColorDrawable; null until the first onUpdate call on this
     * instance.
     */
    private Context mContext;
    private SharedPreferences mPrefs;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base AppWidgetProvider dispatches the standard widget callbacks from here, including
        // onUpdate for the ids carried in the intent's extras.
        super.onReceive(context, intent);

        String strAction = intent.getAction();
        Static.logError("DiaroWidgetProvider onReceive() strAction: " + strAction);

        // On an update broadcast, every widget id registered for this provider is refreshed, not
        // only the ids in the intent.
        if (strAction.equals(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // Get all ids
            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            ComponentName cn = new ComponentName(context, DiaroWidgetProvider.class);
            int[] appWidgetIds = gm.getAppWidgetIds(cn);
            onUpdate(context, gm, appWidgetIds);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Static.logError("DiaroWidgetProvider onUpdate()");
        mContext = context;
        // Must run before the loop, because getUIColorDrawable and the Pro check both read mPrefs.
        mPrefs = mContext.getSharedPreferences("diaro", Context.MODE_PRIVATE);

        final int N = appWidgetIds.length;

        // Perform this loop procedure for each App Widget that belongs to this provider
        Static.logError("DiaroWidgetProvider Updating widgets " + Arrays.asList(appWidgetIds));

        for (int i = 0; i < N; i++) {
            Static.logError("DiaroWidgetProvider widget i: " + i);
            int appWidgetId = appWidgetIds[i];

            // Build the widget update
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            // The background color is read from the stored UI color preference on every update, so
            // a theme change appears on the next update.
            remoteViews.setImageViewBitmap(R.id.MAIN_IMAGE, getUIColorDrawable().getBitmap());

            if (!Static.isProVersion(context, mPrefs)) {
                // Show 'Get Pro' button.

                remoteViews.setViewVisibility(R.id.WIDGET_GET_PRO, View.VISIBLE);
                // Content is hidden so that only the purchase button is clickable.
                remoteViews.setViewVisibility(R.id.WIDGET_CONTENT, View.GONE);


                Intent intent = new Intent(context, ActivityProVersion.class);

                // Set the action for the intent. When the user touches the widget, it will launch ActivityProVersion.
                intent.setAction("BUY_PRO_" + System.currentTimeMillis());

                // The time-stamped action makes this Intent distinct from earlier ones, even
                // though the request code is 0. FLAG_CANCEL_CURRENT then replaces any existing
                // PendingIntent that matches it.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.WIDGET_GET_PRO, pendingIntent);

            } else {
                // Show widget content.
                remoteViews.setViewVisibility(R.id.WIDGET_GET_PRO, View.GONE);
                remoteViews.setViewVisibility(R.id.WIDGET_CONTENT, View.VISIBLE);


                // Create an Intent to launch Diaro
                Intent intent = new Intent(context, Diaro.class);
                intent.setAction(Intent.ACTION_MAIN);
                // This Intent has a fixed action and flags of 0, so a matching PendingIntent from
                // an earlier update is reused as is.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

                // Assign onclick to app icon
                remoteViews.setOnClickPendingIntent(R.id.APP_ICON, pendingIntent);

                // Assign onclick to New Entry icon
                Intent newEntryIntent = new Intent(context, ActivityEntryViewEdit.class);
                newEntryIntent.setAction("NEW_ENTRY_ICON_" + System.currentTimeMillis());
                // An empty entryUID combined with goToEditMode asks ActivityEntryViewEdit to open
                // a blank entry in edit mode.
                newEntryIntent.putExtra("entryUID", "");
                newEntryIntent.putExtra("goToEditMode", true);
                newEntryIntent.putExtra("openedFromWidget", true);

                // Set the action for the intent. You need to use it so different pending intents are created for each button, otherwise
                // only last one is created. The other ones are ignored.
                PendingIntent newEntryPendingIntent = PendingIntent.getActivity(context, 0, newEntryIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.NEW_ENTRY_ICON, newEntryPendingIntent);


                // Assign onclick to Photo icon
                Intent photoIntent = new Intent(context, ActivityEntryViewEdit.class);
                photoIntent.setAction("PHOTO_ICON_" + System.currentTimeMillis());
                photoIntent.putExtra("entryUID", "");
                photoIntent.putExtra("goToEditMode", true);
                photoIntent.putExtra("openedFromWidget", true);
                // selectPhoto is the only extra that differs from the new-entry intent.
                photoIntent.putExtra("selectPhoto", true);
                PendingIntent photoPendingIntent = PendingIntent.getActivity(context, 0, photoIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.PHOTO_ICON, photoPendingIntent);


                // Assign onclick to Camera icon
                Intent cameraIntent = new Intent(context, ActivityEntryViewEdit.class);
                cameraIntent.setAction("CAMERA_ICON_" + System.currentTimeMillis());
                cameraIntent.putExtra("entryUID", "");
                cameraIntent.putExtra("goToEditMode", true);
                cameraIntent.putExtra("openedFromWidget", true);
                // capturePhoto is the only extra that differs from the new-entry intent.
                cameraIntent.putExtra("capturePhoto", true);
                PendingIntent cameraPendingIntent = PendingIntent.getActivity(context, 0, cameraIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.CAMERA_ICON, cameraPendingIntent);
            }

            // Tell the AppWidgetManager to perform an update on the current widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Draws a filled rounded rectangle in the user's UI color and wraps it for use as the widget
     * background. It depends on mPrefs and mContext having already been set by onUpdate.
     */
    public BitmapDrawable getUIColorDrawable() {

        // If no color is stored, it falls back to the name of the color at position 0.
        String uiColorName = mPrefs.getString("diaro.ui_color", DiaroState.getUIColor(0).colorName);

        // The corner radius and bitmap size come from the fixed values 5, 294 and 50, each passed
        // through Static.getPixels for this context.
        int radius = Static.getPixels(5, mContext);
        int width = Static.getPixels(294, mContext);
        int height = Static.getPixels(50, mContext);
        Static.logError("DiaroWidgetProvider width: " + width);
        Static.logError("DiaroWidgetProvider height: " + height);

        // A new ARGB_8888 bitmap starts fully transparent. The four corner areas outside the
        // rounded rectangle therefore stay see-through.
        Bitmap conerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(conerBitmap);

        // The stored name is mapped back to a position and then to a UIColor, whose colorCode must
        // be a string that Color.parseColor accepts.
        int colorPosition = DiaroState.getUIColorPosition(uiColorName);
        UIColor uiColor = DiaroState.getUIColor(colorPosition);

        Paint cornerPaint = new Paint();

        cornerPaint.setColor(Color.parseColor(uiColor.colorCode));

        Rect rect = new Rect(0, 0, width, height);

        RectF rectF = new RectF(rect);

        // It fills the whole bitmap with corners rounded by the same radius on both axes. For
        // example, 294 by 50 with radius 5 gives a full-width bar with slightly rounded corners.
        mCanvas.drawRoundRect(rectF, radius, radius, cornerPaint);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), conerBitmap);

        return bitmapDrawable;
    }

}
