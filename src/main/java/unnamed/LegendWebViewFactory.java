/*
 * Builds a legend view by inflating a layout and loading a bundled HTML page from the app's assets
 * into the web view inside it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miberen.northamerica.free.R;

public abstract class LegendWebViewFactory extends LegendContent {
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup container) {
        // Calling getClass on a null inflater throws NullPointerException before any inflation
        // starts.
        inflater.getClass();
        // attachToRoot is false, so the caller must add the returned view to container.
        View view = inflater.inflate(R.layout.legend_webview, container, false);
        WebView webview = (WebView)view.findViewById(R.id.webview);
        webview.loadUrl("file:///android_asset/legend_mvum_finder.html");
        return view;
    }
}
