// Stand-in for androidx.loader's LoaderManager: hands on to the support library 28.0.0 one.
package androidx.loader.app;

public final class LoaderManager {
    private LoaderManager() {
    }

    public static android.support.v4.app.LoaderManager getInstance(android.support.v4.app.Fragment owner) {
        return android.support.v4.app.LoaderManager.getInstance(owner);
    }
}
