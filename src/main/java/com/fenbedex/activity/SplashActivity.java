/*
 * Launcher screen that sets no layout of its own. It hands itself to PageLauncherTask in two ways:
 * through a WeakReference to the constructor, and directly as the argument of execute.
 */
package com.fenbedex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.game.setup.PageLauncherTask;

import java.lang.ref.WeakReference;

/**
 * The launcher. PageLauncherTask asks the endpoint and opens MainActivity or the link it gives.
 */
public final class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PageLauncherTask(new WeakReference<>(this)).execute(this);
    }
}
