/*
 * Handles a tap on a letter tile using the counter stored under checkClickKey. Below five, it
 * stores the count plus one, hides the tile and passes the tile's string and the new count to the
 * adapter callback. At exactly five it only disables the tile.
 */
package app.game.adapter;

import android.util.Log;
import android.view.View;

public final class WordClickListener implements View.OnClickListener {
    public final WordAdapter adapter;
    public final WordAdapter.WordViewHolder holder;
    public final int position;

    public WordClickListener(WordAdapter wordAdapter, WordAdapter.WordViewHolder wordViewHolder, int position) {
        this.adapter = wordAdapter;
        this.holder = wordViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Number of letters picked so far; at five no further pick is accepted
        int lastPos = this.adapter.getSpCheck().getInt(this.adapter.getSpCheck().checkClickKey, 0);
        Log.e("lastPos==>", String.valueOf(lastPos));
        switch (lastPos) {
            case 0:
                this.adapter.getSpCheck().putInt(this.adapter.getSpCheck().checkClickKey, 1);
                this.holder.clickLayout.setVisibility(View.GONE);
                // The count passed on is read back from prefs after the put, so the first pick
                // reports 1.
                this.adapter.onClickText.invoke(this.adapter.wordList.get(this.position), this.adapter.getSpCheck().getInt(this.adapter.getSpCheck().checkClickKey, 0));
                return;
            case 5:
                this.holder.clickLayout.setEnabled(false);
                return;
            default:
                // For example, lastPos 2 stores 3, hides the tile and reports 3; values above five
                // also land here and keep rising.
                this.adapter.getSpCheck().putInt(this.adapter.getSpCheck().checkClickKey, lastPos + 1);
                this.holder.clickLayout.setVisibility(View.GONE);
                this.adapter.onClickText.invoke(this.adapter.wordList.get(this.position), this.adapter.getSpCheck().getInt(this.adapter.getSpCheck().checkClickKey, 0));
                return;
        }
    }
}
