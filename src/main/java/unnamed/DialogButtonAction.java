/*
 * Dialog click listener whose action is chosen by an integer set at construction. Type 0 treats
 * the target as the main activity and opens the premium screen. Any other type treats the target
 * as a tags dialog and passes its selected tags to its result callback, if one is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.premium.PremiumActivity;
import com.valtalio.Diaro.tags.TagsSelectDialog;

public final class DialogButtonAction implements DialogInterface.OnClickListener {
    public final Object $actionTarget;
    public final int actionType;

    /**
     * The target must match the type, because onClick casts it blindly; a mismatched pair fails
     * with ClassCastException on click.
     */
    public DialogButtonAction(Object obj, int i) {
        this.actionType = i;
        this.$actionTarget = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.actionType;
        Object target = this.$actionTarget;
        switch (type) {
            case 0:
                Context appMainActivity = (AppMainActivity) target;
                IntentFilter intentFilter = AppMainActivity.intentFilter;
                appMainActivity.startActivity(new Intent(appMainActivity, PremiumActivity.class));
                return;
            default:
                TagsSelectDialog tagsSelectDialog = (TagsSelectDialog) target;
                StringCallback stringCallback = tagsSelectDialog.resultCallback;
                if (stringCallback != null) {
                    stringCallback.onStringResult(tagsSelectDialog.tagsAdapter.getSelectedTags());
                    return;
                }
                return;
        }
    }
}
