/*
 * Checks the level list under Robolectric. It checks that the first run stores 20 well-formed
 * levels exactly once and that tiles show numbers and locks. It checks that a locked tile does
 * nothing and that an unlocked one opens the game with the level's extras and a cleared count. It
 * also checks that a status changed in the table shows after the list is resumed.
 */
package com.fenbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.LevelDbHelper;
import app.game.Level;
import app.prefs.PrefsHelper;

import com.fenbedex.activity.GameActivity;
import com.fenbedex.activity.SelectLevelActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The level list. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {
    static View tile(SelectLevelActivity list, int position, int id) {
        RecyclerView grid = list.findViewById(R.id.rv_level);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void firstRunStoresTwentyLevelsOnce() {
        SelectLevelActivity list = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
        List<Level> levels = new LevelDbHelper(list).getAllLevels();
        assertEquals(20, levels.size());
        for (Level level : levels) {
            assertEquals(level.levelId == 1 ? "done" : "undone", level.getStatus());
            assertEquals(5, level.levelName.length());
            StringBuilder letters = new StringBuilder(level.levelOption);
            for (char letter : level.levelName.toCharArray()) {
                // Removes each letter of the word from a copy of the grid letters. If a letter is
                // missing, deleteCharAt(-1) throws, so the grid must hold every letter of the
                // word, counting repeats.
                letters.deleteCharAt(letters.indexOf(String.valueOf(letter)));
            }
            // A length that is a multiple of 5 fills whole rows of the game's five-column grid.
            assertEquals(0, level.levelOption.length() % 5);
            // The stored text must parse to an id of a drawable resource. An unknown id makes
            // getResourceTypeName throw.
            assertEquals("drawable", list.getResources().getResourceTypeName(Integer.parseInt(level.levelImage)));
        }
        // A later start stores nothing more.
        Robolectric.buildActivity(SelectLevelActivity.class).setup();
        // The second activity found the first-run flag set and stored no more rows.
        assertEquals(20, new LevelDbHelper(list).getAllLevels().size());
    }

    @Test
    public void tilesShowNumbersAndLocksAndOpenUnlockedLevels() {
        SelectLevelActivity list = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
        // There is one tile per stored level, numbered by level id from "1" to "20".
        assertEquals(20, ((RecyclerView) list.findViewById(R.id.rv_level)).getAdapter().getItemCount());
        assertEquals("1", ((TextView) tile(list, 0, R.id.tv_level_number)).getText().toString());
        assertEquals("20", ((TextView) tile(list, 19, R.id.tv_level_number)).getText().toString());
        // The lock icon is hidden on unlocked level 1 and shown on locked level 2.
        assertEquals(View.GONE, tile(list, 0, R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, tile(list, 1, R.id.iv_lock).getVisibility());

        PrefsHelper prefs = new PrefsHelper(list);
        // A count of 3 is stored first so that the locked tap can be seen to leave it alone.
        prefs.putInt(prefs.checkClickKey, 3);
        tile(list, 1, R.id.cl_unlock).performClick();
        // The tap on locked level 2 starts nothing and leaves the stored count unchanged.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(3, prefs.getInt(prefs.checkClickKey, 0));

        tile(list, 0, R.id.cl_unlock).performClick();
        Intent game = shadowOf(list).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("levelId", 0));
        assertEquals("AMBER", game.getStringExtra("levelName"));
        assertTrue(game.getStringExtra("levelOption").contains("B"));
        assertEquals(String.valueOf(R.drawable.level_amber), game.getStringExtra("levelImage"));
        // Opening a level resets the stored count to 0.
        assertEquals(0, prefs.getInt(prefs.checkClickKey, 0));
    }

    @Test
    public void listShowsCurrentStatusesOnReturn() {
        ActivityController<SelectLevelActivity> controller = Robolectric.buildActivity(SelectLevelActivity.class).setup();
        ContentValues values = new ContentValues();
        values.put("LevelStatus", "done");
        // Unlocks level 2 straight in the table, without playing. The number column holds text, so
        // "2" matches.
        new LevelDbHelper(controller.get()).getWritableDatabase().update("LevelData", values, "LevelNumer=?", new String[] {"2"});
        // Going through restart runs onResume again, which builds a new adapter from the current
        // rows.
        controller.pause().stop().restart().start().resume().visible();
        assertEquals(View.GONE, tile(controller.get(), 1, R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, tile(controller.get(), 2, R.id.iv_lock).getVisibility());
    }
}
