package com.fenbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLibCore;
import com.appsflyer.AppsFlyerProperties;
import com.fenbedex.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 2: the manifest's application starts AppsFlyer with AttributionListener, which logs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAppsFlyerWithTheListener() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AFApplication);
        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        Object listener = null;
        for (Field field : AppsFlyerLibCore.class.getDeclaredFields()) {
            if (field.getType() == AppsFlyerConversionListener.class) {
                field.setAccessible(true);
                listener = field.get(null);
            }
        }
        assertTrue(listener instanceof AttributionListener);

        // Tracking started: the first screen shown counts as a launch.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("appsflyer-data", 0).getInt("appsFlyerCount", 0));
    }

    @Test
    public void listenerLogsEachAttributeAndError() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("media_source", "organic");
        data.put("is_first_launch", true);
        AttributionListener listener = new AttributionListener();
        listener.onConversionDataSuccess(data);
        listener.onConversionDataFail("timeout");
        listener.onAppOpenAttribution(data);
        listener.onAttributionFailure("no link");
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOG_TAG")) {
            lines.add(item.msg);
        }
        assertEquals(List.of("attribute: media_source = organic", "attribute: is_first_launch = true",
                "error getting conversion data: timeout",
                "attribute: media_source = organic", "attribute: is_first_launch = true",
                "error onAttributionFailure : no link"), lines);
    }
}
