/*
 * Gives each view id that the game screens and list rows look up a constant of the same name. The
 * constants are grouped by the layout that holds the view: activity_game, row_level and row_text.
 * Each constant only copies its R.id value, so a lookup through LayoutIds and one through R.id
 * find the same view.
 */
package app.game;

import com.fenbedex.R;

/**
 * The view ids that the adapters, the runnables and GameActivity look up, as in their layouts.
 */
public final class LayoutIds {
    // activity_game
    public static final int cl_parent = R.id.cl_parent;
    public static final int iv_game_back = R.id.iv_game_back;
    public static final int tv_level_number = R.id.tv_level_number;
    public static final int iv_big_level_image = R.id.iv_big_level_image;
    public static final int tv_text1 = R.id.tv_text1;
    public static final int tv_text2 = R.id.tv_text2;
    public static final int tv_text3 = R.id.tv_text3;
    public static final int tv_text4 = R.id.tv_text4;
    public static final int tv_text5 = R.id.tv_text5;
    public static final int rv_textdata = R.id.rv_textdata;
    public static final int cl_congrats = R.id.cl_congrats;
    public static final int iv_level_image = R.id.iv_level_image;
    public static final int tv_level_name = R.id.tv_level_name;
    public static final int iv_next = R.id.iv_next;
    public static final int iv_home = R.id.iv_home;
    // row_level (tv_level_number too)
    public static final int cl_lock = R.id.cl_lock;
    public static final int cl_unlock = R.id.cl_unlock;
    public static final int iv_lock = R.id.iv_lock;
    // row_text
    public static final int tv_text_word = R.id.tv_text_word;
    public static final int cl_text = R.id.cl_text;
}
