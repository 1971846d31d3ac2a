/*
 * On a tag row click, opens a popup menu anchored to the clicked view and inflated from the tag
 * menu resource. Item clicks go to a TagMenuItemListener that carries the dialog and the clicked
 * tag's uid.
 */
package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.tags.TagsSelectDialog;

/**
 * Tag item click listener that shows the tag popup menu.
 */
public final class TagsPopupMenuListener implements View.OnClickListener {
    public final TagsDialogHolder dialogHolder;
    public final TagEntity tagItem;

    public TagsPopupMenuListener(TagsDialogHolder holder, TagEntity item) {
        this.dialogHolder = holder;
        this.tagItem = item;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when the holder no longer references a dialog, so a click that arrives
        // after the reference is cleared has no effect.
        if (dialogHolder.dialogReference != null) {
            // The cast expects the held dialog to be a TagsSelectDialog; its activity becomes the
            // popup's context.
            TagsSelectDialog dialog = (TagsSelectDialog) dialogHolder.dialogReference.dialog;
            // Only the uid is passed on, so the menu listener identifies the tag by uid and not by
            // the entity object.
            String uid = tagItem.uid;
            Activity activity = dialog.getActivity();
            PopupMenu popupMenu = new PopupMenu(activity, view);
            MenuInflater inflater = popupMenu.getMenuInflater();
            Menu menu = popupMenu.getMenu();
            inflater.inflate(R.menu.popupmenu_tag, menu);
            popupMenu.setOnMenuItemClickListener(new TagMenuItemListener(dialog, uid));
            popupMenu.show();
        }
    }
}
