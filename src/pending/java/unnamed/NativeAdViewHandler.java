/*
 * Declares the operations for a native ad shown in Android views: binding and unbinding views,
 * with variants that add a media view or an index, and binding touch and click listeners to view
 * maps keyed by string. It also returns asset data for views as JSON, forwards touches and named
 * events, and reports readiness, availability and ad type. Lifecycle methods cover start, stop,
 * pause, resume and destroy, with state saved to and restored from a Bundle. A callback, an event
 * logger and a listener are attached through separate setters.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdViewHandler {

    void bindClickListeners(View view, Map<String, View> map, Map<String, View> map2, View.OnTouchListener onTouchListener, View.OnClickListener onClickListener);

    void bindView(View view, Map<String, View> map, Map<String, View> map2, ImageView.ScaleType scaleType);

    void bindViewWithIndex(View view, View view2, Map<String, View> map, Map<String, View> map2, boolean flag, ImageView.ScaleType scaleType, int index);

    void bindViewWithMedia(View view, View view2, Map<String, View> map, Map<String, View> map2, boolean flag, ImageView.ScaleType scaleType);

    void destroy();

    int getAdType();

    JSONObject getAssets(View view, Map<String, View> map, Map<String, View> map2, ImageView.ScaleType scaleType);

    JSONObject getAssetsForView(View view, Map<String, View> map, Map<String, View> map2, ImageView.ScaleType scaleType);

    void handleTouch(View view, MotionEvent motionEvent);

    boolean isAdAvailable();

    boolean isReady();

    void onCreateState(Bundle bundle);

    void pause();

    void recordEvent(String str);

    void registerView(View view);

    void resume();

    boolean restoreState(Bundle bundle);

    void saveState(Bundle bundle);

    void setCallback(AdEventCallback callback);

    void setEventLogger(AdEventLogger logger);

    void setListener(BinderSession binderSession);

    void start();

    void stop();

    void unbindView(View view);
}
