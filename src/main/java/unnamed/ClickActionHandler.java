/*
 * One click listener serves two dialogs, chosen by kind: 0 handles a tap on a mood item, and any
 * other value confirms the weather dialog. For moods it reports the tapped item to the dialog's
 * selection listener and cancels the dialog. For weather it checks the typed temperature against a
 * range that depends on the unit, shaking the input on bad data. It then dismisses the dialog,
 * converts Fahrenheit to Celsius and hands a WeatherData built from parallel option arrays to the
 * entry fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.moods.MoodSelectDialog;
import com.sandstorm.weather.WeatherSelectDialog;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; first and second are cast to different types per branch, so
     * they must match the kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickActionHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MoodAdapter moodAdapter = (MoodAdapter) this.first;
                MoodInfo moodItem = (MoodInfo) this.second;
                MoodClickCallback clickCallback = moodAdapter.clickCallback;
                // With no callback set, the click does nothing.
                if (clickCallback != null) {
                    MoodSelectDialog moodSelectDialog = (MoodSelectDialog) clickCallback.target;
                    OnMoodSelectedListener selectionListener = moodSelectDialog.getSelectionListener();
                    if (selectionListener != null) {
                        selectionListener.onMoodSelected(moodItem);
                    }
                    Dialog dialog = moodSelectDialog.dialog;
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    break;
                }
                break;
            default:
                WeatherSelectDialog weatherSelectDialog = (WeatherSelectDialog) this.first;
                DialogInterface dialogInterface = (DialogInterface) this.second;
                String input = weatherSelectDialog.temperatureInput.getText().toString();
                // A missing unit is treated as Celsius, and that default is written back to the
                // dialog.
                if (weatherSelectDialog.temperatureUnit == null) {
                    weatherSelectDialog.temperatureUnit = "°C";
                }
                int unitComparison = weatherSelectDialog.temperatureUnit.compareTo("°F");
                // Upper bound of the valid range: 50 for Celsius, 122 for Fahrenheit; the lower
                // bound is -50 in both units.
                int i = 50;
                if (unitComparison == 0) {
                    i = 122;
                }
                double d;
                try {
                    d = Double.parseDouble(input);
                    double signed = weatherSelectDialog.signView.getText().toString().trim().equals("-") ? -d : d;
                    // Example: in Fahrenheit, 130 fails because 130 > 122; a "-" sign with 40
                    // gives -40 and passes.
                    if ((-50.0d) > signed || signed > i) {
                        weatherSelectDialog.temperatureInput.startAnimation(AnimationUtils.loadAnimation(weatherSelectDialog.getActivity(), R.anim.shake));
                        break;
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric or empty input also shakes the field and leaves the dialog open.
                    weatherSelectDialog.temperatureInput.startAnimation(AnimationUtils.loadAnimation(weatherSelectDialog.getActivity(), R.anim.shake));
                    break;
                }
                dialogInterface.dismiss();
                String sign = weatherSelectDialog.signView.getText().toString();
                // The sign comes from a separate view; the range check above uses the signed
                // value.
                if (sign.trim().equals("-")) {
                    d = -d;
                }
                if (weatherSelectDialog.temperatureUnit.compareTo("°F") == 0) {
                    // convert to Celsius, rounded to two decimals
                    double scale = Math.pow(10.0d, 2.0d);
                    // Example: 212°F gives 5 * 180 / 9 = 100.0, and 70°F gives 21.111..., which
                    // rounds to 21.11.
                    d = Math.round(((5.0d * (d - 32.0d)) / 9.0d) * ((double) ((int) scale))) / scale;
                }
                int selectedItemPosition = weatherSelectDialog.weatherSpinner.getSelectedItemPosition();
                // All three arrays are indexed by the same spinner position, so they must have
                // matching length and order.
                String value = WeatherOptions.primaryValues[selectedItemPosition];
                if (!weatherSelectDialog.usePrimaryValues) {
                    value = WeatherOptions.alternateValues[selectedItemPosition];
                }
                String weatherKey = WeatherOptions.weatherKeys[selectedItemPosition];
                Log.e("temperature", d + " selection" + selectedItemPosition);
                FragmentCallback listener = weatherSelectDialog.listener;
                if (listener != null) {
                    // With no listener, the result is dropped even though the dialog is already
                    // dismissed.
                    EntryFragment.onWeatherSelected((EntryFragment) listener.target, new WeatherData(d, value, weatherKey));
                }
                break;
        }
    }
}
