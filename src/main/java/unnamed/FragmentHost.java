package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the newer list and edit screens: its activityState runs the action bar, and
 * addViewToContentContainer gives the content view for setContentView.
 */
public class FragmentHost extends AppCompatActivity {
    public final ActivityState activityState = new ActivityState(this);

    /** A content container holding the layout layoutRes. */
    public View addViewToContentContainer(int layoutRes) {
        FrameLayout container = new FrameLayout(this);
        getLayoutInflater().inflate(layoutRes, container, true);
        return container;
    }
}
