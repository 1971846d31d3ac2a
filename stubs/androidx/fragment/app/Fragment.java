// Stand-in for androidx.fragment's Fragment: the support library 28.0.0 fragment under the androidx name.
package androidx.fragment.app;

public class Fragment extends android.support.v4.app.Fragment {
}
