package com.valtalio.Diaro.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the newer settings screens: an action bar with the up button, and the screen's layout
 * inflated for setContentView.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** The layout layoutRes, inflated with no parent. */
    public View inflateView(int layoutRes) {
        return getLayoutInflater().inflate(layoutRes, null);
    }
}
