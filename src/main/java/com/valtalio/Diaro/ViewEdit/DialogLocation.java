/*
 * Activity shown as a dialog for editing a place name and its coordinates, returning both as
 * strings. The values live in stateGPSlocation and stateGPScoords. They are taken from saved
 * instance state after a recreation, otherwise from the intent extras, and are written back in
 * onSaveInstanceState. When both start empty, LocationDetect is started one second later through
 * the handler, and its callback fills in the text field and the coordinates. Typing in the field
 * and onStop stop detection. OK returns both strings with RESULT_OK.
 */
package com.valtalio.Diaro.ViewEdit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

public class DialogLocation extends Type_SherlockActivity {

    private static final String GPS_LOCATION_STATE_KEY = "GPS_LOCATION_STATE_KEY";
    private static final String GPS_COORDS_STATE_KEY = "GPS_COORDS_STATE_KEY";
    private String stateGPSlocation;
    /**
     * Expected as "lat,lon", the form showLatitudeLongitude splits.
     */
    private String stateGPScoords;
    private TextView coordsView;
    private LocationDetect locationDetect;
    private EditText locationEdit;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        dialog = true;
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);
        
        diaroState.setUIColorForDialogHeader();
        
        TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
        title.setText(R.string.location_header);
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_location_place), null, null, null);

        // Saved state is preferred over the extras, so values edited before a rotation survive it.
        if (savedInstanceState != null) {
            stateGPSlocation = savedInstanceState.getString(GPS_LOCATION_STATE_KEY);
            stateGPScoords = savedInstanceState.getString(GPS_COORDS_STATE_KEY);
        } else {
            Bundle extras = getIntent().getExtras();
            // Both extras must be non-null strings, because length() and equals are called on them
            // further down.
            stateGPSlocation = extras.getString("stateGPSlocation");
            stateGPScoords = extras.getString("stateGPScoords");
        }
        
        locationEdit = (EditText) findViewById(R.id.LOCATION);
        // Set before the TextWatcher is attached, so loading the initial text does not clear the
        // incoming coordinates.
        locationEdit.setText(stateGPSlocation);
        
        coordsView = (TextView) findViewById(R.id.COORDS);
        showLatitudeLongitude();

        locationDetect = new LocationDetect(DialogLocation.this, coordsView);
        // setText fires the TextWatcher, which stops detection and empties stateGPScoords. That is
        // why the new coordinates are assigned after setText; in the other order they would be
        // wiped.
        locationDetect.locationResult = locationDetect.new LocationResult() {
            @Override
            public void gotLocation(String GPSlocation, String GPScoords) {
                Static.logError("DialogLocation gotLocation() GPSlocation: " + GPSlocation + ", GPScoords: " + GPScoords);

                stateGPSlocation = GPSlocation;
                locationEdit.setText(stateGPSlocation);
                locationEdit.setSelection(stateGPSlocation.length());

                stateGPScoords = GPScoords;
                
                showLatitudeLongitude();
            }
        };
        
        // Fires on any text change, including programmatic setText. Edited text no longer matches
        // the detected point, so the coordinates are dropped and the text becomes the location.
        locationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Static.logError("afterTextChanged");
                // stop location detection
                DialogLocation.this.stopDetectingLocation();
                DialogLocation.this.stateGPSlocation = DialogLocation.this.locationEdit.getText().toString();
                DialogLocation.this.stateGPScoords = "";
                DialogLocation.this.coordsView.setText(stateGPScoords);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        
        locationEdit.setSelection(stateGPSlocation.length());
        
        Static.logError("LocationDetect onCreate() stateGPSlocation: " + stateGPSlocation + ", stateGPScoords: " + stateGPScoords);

        // if location and coords are empty start location detection
        if (stateGPSlocation.equals("") && stateGPScoords.equals("")) {
            // Starts detection after a 1 * 1000 ms delay. stopDetectingLocation removes this
            // runnable if the dialog stops before it runs.
            diaroState.handler.postDelayed(locationDetect.getLocation_r, 1 * 1000);
        }

        // button Ok
        Button buttonOk = (Button) findViewById(R.id.OK);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("stateGPSlocation", stateGPSlocation);
                i.putExtra("stateGPScoords", stateGPScoords);

                setResult(RESULT_OK, i);
                finish();
            }
        });

        // button Clear
        Button buttonClear = (Button) findViewById(R.id.CLEAR);
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateGPSlocation = "";
                stateGPScoords = "";
                // This setText also triggers the TextWatcher, which stops any running detection.
                locationEdit.setText(stateGPSlocation);
                coordsView.setText(stateGPScoords);
            }
        });

        // button Cancel
        Button buttonCancel = (Button) findViewById(R.id.CANCEL);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops GPS and network updates, so no callback can write to the views while the dialog is
        // not visible.
        stopDetectingLocation();
    }

    /**
     * Removes both provider listeners and any still-pending delayed start of detection.
     */
    private void stopDetectingLocation() {
        locationDetect.removeGpsLocationUpdates();
        locationDetect.removeNetworkLocationUpdates();
        diaroState.handler.removeCallbacks(locationDetect.getLocation_r);
    }

    private void showLatitudeLongitude() {
        try {
            // For example, "54.6,25.2" gives lat "54.6" and lon "25.2". An empty string splits
            // into a single element, so coords[1] throws and the view is left as it was.
            String[] coords = stateGPScoords.split(",");
            String lat = coords[0];
            String lon = coords[1];
            coordsView.setText(getString(R.string.location_latitude) + " " + lat + " " + getString(R.string.location_longtitude)+" "+lon);
        } catch (Exception e) {
            // missing or malformed coordinates are left unshown
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(GPS_LOCATION_STATE_KEY, stateGPSlocation);
        outState.putString(GPS_COORDS_STATE_KEY, stateGPScoords);
    }
}
