// Stand-in for androidx.fragment's FragmentActivity: hands on to the support library's.
package androidx.fragment.app;

public class FragmentActivity extends android.support.v4.app.FragmentActivity {
}
