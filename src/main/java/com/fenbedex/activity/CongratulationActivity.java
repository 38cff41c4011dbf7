/*
 * Activity that only inflates the activity_congratulation layout; it holds no state and handles no
 * input.
 */
package com.fenbedex.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.fenbedex.R;

public final class CongratulationActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_congratulation);
    }
}
