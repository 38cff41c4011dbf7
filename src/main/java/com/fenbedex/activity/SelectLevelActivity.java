/*
 * Shows the levels as a four-column grid. On the first start it fills the LevelData table from the
 * arrays in the resources, and it marks that in the preferences so later starts skip it. Each
 * onResume builds a fresh LevelAdapter from every stored row, with LevelClickAction handling the
 * taps.
 */
package com.fenbedex.activity;

import android.content.ContentValues;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.LevelDbHelper;
import app.game.adapter.LevelAdapter;
import app.game.setup.LevelClickAction;
import app.prefs.PrefsHelper;

import com.fenbedex.R;

/**
 * The level list. The first run stores the 20 levels, with only level 1 unlocked; each tile opens
 * its level through LevelClickAction.
 */
public final class SelectLevelActivity extends AppCompatActivity {
    /**
     * onCreate opens this helper and uses it both to store the first rows and, on every resume, to
     * read all rows back.
     */
    public LevelDbHelper levelDb;
    public RecyclerView levelGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_level);
        this.levelDb = new LevelDbHelper(this.getApplicationContext());
        PrefsHelper prefs = new PrefsHelper(this.getApplicationContext());
        // A missing key reads as 0. The flag is written only after storeLevels has inserted every
        // row, so a later start, as in LevelListTest, adds no duplicate rows.
        if (prefs.getInt(prefs.firstRunKey, 0) == 0) {
            this.storeLevels();
            prefs.putInt(prefs.firstRunKey, 1);
        }
        this.levelGrid = this.findViewById(R.id.rv_level);
        // Only the layout manager is set here. The adapter comes in onResume, which runs after
        // onCreate has found levelGrid.
        this.levelGrid.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Loads the levels each time the list is shown, so that a level unlocked in the game shows
     * unlocked on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.levelGrid.setAdapter(new LevelAdapter(this.levelDb.getAllLevels(), this, new LevelClickAction(this)));
    }

    /**
     * Level n takes the n-th word, letters and picture of arrays.xml. Only level 1 is "done".
     */
    private void storeLevels() {
        Resources res = this.getResources();
        String[] names = res.getStringArray(R.array.level_names);
        String[] options = res.getStringArray(R.array.level_options);
        TypedArray images = res.obtainTypedArray(R.array.level_images);
        SQLiteDatabase database = this.levelDb.getWritableDatabase();
        // Options and images are read at the same index as names, so each of those arrays needs at
        // least as many items as level_names.
        for (int index = 0; index < names.length; ++index) {
            ContentValues values = new ContentValues();
            // The level number is stored as text, e.g. index 0 gives "1" and index 19 gives "20".
            // The column name is spelled as the table defines it.
            values.put("LevelNumer", String.valueOf(index + 1));
            values.put("LevelName", names[index]);
            values.put("LevelOption", options[index]);
            // An item that is not a resource gives the default 0. The id is stored in decimal
            // text, which Level.levelImage later carries.
            values.put("LevelImage", String.valueOf(images.getResourceId(index, 0)));
            values.put("LevelStatus", index == 0 ? "done" : "undone");
            database.insert("LevelData", null, values);
        }
        // The TypedArray is returned to the system after the loop and must not be read after this
        // call.
        images.recycle();
    }
}
