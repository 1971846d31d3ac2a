/*
 * Routes two unrelated callbacks to an untyped owner object. An item click updates a mood editor's
 * icon selection and colour, and a string result retags the selected entries in the background and
 * then ends action mode. Each method casts the owner to the type it needs, so an instance must be
 * built with the owner that matches the callback it is registered for.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.entries.async.UpdateEntriesTagAsync;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.moods.MoodsAddEditActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class CallbackDispatcher implements StringCallback, OnItemClickListener {
   public final Object owner;
   public CallbackDispatcher(Object owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(ItemListAdapter adapter, View view, int index) {
      MoodsAddEditActivity owner = (MoodsAddEditActivity)this.owner;
      owner.selectedIconIndex = index;
      ArrayList icons = owner.icons;
      ((MoodIcon)icons.get(index)).color = ((MoodColor)owner.colors.get(owner.selectedColorIndex)).color;
      int idx = 0;
      Iterator iterator = icons.iterator();

      while(true) {
         while(true) {
            if(!iterator.hasNext()) {
               owner.getIconsAdapter().notifyDataSetChanged();
               return;
            }

            Object item = iterator.next();
            int nextIdx = idx + 1;
            // idx counts positions alongside the iterator, and going negative signals int
            // overflow.
            if(idx < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            MoodIcon icon = (MoodIcon)item;
            // Only the clicked position ends up selected; clicking 2 of 4 icons leaves just the
            // third selected.
            if(idx == index) {
               icon.selected = true;
            } else {
               icon.selected = false;
            }

            idx = nextIdx;
         }
      }
   }

   @Override
   public final void onStringResult(String tag) {
      ContentFragment owner = (ContentFragment)this.owner;
      (new UpdateEntriesTagAsync(owner.getActivity(), owner.selectedUids, tag)).execute();
      Object host;
      // With no action-mode host attached, the retag still runs but nothing is finished.
      if((host = owner.actionModeHost) != null) {
         ((AppMainActivity)host).finishActionMode();
      }

   }
}
