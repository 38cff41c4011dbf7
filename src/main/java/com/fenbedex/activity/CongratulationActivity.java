package com.fenbedex.activity;

import a.b.k.l;

import android.os.Bundle;

import com.fenbedex.R;

/**
 * Only shows the activity_congratulation layout and adds no behaviour.
 */
public final class CongratulationActivity extends l {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_congratulation);
    }
}
