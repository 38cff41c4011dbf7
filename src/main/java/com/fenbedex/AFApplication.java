/*
 * Starts the AppsFlyer SDK once per process: init registers the dev key and an
 * AttributionListener, and only after that does startTracking begin reporting.
 */
package com.fenbedex;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

public final class AFApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AttributionListener conversionListener = new AttributionListener();
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }
}
