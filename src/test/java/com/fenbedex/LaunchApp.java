/*
 * Starts the launcher once, either against EndpointStub answering the link given in -Dlink or
 * against a port where nothing listens. It then prints what the app opened.
 */
package com.fenbedex;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's way to start the app from its launcher in Robolectric, against the
 * endpoint stub answering -Dlink (none: nothing answers), and print where the app went.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        String link = System.getProperty("link", "");
        Intent went = link.isEmpty() ? LaunchRoutingTest.launchWithNoAnswer() : LaunchRoutingTest.launchWithStub(link);
        // An intent carrying data, such as a link opened for viewing, prints its action and link.
        // Otherwise the started activity's class name is printed.
        System.out.println("The app went to: " + (went.getData() != null ? went.getAction() + " " + went.getDataString() : went.getComponent().getClassName()));
    }
}
