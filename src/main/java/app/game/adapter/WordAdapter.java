/*
 * Shows a list of strings as tappable tiles in a custom asset font. Each bind re-enables the tile
 * and attaches a WordClickListener. That listener reads the pick counter through getSpCheck and
 * reports the tapped string and the new count to onClickText. spCheck is replaced with a new
 * PrefsHelper on every bind, so it is null until the first row has been bound.
 */
package app.game.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbedex.R;

import app.game.LayoutIds;
import app.prefs.PrefsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class WordAdapter extends RecyclerView.Adapter {

   public final Context context;
   /**
    * Receives the tapped string and the pick count stored after that tap.
    */
   public final Function2<String, Integer, Unit> onClickText;
   public PrefsHelper spCheck;
   public final ArrayList<String> wordList;

   /**
    * The constructor throws NullPointerException if either view is missing from row_text.
    */
   public final static class WordViewHolder extends RecyclerView.ViewHolder {
      public TextView wordText;
      public ConstraintLayout clickLayout;

      public final TextView getWordText() {
         return this.wordText;
      }

      public WordViewHolder(View itemView) {
         super(itemView);
         TextView textView = itemView.findViewById(LayoutIds.tv_text_word);
         if (textView != null) {
            this.wordText = textView;
            ConstraintLayout layout = itemView.findViewById(LayoutIds.cl_text);
            if (layout != null) {
               this.clickLayout = layout;
            } else {
               throw new NullPointerException();
            }
         } else {
            throw new NullPointerException();
         }
      }
   }

   public final PrefsHelper getSpCheck() {
       return this.spCheck;
   }

   public WordAdapter(ArrayList<String> wordList, Context context, Function2<? super String, ? super Integer, Unit> onClickText) {
       this.wordList = wordList;
       this.context = context;
       this.onClickText = (Function2<String, Integer, Unit>) onClickText;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
       WordViewHolder holder = (WordViewHolder) viewHolder;
       this.spCheck = new PrefsHelper(this.context);
       // The font is loaded from assets on each bind, and createFromAsset throws a
       // RuntimeException if the file is not present.
       Typeface myCustomFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/nova_oval.ttf");
       holder.getWordText().setTypeface(myCustomFont);
       holder.getWordText().setText(this.wordList.get(position));
       // WordClickListener disables a tile once the count reaches five, so a recycled holder must
       // be enabled again here.
       holder.clickLayout.setEnabled(true);
       // The listener keeps this bind's position and reads the string from wordList only when the
       // tile is tapped.
       holder.clickLayout.setOnClickListener(new WordClickListener(this, holder, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.row_text, parent, false);
      return new WordViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.wordList.size();
   }

}
