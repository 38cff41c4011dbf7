/*
 * Checks app start-up and the attribution listener under Robolectric. The first test finds the
 * library's static listener field by reflection and clears it together with Foreground.listener,
 * so that rerunning the Application's onCreate starts AppsFlyer again in the same process. The
 * second test calls each listener callback once and reads back the log lines, in call order, under
 * the tag the listener writes to.
 */
package com.fenbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLibCore;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.Foreground;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The manifest's application starts AppsFlyer with AttributionListener, which logs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAppsFlyerWithTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Application that Robolectric builds from the manifest must be AFApplication.
        assertTrue(app instanceof AFApplication);
        Field listener = null;
        // The field is found by its type, not its name. If several fields match, the last one
        // wins; if none matches, listener stays null and the set call below throws.
        for (Field field : AppsFlyerLibCore.class.getDeclaredFields()) {
            if (field.getType() == AppsFlyerConversionListener.class) {
                listener = field;
                listener.setAccessible(true);
            }
        }
        // AppsFlyer starts once a process, and Robolectric keeps it from test to test: start anew.
        listener.set(null, null);
        // Both fields are static, so null is passed as the owner. Clearing them makes the checks
        // below see what this onCreate set.
        Foreground.listener = null;
        // Calling onCreate again on the same Application object reruns the start-up code.
        app.onCreate();
        assertTrue(listener.get(null) instanceof AttributionListener);
        // Reads back the dev key that AppsFlyer was started with, stored in its properties under
        // AF_KEY.
        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        // Tracking started: AppsFlyer follows the app's screens.
        assertNotNull(Foreground.listener);
    }

    @Test
    public void listenerLogsEachAttributeAndError() {
        // LinkedHashMap keeps insertion order, so the attribute lines come out in a fixed order
        // that the expected list can match.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("media_source", "organic");
        data.put("is_first_launch", true);
        AttributionListener listener = new AttributionListener();
        listener.onConversionDataSuccess(data);
        listener.onConversionDataFail("timeout");
        listener.onAppOpenAttribution(data);
        listener.onAttributionFailure("no link");
        List<String> lines = new ArrayList<>();
        // Only lines logged under the tag LOG_TAG are gathered, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOG_TAG")) {
            lines.add(item.msg);
        }
        // Each map is logged entry by entry as "attribute: key = value", and each failure is
        // logged with its own prefix. That gives six lines for four calls.
        assertEquals(List.of("attribute: media_source = organic", "attribute: is_first_launch = true",
                "error getting conversion data: timeout",
                "attribute: media_source = organic", "attribute: is_first_launch = true",
                "error onAttributionFailure : no link"), lines);
    }
}
