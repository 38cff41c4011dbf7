/*
 * Plays one level at a time, in which the player builds a five-letter answer from a grid of letter
 * tiles. onCreate takes the level number, answer, letter options and image resource id from the
 * launch intent. setupLetterGrid then turns the options into a five-column grid whose adapter
 * reports each tap to showChar with a slot position. Slots 1 to 4 fill in and accumulate in
 * answerBuilder; slot 5 compares the built word with levelName and then either slides in the
 * cl_congrats panel or shakes the slots and schedules ResetTextRunnable. The next button marks the
 * following level's row done, loads that row into the level fields and schedules
 * ShowLevelRunnable, and back and home both reset checkClickKey to 0.
 */
package com.fenbedex.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.LayoutIds;
import app.game.Level;
import app.game.adapter.WordAdapter;
import app.db.LevelDbHelper;
import app.prefs.PrefsHelper;
import app.game.setup.ResetTextRunnable;
import app.game.setup.ShowLevelRunnable;

import com.fenbedex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public final class GameActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Maps a view id to the View found for it; it is created lazily by findCachedView and keyed by
     * boxed Integer ids.
     */
    public HashMap viewCache;

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_game);
        // prefs and levelDb are set before any click listener is registered, because onClick and
        // onBackPressed dereference them.
        this.prefs = new PrefsHelper(this.getApplicationContext());
        this.levelDb = new LevelDbHelper(this.getApplicationContext());
        // The intent must carry levelOption and levelImage. getStringExtra returns null for a
        // missing extra, which replaces the "" defaults, and then parseInt below and the length
        // call in setupLetterGrid throw. levelId falls back to 1.
        this.currentLevelId = this.getIntent().getIntExtra("levelId", 1);
        this.levelName = this.getIntent().getStringExtra("levelName");
        this.levelOption = this.getIntent().getStringExtra("levelOption");
        this.levelImage = this.getIntent().getStringExtra("levelImage");
        this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        this.findCachedView(LayoutIds.iv_game_back).setOnClickListener(this);
        this.findCachedView(LayoutIds.iv_next).setOnClickListener(this);
        this.findCachedView(LayoutIds.iv_home).setOnClickListener(this);
        TextView levelNumberView = (TextView)this.findCachedView(LayoutIds.tv_level_number);
        levelNumberView.setText(String.valueOf(this.currentLevelId));
        ((ImageView)this.findCachedView(LayoutIds.iv_big_level_image)).setImageResource(Integer.parseInt(this.levelImage));
        // Must run after levelOption is assigned above, since the grid is built from it.
        this.setupLetterGrid();
    }

    public String levelName = "";
    public String levelOption = "";

    public final void setTextAdapter(WordAdapter textAdapter) {
        if (textAdapter != null) {
            this.textAdapter = textAdapter;
        } else {
            Intrinsics.checkNotNullParameter(textAdapter, "<set-?>");
            throw null;
        }
    }

    /**
     * Splits levelOption into one-character strings, so "ABCDEFGHIJ" gives ten tiles laid out as
     * two rows of five. Each call replaces charList and the adapter, so it can rebuild the grid
     * after levelOption changes. Splitting is per UTF-16 char, so a character outside the Basic
     * Multilingual Plane becomes two tiles.
     */
    public final void setupLetterGrid() {
        this.charList = new ArrayList<String>();
        String option = this.levelOption;
        int length = option.length();

        for (int index = 0; index < length; ++index) {
            char ch = option.charAt(index);
            ArrayList<String> chars = this.charList;
            // charList was assigned just above, so this null branch is never taken here.
            if (chars != null) {
                chars.add(String.valueOf(ch));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("charList");
                throw null;
            }
        }

        Context context = this.getApplicationContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        RecyclerView letterGrid = (RecyclerView)this.findCachedView(LayoutIds.rv_textdata);
        letterGrid.setLayoutManager(layoutManager);
        ArrayList<String> charList = this.charList;
        if (charList != null) {
            Context applicationContext = this.getApplicationContext();

            // Receives the tapped letter and its answer slot from the adapter
            final class LetterClickHandler extends Lambda implements Function2 {
                /**
                 * The adapter must pass a String and a Number. Other types fail the casts with
                 * ClassCastException, and a null letter throws NullPointerException before
                 * showChar is reached.
                 */
                @Override
                public Object invoke(Object o1, Object o2) {
                    String clickText = (String) o1;
                    int position = ((Number) o2).intValue();
                    if (clickText == null) {
                        Intrinsics.checkNotNullParameter(clickText, "clickText");
                        throw null;
                    }
                    GameActivity.dispatchLetter(GameActivity.this, clickText, position);
                    return Unit.INSTANCE;
                }

                public LetterClickHandler() {
                    super(2);
                }
            }

            // The adapter is built from charList together with the click handler, which routes
            // each tap through dispatchLetter to showChar.
            this.textAdapter = new WordAdapter(charList, applicationContext, new LetterClickHandler());
            RecyclerView adapterGrid = (RecyclerView)this.findCachedView(LayoutIds.rv_textdata);
            WordAdapter adapter = this.textAdapter;
            if (adapter != null) {
                adapterGrid.setAdapter(adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textAdapter");
                throw null;
            }}
        else {
            Intrinsics.throwUninitializedPropertyAccessException("charList");
            throw null;
        }
    }

    /**
     * Static entry point that the click handler calls; it forwards unchanged to showChar on the
     * given activity.
     */
    public static final void dispatchLetter(GameActivity activity, String letter, int position) {
        activity.showChar(letter, position);
    }

    /**
     * Each of these getters throws UninitializedPropertyAccessException while its field is still
     * null, for example before onCreate has run.
     */
    public final PrefsHelper getPrefs() {
        PrefsHelper helper = this.prefs;
        if (helper != null) {
            return helper;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public final ArrayList<String> getCharList() {
        ArrayList<String> chars = this.charList;
        if (chars != null) {
            return chars;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("charList");
            throw null;
        }
    }

    public final WordAdapter getTextAdapter() {
        WordAdapter adapter = this.textAdapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textAdapter");
            throw null;
        }
    }

    public WordAdapter textAdapter;

    public ArrayList<String> charList;

    public PrefsHelper prefs;

    public LevelDbHelper levelDb;

    public String levelImage = "";

    public final String getLevelImage() {
        return levelImage;
    }

    /**
     * Letters are appended in call order, not by position, so the adapter must report slots 1 to 5
     * in sequence. Tapping A, P, P, L into slots 1 to 4 leaves answerBuilder at "APPL"; E into
     * slot 5 makes "APPLE", which wins only if levelName is exactly "APPLE", case included. Any
     * other position is ignored and appends nothing.
     */
    public final void showChar(String letter, int position) {
        TextView answertext;
        switch (position) {
            case 1:
                answertext = (TextView)this.findCachedView(LayoutIds.tv_text1);
                break;
            case 2:
                answertext = (TextView)this.findCachedView(LayoutIds.tv_text2);
                break;
            case 3:
                answertext = (TextView)this.findCachedView(LayoutIds.tv_text3);
                break;
            case 4:
                answertext = (TextView)this.findCachedView(LayoutIds.tv_text4);
                break;
            case 5:
                // Last letter: check the whole answer
                answertext = (TextView)this.findCachedView(LayoutIds.tv_text5);
                answertext.setText(letter);
                this.answerBuilder.append(letter);
                // The slide transition is built on every slot-5 tap but applied only when the
                // answer matches.
                Transition transition = new Slide(Gravity.BOTTOM);
                transition.setDuration(1000L);
                transition.addTarget(R.id.cl_congrats);
                // areEqual compares with equals and tolerates a null levelName, which simply never
                // matches.
                if (Intrinsics.areEqual(this.levelName, this.answerBuilder.toString())) {
                    TransitionManager.beginDelayedTransition((ConstraintLayout)this.findCachedView(LayoutIds.cl_parent), transition);
                    ((CircleImageView)this.findCachedView(LayoutIds.iv_level_image)).setImageResource(Integer.parseInt(this.levelImage));
                    ConstraintLayout congratsLayout = (ConstraintLayout)this.findCachedView(LayoutIds.cl_congrats);
                    congratsLayout.setVisibility(View.VISIBLE);
                    TextView levelNameView = (TextView)this.findCachedView(LayoutIds.tv_level_name);
                    levelNameView.setText(this.levelName);

                } else {
                    // On a mismatch every slot gets the shake animation, and ResetTextRunnable is
                    // posted to run one second later on this thread's looper.
                    answertext = (TextView)this.findCachedView(LayoutIds.tv_text1);
                    answertext.setAnimation(this.shakeAnimation);
                    answertext = (TextView)this.findCachedView(LayoutIds.tv_text2);
                    answertext.setAnimation(this.shakeAnimation);
                    answertext = (TextView)this.findCachedView(LayoutIds.tv_text3);
                    answertext.setAnimation(this.shakeAnimation);
                    answertext = (TextView)this.findCachedView(LayoutIds.tv_text4);
                    answertext.setAnimation(this.shakeAnimation);
                    answertext = (TextView)this.findCachedView(LayoutIds.tv_text5);
                    answertext.setAnimation(this.shakeAnimation);
                    new Handler().postDelayed(new ResetTextRunnable(this), 1000L);
                }

                // The builder is cleared on both outcomes, so the next attempt starts from an
                // empty word even while the delayed runnable is still pending.
                this.answerBuilder.setLength(0);
                return;
            default:
                return;
        }

        answertext.setText(letter);
        this.answerBuilder.append(letter);
    }

    /**
     * Holds the letters placed since the last slot-5 check, in the order they arrived.
     */
    public StringBuilder answerBuilder = new StringBuilder();
    public Animation shakeAnimation;

    @Override
    public void onBackPressed() {
        // Resets checkClickKey to 0 before the default back handling; the back button in onClick
        // routes here too.
        PrefsHelper helper = this.prefs;
        if (helper != null) {
            helper.putInt(helper.checkClickKey, 0);
            super.onBackPressed();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch compares v against a cached view, so a click from any view other than the
        // three registered ones does nothing.
        if (Intrinsics.areEqual(v, this.findCachedView(LayoutIds.iv_game_back))) {
            this.onBackPressed();
        } else if (Intrinsics.areEqual(v, this.findCachedView(LayoutIds.iv_next))) {
            // At level 20 the next button closes the activity instead of loading another level.
            if (this.currentLevelId != 20) {
                Transition transition = new Slide(Gravity.TOP);
                transition.setDuration(1000L);
                transition.addTarget(R.id.cl_congrats);
                TransitionManager.beginDelayedTransition((ConstraintLayout)this.findCachedView(LayoutIds.cl_parent), transition);
                ConstraintLayout congratsLayout = (ConstraintLayout)this.findCachedView(LayoutIds.cl_congrats);
                congratsLayout.setVisibility(View.GONE);
                PrefsHelper helper = this.prefs;
                if (helper != null) {
                    helper.putInt(helper.checkClickKey, 0);
                    LevelDbHelper dbHelper = this.levelDb;
                    if (dbHelper != null) {
                        // For currentLevelId 4, this updates rows whose LevelNumer is "5": the
                        // bound text matches the TEXT column, and every such row gets LevelStatus
                        // "done".
                        int nextLevel = this.currentLevelId + 1;

                        SQLiteDatabase database = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();

                        values.put("LevelStatus", "done");
                        String nextLevelArg = String.valueOf(nextLevel);
                        database.update("LevelData", values, "LevelNumer=?", new String[]{nextLevelArg});
                        // Closing here is followed by getLevelsByNumber, which reopens the
                        // database through getWritableDatabase.
                        database.close();

                        dbHelper = this.levelDb;
                        if (dbHelper != null) {
                            ArrayList<Level> levels = dbHelper.getLevelsByNumber(this.currentLevelId + 1);
                            Log.e("Next-->", String.valueOf(levels));
                            // The table must hold a row for the next number, because an empty
                            // result makes get(0) throw IndexOutOfBoundsException. Only the first
                            // matching row is used.
                            int levelNumber = levels.get(0).levelId;
                            String name = levels.get(0).levelName;
                            String options = levels.get(0).levelOption;
                            String image = levels.get(0).levelImage;
                            TextView levelNumberView = (TextView)this.findCachedView(LayoutIds.tv_level_number);
                            levelNumberView.setText(String.valueOf(levelNumber));
                            // The level fields are replaced before ShowLevelRunnable is posted, so
                            // by the time it runs 500 ms later this activity already holds the new
                            // level.
                            this.currentLevelId = levelNumber;
                            this.levelName = name;
                            this.levelOption = options;
                            this.levelImage = image;
                            new Handler().postDelayed(new ShowLevelRunnable(this), 500L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("levelDb");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("levelDb");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            } else {
                this.finish();
            }
        } else if (Intrinsics.areEqual(v, this.findCachedView(LayoutIds.iv_home))) {
            // Home, like back, resets checkClickKey to 0 before closing the activity.
            PrefsHelper helper = this.prefs;
            if (helper != null) {
                helper.putInt(helper.checkClickKey, 0);
                this.finish();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
        }

    }

    /**
     * Number of the level on screen: it comes from the intent at first, then from the loaded row
     * after each next tap.
     */
    public int currentLevelId;

    /**
     * The first lookup of an id calls findViewById and stores the result, and later calls return
     * the stored View. A null result is stored too, but get then yields null again, so that id is
     * looked up anew each time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
