/*
 * Checks where SplashActivity goes after asking the endpoint. The launch helper points the task at
 * a URL through the game.endpoint system property and runs the AsyncTask synchronously. It then
 * drains the main looper and returns the intent the launcher started. The two wrappers use
 * EndpointStub answering a chosen link, or a free local port that refuses the connection.
 */
package com.fenbedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenbedex.activity.MainActivity;
import com.fenbedex.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.EndpointStub;

/** The launcher asks the endpoint (the stub) and goes where its answer says. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {
    /** Starts the launcher against the endpoint at url and returns the intent it started. */
    static Intent launch(String url) {
        // The property is set before the activity is built, so the task reads this URL.
        System.setProperty("game.endpoint", url);
        // Runs the task's background work on the calling thread, so the request is done by the
        // time setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work the task posted to the main thread, where the next activity gets started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    static Intent launchWithStub(String link) throws Exception {
        HttpServer stub = EndpointStub.start(link, 0);
        try {
            return launch(EndpointStub.url(stub));
        } finally {
            // Stopping in finally frees the port even when launch throws.
            stub.stop(0);
        }
    }

    /** Starts the launcher against a port of this machine where nothing listens. */
    static Intent launchWithNoAnswer() throws Exception {
        int port;
        // Port 0 takes a free port. Closing the socket leaves nothing listening there when the
        // launcher connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return launch("http://127.0.0.1:" + port + "/");
    }

    @Test
    public void otherLinkOpensItGameLinkOpensHome() throws Exception {
        // A link from the endpoint opens as an ACTION_VIEW intent carrying that link.
        Intent view = launchWithStub("https://news.example/page?id=7");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/page?id=7", view.getDataString());

        // A game link from the endpoint leads to MainActivity.
        Intent home = launchWithStub("https://game.example/start");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void noAnswerOpensHome() throws Exception {
        Intent home = launchWithNoAnswer();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
