/*
 * Handles a tap on a level tile: only when the tile's number view is tagged "done" does it pass
 * the bound Level to the adapter's callback. It then resets the shared counter under checkClickKey
 * to zero.
 */
package app.game.adapter;

import android.view.View;

import app.prefs.PrefsHelper;

public final class LevelClickListener implements View.OnClickListener {
    public final LevelAdapter adapter;
    public final LevelAdapter.LevelViewHolder holder;
    public final int position;

    public LevelClickListener(LevelAdapter levelAdapter, LevelAdapter.LevelViewHolder levelViewHolder, int position) {
        this.adapter = levelAdapter;
        this.holder = levelViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if ("done".equals(this.holder.levelNumber.getTag())) {
            this.adapter.onClickPosition.invoke(view, this.adapter.levelList.get(this.position));
            PrefsHelper spCheck = this.adapter.spCheck;
            // Zero is the count WordClickListener starts from, so the letter picks in the opened
            // level begin with the first pick.
            spCheck.putInt(spCheck.checkClickKey, 0);
        }
    }
}
