/*
 * One type fills several roles, so target's type depends on the role an instance serves. It is an
 * ActivityHolder for the text editor callbacks, a Context for createLoader and an ArrayList of
 * TypeDecoderEntry for findAssignableTypes. As a ResourceOpener it opens raw resources as
 * InputStreams and closes them, and createLoader passes this same object to ResourceIdLoader. A
 * call that does not match target's type fails the cast.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.sandstorm.diary.piceditor.features.collage.CollageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class CollageHandler implements TextEditorListener, ModelLoaderFactory, ResourceOpener {
   public final Object target;

   /**
    * Type 4 gives the empty ArrayList that findAssignableTypes reads; any other type gives a
    * HashMap.
    */
   public CollageHandler(int type) {
      switch(type) {
      case 4:
         this.target = new ArrayList<>();
         return;
      default:
         this.target = new HashMap<>();
         new HashMap<>();
         return;
      }
   }

   public CollageHandler(Object target) {
      this.target = target;
   }

   @Override
   public Class getResourceType() {
      return InputStream.class;
   }

   @Override
   public void close(Object stream) throws IOException {
      ((InputStream)stream).close();
   }

   @Override
   public void onTextChanged(TextInfo textInfo) {
      CollageActivity activity = (CollageActivity)((ActivityHolder)this.target).activity;
      // Swaps the sticker being handled for a new TextSticker built from the edited text.
      activity.collageView.getStickers().remove(activity.collageView.getLastHandlingSticker());
      activity.collageView.addSticker(new TextSticker(activity, textInfo));
   }

   @Override
   public ModelLoader createLoader(ResourceOptions options) {
      return new ResourceIdLoader((Context)this.target, this);
   }

   @Override
   public void onEditingFinished() {
      CollageView collage = ((CollageActivity)((ActivityHolder)this.target).activity).collageView;
      StickerEditState state = collage.editState;
      // Only the first finish marks the state and redraws; a missing state or a repeat call does
      // nothing.
      if (state != null && !state.finished) {
         state.finished = true;
         collage.invalidate();
      }
   }

   @Override
   public Object decodeResource(Resources resources, int resourceId, Resources.Theme theme) {
      return resources.openRawResource(resourceId);
   }

   /**
    * Returns just assignClass when outputType already is one, so outputType String with
    * assignClass Object gives [Object]. Otherwise it collects each distinct entry outputType whose
    * entry accepts outputType and that is assignable to assignClass.
    */
   public synchronized ArrayList findAssignableTypes(Class outputType, Class assignClass) {
      ArrayList result = new ArrayList<>();
      if (assignClass.isAssignableFrom(outputType)) {
         result.add(assignClass);
         return result;
      }

      for (TypeDecoderEntry entry : (ArrayList<TypeDecoderEntry>)this.target) {
         if (entry.inputType.isAssignableFrom(outputType) && assignClass.isAssignableFrom(entry.outputType) && !result.contains(entry.outputType)) {
            result.add(entry.outputType);
         }
      }

      return result;
   }
}
