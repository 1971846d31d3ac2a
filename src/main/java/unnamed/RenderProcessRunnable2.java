/*
 * Wraps a render process client callback as a Runnable so it can be posted to an executor. When
 * run, it passes the stored client, WebView and render process to
 * WebViewRenderProcessClientAdapter.a.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;
import androidx.webkit.internal.WebViewRenderProcessClientAdapter;
import androidx.webkit.internal.WebViewRenderProcessImpl;

public final class RenderProcessRunnable2 implements Runnable {
    public final WebViewRenderProcessClient renderProcessClient;
    public final WebView view;
    public final WebViewRenderProcess renderProcess;

    public RenderProcessRunnable2(WebViewRenderProcessClient renderProcessClient, WebView view, WebViewRenderProcessImpl renderProcess) {
        this.renderProcessClient = renderProcessClient;
        this.view = view;
        this.renderProcess = renderProcess;
    }

    @Override
    public final void run() {
        WebViewRenderProcessClientAdapter.a(renderProcessClient, view, renderProcess);
    }
}
