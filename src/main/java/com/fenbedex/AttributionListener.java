/*
 * Receives AppsFlyer's conversion and app-open attribution callbacks and writes them to the
 * Android debug log under the tag "LOG_TAG", holding no state of its own. The two data callbacks
 * log each key of the map with its value on its own line, while the two failure callbacks log the
 * error text. Every callback throws NullPointerException through checkNotNullParameter when handed
 * null.
 */
package com.fenbedex;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

public final class AttributionListener implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map conversionData) {
        if (conversionData != null) {
            // The map is raw, so keys and values are printed through string concatenation, in
            // whatever order the map's key set yields.
            Iterator iterator = conversionData.keySet().iterator();

            while(iterator.hasNext()) {
                Object attributeKey = iterator.next();
                Log.d("LOG_TAG", "attribute: " + attributeKey + " = " + conversionData.get(attributeKey));
            }

        } else {
            Intrinsics.checkNotNullParameter(conversionData, "conversionData");
            throw null;
        }
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        if (errorMessage != null) {
            Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
        } else {
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            throw null;
        }
    }

    /**
     * Uses the same "attribute: key = value" format as onConversionDataSuccess, so these log lines
     * carry no mark of which callback wrote them.
     */
    @Override
    public void onAppOpenAttribution(Map conversionData) {
        if (conversionData != null) {
            Iterator iterator = conversionData.keySet().iterator();

            while(iterator.hasNext()) {
                Object attributionKey = iterator.next();
                Log.d("LOG_TAG", "attribute: " + attributionKey + " = " + conversionData.get(attributionKey));
            }

        } else {
            Intrinsics.checkNotNullParameter(conversionData, "conversionData");
            throw null;
        }
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        if (errorMessage != null) {
            Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
        } else {
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            throw null;
        }
    }
}
