/*
 * Checks the two simplest screens under Robolectric. Tapping btn_play on the home screen must
 * start SelectLevelActivity. The congratulation screen must show its layout's root, visible and
 * filled with the panel colour.
 */
package com.fenbedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.fenbedex.activity.CongratulationActivity;
import com.fenbedex.activity.MainActivity;
import com.fenbedex.activity.SelectLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen and the congratulation screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void playOpensTheLevelList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_play).performClick();
        assertEquals(SelectLevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void congratulationShowsItsLayout() {
        CongratulationActivity screen = Robolectric.buildActivity(CongratulationActivity.class).setup().get();
        // Child 0 of android.R.id.content is the root view that setContentView placed.
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The root's background must be a ColorDrawable, or the cast throws. Its colour is
        // compared with the panel colour resource.
        assertEquals(screen.getColor(R.color.panel), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(View.VISIBLE, root.getVisibility());
    }
}
