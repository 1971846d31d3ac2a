package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Base of a newer screen whose views come bound: onCreate shows the root of getViewBinding's
 * binding, which stays in binding.
 */
public abstract class BaseViewBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public final ActivityState activityHelper = new ActivityState(this);

    public abstract ViewBinding getViewBinding(LayoutInflater inflater);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (T) getViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /** The layout's toolbar becomes the action bar, with the up button. */
    public void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        activityHelper.setupLayout();
    }
}
