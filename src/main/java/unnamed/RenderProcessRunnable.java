/*
 * Captures a render-process client, a WebView and its render process so the client notification
 * can run later as a Runnable. run passes the three to the static
 * WebViewRenderProcessClientAdapter.b. The constructor takes the implementation class but stores
 * it as the WebViewRenderProcess interface.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcess;
import androidx.webkit.WebViewRenderProcessClient;
import androidx.webkit.internal.WebViewRenderProcessClientAdapter;
import androidx.webkit.internal.WebViewRenderProcessImpl;

public final class RenderProcessRunnable implements Runnable {
   public final WebViewRenderProcessClient client;
   public final WebView webView;
   public final WebViewRenderProcess renderProcess;

   public RenderProcessRunnable(WebViewRenderProcessClient client, WebView webView, WebViewRenderProcessImpl renderProcess) {
      this.client = client;
      this.webView = webView;
      this.renderProcess = renderProcess;
   }

   @Override
   public final void run() {
      WebView view = this.webView;
      WebViewRenderProcess process = this.renderProcess;
      WebViewRenderProcessClientAdapter.b(this.client, view, process);
   }
}
