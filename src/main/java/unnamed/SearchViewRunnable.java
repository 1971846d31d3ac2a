/*
 * Runnable that, by kind code, either passes a SearchView target to SearchView.d or shows an
 * exception target's message through ExecutionContextKt.showError.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SearchViewRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchView.d((SearchView) this.target);
                return;
            default:
                // getMessage can return null, and that null is passed on to showError as is.
                ExecutionContextKt.showError(((Exception) this.target).getMessage());
                return;
        }
    }
}
