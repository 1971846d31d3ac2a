/*
 * Holds the text recognizer screen's views as final fields, set once in the constructor.
 * RecognitionResultHandler writes the recognised text into textResultView, and
 * TextRecognizerDoneClickListener reads it back when the user finishes. getRoot returns the root
 * LinearLayout, as ViewBinding requires.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtalio.Diaro.layouts.LinedEditText;

/** The bound views of R.layout.text_recognizer. */
public final class TextRecognizerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FloatingActionButton fab;
    public final MaterialCardView imgDetailsView;
    public final AppCompatImageView ivImageDetails;
    /**
     * The one field that both the recognition result and the done button go through, so its
     * contents are what the caller receives.
     */
    public final LinedEditText textResultView;
    public final Toolbar toolbar;

    public TextRecognizerBinding(LinearLayout rootView, FloatingActionButton fab, MaterialCardView imgDetailsView,
            AppCompatImageView ivImageDetails, LinedEditText textResultView, Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.imgDetailsView = imgDetailsView;
        this.ivImageDetails = ivImageDetails;
        this.textResultView = textResultView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        // The same LinearLayout that was passed to the constructor; no views are looked up here.
        return rootView;
    }
}
