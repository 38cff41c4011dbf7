/*
 * Plays levels through GameActivity under Robolectric. The helper open takes the same path a
 * tapped tile takes: it stores the levels on the first run, lets LevelClickAction start the game,
 * and builds GameActivity from that intent. The helper spell taps the tiles for a word, slots
 * reads the five answer slots, and picks reads the tap count kept in the preferences. The tests
 * cover a right word, a wrong word with its delayed reset, moving to the next level, and the three
 * ways out.
 */
package com.fenbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.LevelDbHelper;
import app.game.setup.LevelClickAction;

import com.fenbedex.activity.GameActivity;
import com.fenbedex.activity.SelectLevelActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Playing a level, the next level, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** Opens the level list (the first run stores the levels), then level n as its tile does. */
    static GameActivity open(int n) {
        // setup runs onCreate through onResume. The first call in a run stores the 20 levels, and
        // later calls in the same test find the first-run flag set and add nothing.
        SelectLevelActivity list = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
        // The view argument is null and the row is the first one with number n. open(20) passes a
        // row that is still undone, and a game is still expected to start.
        new LevelClickAction(list).invoke(null, new LevelDbHelper(list).getLevelsByNumber(n).get(0));
        // This pops the intent the action started. Building GameActivity from it passes on the
        // level's extras.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static View letterTile(GameActivity game, int position) {
        RecyclerView grid = game.findViewById(R.id.rv_textdata);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // helper relies on the grid having been laid out by setup.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_text);
    }

    /** Taps, for each letter of word, the first tile showing it that is not yet picked. */
    static void spell(GameActivity game, String word) {
        // Each chosen position is overwritten with '*', so a repeated letter takes the next
        // matching tile. A letter missing from the grid gives indexOf -1, and setCharAt then
        // throws.
        StringBuilder free = new StringBuilder(game.levelOption);
        for (char letter : word.toCharArray()) {
            int position = free.indexOf(String.valueOf(letter));
            free.setCharAt(position, '*');
            letterTile(game, position).performClick();
        }
    }

    static String slots(GameActivity game) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, R.id.tv_text5}) {
            // An empty slot shows "_", so "_____" means nothing has been picked yet.
            shown.append(((TextView) game.findViewById(id)).getText());
        }
        return shown.toString();
    }

    static int picture(GameActivity game, int id) {
        // Compares by the resource the ImageView's drawable was created from, which Robolectric's
        // shadow records.
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int picks(GameActivity game) {
        // The default of -1 tells a missing key apart from a stored count of 0.
        return game.getPrefs().getInt(game.getPrefs().checkClickKey, -1);
    }

    @Test
    public void rightWordShowsTheCongratulationsPanel() {
        GameActivity game = open(1);
        assertEquals("1", ((TextView) game.findViewById(R.id.tv_level_number)).getText().toString());
        assertEquals(R.drawable.level_amber, picture(game, R.id.iv_big_level_image));
        RecyclerView grid = game.findViewById(R.id.rv_textdata);
        // There is one tile per letter of levelOption, in rows of five.
        assertEquals(game.levelOption.length(), grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, game.findViewById(R.id.cl_congrats).getVisibility());
        assertEquals("_____", slots(game));

        spell(game, "AMB");
        assertEquals("AMB__", slots(game));
        // Each accepted tap raises the stored count, so three letters give 3.
        assertEquals(3, picks(game));
        spell(game, "ER");
        assertEquals("AMBER", slots(game));
        // A picked tile is hidden rather than removed.
        assertEquals(View.GONE, letterTile(game, game.levelOption.indexOf('R')).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.cl_congrats).getVisibility());
        assertEquals("AMBER", ((TextView) game.findViewById(R.id.tv_level_name)).getText().toString());
        assertEquals(R.drawable.level_amber, picture(game, R.id.iv_level_image));

        // A sixth tap is refused: the tile is disabled and no slot changes.
        View unpicked = letterTile(game, game.levelOption.indexOf('K'));
        // Once five letters are picked, the remaining tiles are disabled, so this click neither
        // hides the tile nor raises the count.
        unpicked.performClick();
        assertFalse(unpicked.isEnabled());
        assertEquals(View.VISIBLE, unpicked.getVisibility());
        assertEquals(5, picks(game));
    }

    @Test
    public void wrongWordShakesThenPutsEveryLetterBack() {
        GameActivity game = open(1);
        // Taps the first five tiles in grid order. The test relies on these not spelling level 1's
        // word.
        for (int position = 0; position < 5; position++) {
            letterTile(game, position).performClick();
        }
        assertEquals(game.levelOption.substring(0, 5), slots(game));
        assertEquals(View.GONE, game.findViewById(R.id.cl_congrats).getVisibility());
        // A wrong word starts an animation on the last slot at once.
        assertNotNull(game.findViewById(R.id.tv_text5).getAnimation());

        // Advances the main looper clock by 1000 ms so that the delayed reset runs. After it, the
        // slots are empty, the count is 0 and every tile shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("_____", slots(game));
        assertEquals(0, picks(game));
        for (int position = 0; position < game.levelOption.length(); position++) {
            assertEquals(View.VISIBLE, letterTile(game, position).getVisibility());
        }
        spell(game, "AMBER");
        assertEquals(View.VISIBLE, game.findViewById(R.id.cl_congrats).getVisibility());
    }

    @Test
    public void nextUnlocksAndShowsTheNextLevel() {
        GameActivity game = open(1);
        spell(game, "AMBER");
        // Next marks level 2 done in the table, shows its number and clears the count at once.
        // Level 3 stays locked.
        game.findViewById(R.id.iv_next).performClick();
        assertEquals("done", new LevelDbHelper(game).getLevelsByNumber(2).get(0).getStatus());
        assertEquals("undone", new LevelDbHelper(game).getLevelsByNumber(3).get(0).getStatus());
        assertEquals("2", ((TextView) game.findViewById(R.id.tv_level_number)).getText().toString());
        assertEquals(0, picks(game));

        // The new slots, picture and grid appear only after 500 ms on the main looper, so they are
        // checked after idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("_____", slots(game));
        assertEquals(R.drawable.level_azure, picture(game, R.id.iv_big_level_image));
        assertEquals(game.levelOption.length(), ((RecyclerView) game.findViewById(R.id.rv_textdata)).getAdapter().getItemCount());
        spell(game, "AZURE");
        assertEquals(View.VISIBLE, game.findViewById(R.id.cl_congrats).getVisibility());
        assertEquals("AZURE", ((TextView) game.findViewById(R.id.tv_level_name)).getText().toString());

        // Level 20 has no next level, so Next finishes the activity.
        GameActivity last = open(20);
        spell(last, "WHITE");
        last.findViewById(R.id.iv_next).performClick();
        assertTrue(last.isFinishing());
    }

    @Test
    public void backHomeAndSystemBackResetPicksAndClose() {
        // The value 0 stands for the system back key. Each way out must clear the count and finish
        // the activity.
        for (int way : new int[] {R.id.iv_game_back, R.id.iv_home, 0}) {
            GameActivity game = open(1);
            spell(game, "AM");
            assertEquals(2, picks(game));
            if (way == 0) {
                game.onBackPressed();
            } else {
                game.findViewById(way).performClick();
            }
            assertEquals(0, picks(game));
            assertTrue(game.isFinishing());
        }
    }
}
