// Stand-in for androidx.activity's ComponentActivity: hands on to android.app.Activity.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
