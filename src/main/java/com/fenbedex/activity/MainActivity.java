/*
 * Home screen that shows activity_main and keeps no state. A tap on btn_play starts
 * SelectLevelActivity with an explicit intent, and the screen starts nothing else.
 */
package com.fenbedex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbedex.R;

/**
 * The home screen. Its play button opens the level list.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.findViewById(R.id.btn_play).setOnClickListener(v -> this.startActivity(new Intent(this, SelectLevelActivity.class)));
    }
}
