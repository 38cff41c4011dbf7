/*
 * Shows a list of Level items as RecyclerView tiles, each with its level id and, unless the
 * level's status is "done", a lock layout and lock icon. Each bind writes "done" or "undone" as
 * the tag on the number view and attaches a LevelClickListener to the unlock layout. That listener
 * later reads the tag and, for done tiles, passes the level to onClickPosition. spCheck is rebuilt
 * on every bind, and the listeners read it from the adapter at click time.
 */
package app.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbedex.R;

import app.game.LayoutIds;
import app.game.Level;
import app.db.LevelDbHelper;
import app.prefs.PrefsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class LevelAdapter extends RecyclerView.Adapter {

   /**
    * Backing list for the tiles: positions index into it, and its size is the item count.
    */
   public final ArrayList<Level> levelList;
   public Context context;
   /**
    * Replaced with a new PrefsHelper on every bind and read by LevelClickListener at click time,
    * so it is null until the first bind has run.
    */
   public PrefsHelper spCheck;
   /**
    * Takes the clicked view and its Level; LevelClickListener calls it only for tiles tagged
    * "done".
    */
   public final Function2<View, Level, Unit> onClickPosition;

   /**
    * The constructor looks up all four views and throws NullPointerException if any is missing, so
    * row_level must contain every one of these ids.
    */
   public final static class LevelViewHolder extends RecyclerView.ViewHolder {
      public TextView levelNumber;
      public ConstraintLayout lockLayout;
      public ConstraintLayout unlockLayout;
      public ImageView lockIcon;

      public final ConstraintLayout getLockLayout() {
         return this.lockLayout;
      }

      public final ImageView getLockIcon() {
         return this.lockIcon;
      }

      public LevelViewHolder(View itemView) {
         super(itemView);
         TextView numberView = itemView.findViewById(LayoutIds.tv_level_number);
         if (numberView != null) {
            this.levelNumber = numberView;
            ConstraintLayout layout = itemView.findViewById(LayoutIds.cl_lock);
            if (layout != null) {
               this.lockLayout = layout;
               layout = itemView.findViewById(LayoutIds.cl_unlock);
               if (layout != null) {
                  this.unlockLayout = layout;
                  ImageView lockView = itemView.findViewById(LayoutIds.iv_lock);
                  if (lockView != null) {
                     this.lockIcon = lockView;
                  } else {
                     throw new NullPointerException();
                  }
               } else {
                  throw new NullPointerException();
               }
            } else {
               throw new NullPointerException();
            }
         } else {
            throw new NullPointerException();
         }
      }
   }

   public LevelAdapter(ArrayList<Level> levelList, Context context, Function2<? super View, ? super Level, Unit> onClickPosition) {
      this.levelList = levelList;
      this.context = context;
      // The unchecked cast drops the wildcards so the click listener can call invoke directly with
      // a View and a Level.
      this.onClickPosition = (Function2<View, Level, Unit>) onClickPosition;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast relies on every holder having come from onCreateViewHolder below.
      LevelViewHolder holder = (LevelViewHolder) viewHolder;
      this.spCheck = new PrefsHelper(this.context);
      new LevelDbHelper(this.context);
      // Levels marked "done" are unlocked: the lock is hidden and the tile reacts to clicks
      if ("done".equals(this.levelList.get(position).getStatus())) {
         // Holders are recycled, so both branches must set the tag and both visibilities, or a
         // reused tile would keep the lock state of the level it showed before.
         holder.levelNumber.setTag("done");
         holder.getLockLayout().setVisibility(View.GONE);
         holder.getLockIcon().setVisibility(View.GONE);
      } else {
         holder.levelNumber.setTag("undone");
         holder.getLockLayout().setVisibility(View.VISIBLE);
         holder.getLockIcon().setVisibility(View.VISIBLE);
      }
      Level level = this.levelList.get(position);
      // The tile shows the numeric id as text, e.g. levelId 7 becomes "7".
      holder.levelNumber.setText(String.valueOf(level.levelId));
      // The listener keeps the position from this bind and reads the level and tag only when
      // clicked.
      holder.unlockLayout.setOnClickListener(new LevelClickListener(this, holder, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to the parent itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.row_level, parent, false);
      return new LevelViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.levelList.size();
   }
}
