/*
 * Builds a bottom-anchored dialog from a builder's texts and colours, or, as a separate role,
 * creates loaders and stream fetchers for an AssetManager. The constructor decides the role: the
 * builder constructor inflates and wires the whole dialog and hands it back through the builder,
 * while the AssetManager constructor only stores the manager for later createLoader and
 * openFetcher calls.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;

public final class BottomDialogFactory implements UriFetcherFactory, AssetSourceFactory {
    /**
     * Holds either the builder or the AssetManager; createLoader casts it to AssetManager, so it
     * works only on instances made with the AssetManager constructor.
     */
    public final Object source;

    public BottomDialogFactory(BottomDialogBuilder builder) {
        this.source = builder;
        Context context = builder.context;
        Dialog dialog = new Dialog(context, R.style.BottomDialogs);
        AppMainActivity activity = builder.activity;
        View view = activity.getLayoutInflater().inflate(R.layout.library_bottom_dialog, null);
        ImageView icon = view.findViewById(R.id.bottomDialog_icon);
        TextView title = view.findViewById(R.id.bottomDialog_title);
        TextView content = view.findViewById(R.id.bottomDialog_content);
        FrameLayout frameLayout = view.findViewById(R.id.bottomDialog_custom_view);
        Button button = view.findViewById(R.id.bottomDialog_cancel);
        Button button2 = view.findViewById(R.id.bottomDialog_ok);
        String titleText = builder.title;
        if (titleText != null) {
            title.setText(titleText);
        }

        String contentText = builder.content;
        if (contentText != null) {
            content.setText(contentText);
        }

        // The positive button is shown and styled only when positive text is set; otherwise it
        // keeps the visibility from the layout.
        if (builder.positiveText != null) {
            button2.setVisibility(View.VISIBLE);
            button2.setText(builder.positiveText);
            button2.setOnClickListener(new OkButtonListener(this, builder, dialog));
            // A colour of 0 means none was chosen: the theme's colorPrimary is tried first, then
            // the colorPrimary resource, and the result is written back into the builder so later
            // reads see the resolved value.
            int c = builder.positiveColor;
            if (c == 0) {
                Resources.Theme theme = context.getTheme();
                TypedValue typedValue = new TypedValue();
                if (theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
                    c = typedValue.data;
                } else {
                    c = ContextCompat.getColor(context, R.color.colorPrimary);
                }
                builder.positiveColor = c;
            }
            float density = activity.getResources().getDisplayMetrics().density;
            // Converts 2dp to pixels, rounding to nearest: at density 3.0 this gives (int) 6.5 = 6
            // pixels of corner radius.
            int radius = (int) (density * 2.0F + 0.5F);
            Resources.Theme activityTheme = activity.getTheme();
            TypedValue highlightValue = new TypedValue();
            int outColor;
            // The ripple takes the activity theme's highlight colour, or a fixed fallback colour
            // when that attribute does not resolve.
            if (activityTheme.resolveAttribute(R.attr.colorControlHighlight, highlightValue, true)) {
                outColor = highlightValue.data;
            } else {
                outColor = Color.parseColor("#88CCCCCC");
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(radius);
            gradientDrawable.setColor(c);
            RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(outColor),
                gradientDrawable,
                null);
            button2.setBackground(ripple);
        }

        dialog.setContentView(view);
        dialog.setCancelable(true);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 80 is
        // Gravity.BOTTOM, so the dialog spans the screen width at the bottom edge.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setGravity(80);
        // The builder receives the dialog only after its content view and window are fully set up.
        builder.dialog = dialog;
    }

    @Override
    public tm1 createLoader(ResourceOptions options) {
        return new xa((AssetManager) this.source, this);
    }

    @Override
    public v60 openFetcher(AssetManager manager, String path) {
        return new AssetStreamSource(manager, path);
    }

    public BottomDialogFactory(AssetManager manager) {
        this.source = manager;
    }
}
