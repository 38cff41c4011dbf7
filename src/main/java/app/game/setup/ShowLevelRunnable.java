/*
 * Shows the current level in GameActivity by setting all five answer slots to "_" and setting the
 * large image. Its resource id is parsed from the level image string, so that string must be a
 * decimal integer or parseInt throws NumberFormatException. It then calls setupLetterGrid, and,
 * unlike ResetTextRunnable, it leaves the pick counter as it is.
 */
package app.game.setup;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenbedex.activity.GameActivity;

import app.game.LayoutIds;

public final class ShowLevelRunnable implements Runnable {

   public final GameActivity activity;

   public ShowLevelRunnable(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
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
      ((ImageView)this.activity.findCachedView(LayoutIds.iv_big_level_image)).setImageResource(Integer.parseInt(this.activity.getLevelImage()));
      // Runs last, after the slots and the image have been reset.
      this.activity.setupLetterGrid();
   }
}
