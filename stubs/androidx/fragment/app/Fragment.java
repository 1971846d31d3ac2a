// Stand-in for androidx.fragment's Fragment: hands on to the support library's.
package androidx.fragment.app;

public class Fragment extends android.support.v4.app.Fragment {
    /**
     * A library callback under the R8 name the app's merged runnable calls; nothing in the tree
     * makes that runnable kind.
     */
    public static void c(Fragment fragment) {
    }
}
