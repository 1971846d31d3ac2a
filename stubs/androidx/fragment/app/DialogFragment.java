// Stand-in for androidx.fragment's DialogFragment: the support library 28.0.0 dialog fragment under the androidx name.
package androidx.fragment.app;

public class DialogFragment extends android.support.v4.app.DialogFragment {
}
