/*
 * Starts a fresh letter round in GameActivity. It zeroes the pick counter and sets all five answer
 * slots to "_". It then builds a new WordAdapter over the activity's letter list and sets it on
 * the rv_textdata RecyclerView.
 */
package app.game.setup;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbedex.activity.GameActivity;

import app.game.LayoutIds;
import app.game.adapter.WordAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetTextRunnable implements Runnable {

   public final GameActivity activity;

   public ResetTextRunnable(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // The counter must be zero before the new adapter is used, so that its first tap goes
      // through case 0 and is reported as pick 1.
      activity.getPrefs().putInt(activity.getPrefs().checkClickKey, 0);
      TextView textView = (TextView)this.activity.findCachedView(LayoutIds.tv_text1);
      textView.setText("_");
      textView = (TextView)this.activity.findCachedView(LayoutIds.tv_text2);
      textView.setText("_");
      textView = (TextView)this.activity.findCachedView(LayoutIds.tv_text3);
      textView.setText("_");
      textView = (TextView)this.activity.findCachedView(LayoutIds.tv_text4);
      textView.setText("_");
      textView = (TextView)this.activity.findCachedView(LayoutIds.tv_text5);
      textView.setText("_");
      // Adapts the adapter's two-argument callback to dispatchLetter, adding the activity as the
      // first argument.
      final Function2<String, Integer, Unit> clickHandler = (clickText, count) -> {
         GameActivity.dispatchLetter(this.activity, clickText, count);
         return Unit.INSTANCE;
      };

      // Builds a new WordAdapter over the current letter list, with taps routed to
      // GameActivity.dispatchLetter.
      this.activity.setTextAdapter(new WordAdapter(this.activity.getCharList(), this.activity.getApplicationContext(), clickHandler));
      RecyclerView rv = (RecyclerView)this.activity.findCachedView(LayoutIds.rv_textdata);
      // The adapter is read back through getTextAdapter, so the RecyclerView gets the same
      // instance the activity now holds.
      rv.setAdapter(this.activity.getTextAdapter());

   }
}
