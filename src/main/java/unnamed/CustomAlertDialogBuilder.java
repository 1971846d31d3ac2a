/*
 * AlertDialog builder that replaces the stock content with one inflated custom layout and routes
 * title, icon, message and extra content into its own widgets. The constructor inflates the
 * layout, installs it with setView and caches the child views it uses, so later setters only
 * change visibility and content. An optional search mode toggles between the title and a search
 * field: the button swaps its icon and the keyboard is shown or hidden. The overridden
 * setTitle(CharSequence), setIcon and setMessage methods write to these cached widgets and return
 * this, so calls can still be chained.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.valtalio.Diaro.R;

public final class CustomAlertDialogBuilder extends AlertDialog.Builder {
    public final Context context;
    public final View dialogView;
    public final ViewGroup customViewContainer;
    public final ImageButton addButton;
    public final ImageButton searchButton;
    public final ImageView iconView;
    public StringSink listener;
    public final TextView messageView;
    public final EditText searchField;
    public final TextView titleView;
    public final View titleDivider;
    public final View topPanel;

    public CustomAlertDialogBuilder(FragmentActivity context) {
        super(context);
        this.context = context;
        View inflate = View.inflate(context, R.layout.qustom_dialog_layout, null);
        this.dialogView = inflate;
        // setView has to run before the dialog is created so that the inflated layout becomes the
        // dialog's content.
        setView(inflate);
        this.topPanel = inflate.findViewById(R.id.top_panel);
        this.iconView = inflate.findViewById(R.id.icon);
        this.titleView = inflate.findViewById(R.id.alert_title);
        this.searchButton = inflate.findViewById(R.id.dialog_search_button);
        EditText editText = inflate.findViewById(R.id.dialog_search_field);
        this.searchField = editText;
        // Puts the vector search icon on the field's left side at its intrinsic size. Top, right
        // and bottom get no drawable.
        editText.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(context.getResources(), R.drawable.ic_search_white_24dp, null), (Drawable) null, (Drawable) null, (Drawable) null);
        this.addButton = inflate.findViewById(R.id.add_new);
        this.titleDivider = inflate.findViewById(R.id.title_divider);
        this.messageView = inflate.findViewById(R.id.message);
        this.customViewContainer = inflate.findViewById(R.id.custom_view_container);
    }

    public final void addCustomView(int layoutResourceID) {
        // 0 is View.VISIBLE. Each call appends another inflated view and does not replace the
        // views added earlier.
        this.customViewContainer.setVisibility(0);
        this.customViewContainer.addView(View.inflate(this.context, layoutResourceID, null));
    }

    public final void setTopPanelColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // input must be in a form such as #RRGGBB or #AARRGGBB.
        this.topPanel.setBackgroundColor(Color.parseColor(colorString));
    }

    public final void setIconResource(int resId) {
        this.iconView.setVisibility(0);
        this.iconView.setImageResource(resId);
    }

    public final void setTitleText(CharSequence title) {
        // The whole top panel is made visible, not just the title view.
        this.topPanel.setVisibility(0);
        this.titleView.setText(title);
    }

    public final void setupSearch() {
        // The search button stays hidden until this runs. Both the click listener and the text
        // watcher are given this builder to act on.
        this.searchButton.setVisibility(0);
        this.searchButton.setOnClickListener(new SidemenuActionListener(this, 0));
        SearchTextWatcher watcher = new SearchTextWatcher(this);
        this.searchField.addTextChangedListener(watcher);
    }

    public final void setSearchMode(boolean isSearchMode) {
        ImageButton imageButton = this.searchButton;
        EditText editText = this.searchField;
        TextView textView = this.titleView;
        if (isSearchMode) {
            // 4 is View.INVISIBLE, so the title keeps its space while the search field is shown in
            // its place.
            textView.setVisibility(4);
            imageButton.setImageResource(R.drawable.ic_delete_sign_white_24dp);
            editText.setVisibility(0);
            AppUtils3.showKeyboard(editText);
            return;
        }
        textView.setVisibility(0);
        imageButton.setImageResource(R.drawable.ic_search_white_24dp);
        editText.setVisibility(4);
        // Clearing the text when leaving search mode also fires the field's text watchers with an
        // empty string.
        editText.setText("");
        AppUtils3.hideKeyboard(editText);
    }

    @Override
    public final AlertDialog.Builder setIcon(Drawable icon) {
        // Both setIcon overloads make the icon view visible before setting its image.
        this.iconView.setVisibility(0);
        this.iconView.setImageDrawable(icon);
        return this;
    }

    @Override
    public final AlertDialog.Builder setMessage(int msgId) {
        // Both setMessage overloads make the message view visible before setting its text.
        this.messageView.setVisibility(0);
        this.messageView.setText(msgId);
        return this;
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence title) {
        // Delegates so that setting the title text and showing the top panel are handled in one
        // place.
        setTitleText(title);
        return this;
    }

    @Override
    public final AlertDialog.Builder setIcon(int resId) {
        setIconResource(resId);
        return this;
    }

    @Override
    public final AlertDialog.Builder setMessage(CharSequence message) {
        this.messageView.setVisibility(0);
        this.messageView.setText(message);
        return this;
    }
}
