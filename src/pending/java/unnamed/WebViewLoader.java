/*
 * Runnable that applies a string to a held web view when run: type 0 evaluates it as script, and
 * any other type loads it as UTF-8 HTML.
 */
package unnamed;

public final class WebViewLoader implements Runnable {
    public final byte type;
    public final String content;
    public final WebViewHolder webView;

    public WebViewLoader(WebViewHolder webView, String str, byte b) {
        this.type = b;
        this.webView = webView;
        this.content = str;
    }

    @Override
    public final void run() {
        byte b = this.type;
        String str = this.content;
        WebViewHolder holder = this.webView;
        switch (b) {
            case 0:
                holder.view.evaluateScript(str);
                return;
            default:
                // loadData treats the string as page content with MIME type text/html, not as a
                // URL.
                holder.view.loadData(str, "text/html", "UTF-8");
                return;
        }
    }
}
