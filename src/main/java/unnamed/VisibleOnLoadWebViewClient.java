/*
 * Makes a WebView visible once a page has finished loading. Both kind values take the same path:
 * the superclass is called first, then the view is set visible.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class VisibleOnLoadWebViewClient extends WebViewClient {
    public final byte kind;

    public VisibleOnLoadWebViewClient(byte b) {
        this.kind = b;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        byte b = this.kind;
        // These getClass calls act as null checks, so a null view or URL throws before the
        // visibility changes.
        webView.getClass();
        str.getClass();
        switch (b) {
            case 0:
                super.onPageFinished(webView, str);
                webView.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPageFinished(webView, str);
                webView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
