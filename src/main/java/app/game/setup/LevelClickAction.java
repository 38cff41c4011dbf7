/*
 * Opens GameActivity for a clicked level, copying its id, name, option and image into intent
 * extras under matching keys. The view argument is not used.
 */
package app.game.setup;

import android.content.Intent;
import android.view.View;

import com.fenbedex.activity.GameActivity;
import com.fenbedex.activity.SelectLevelActivity;

import app.game.Level;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LevelClickAction extends Lambda<Unit> implements Function2<View, Level, Unit> {

   public final SelectLevelActivity activity;

   public LevelClickAction(SelectLevelActivity activity) {
      // Lambda takes the function's arity, and this callback takes two arguments: the view and the
      // level.
      super(2);
      this.activity = activity;
   }

   @Override
   public Unit invoke(View view, Level level) {
      Intent intent = new Intent(this.activity, GameActivity.class);
      intent.putExtra("levelId", level.levelId);
      intent.putExtra("levelName", level.levelName);
      intent.putExtra("levelOption", level.levelOption);
      intent.putExtra("levelImage", level.levelImage);
      this.activity.startActivity(intent);
      // Returns Unit so the class can stand in for a Kotlin function that yields no value.
      return Unit.INSTANCE;
   }

}
