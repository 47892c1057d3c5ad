/*
 * Contract for an object bound to a view. It builds labels and descriptions from a context,
 * records a stack trace, and receives measure and touch callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ViewEventHandler {

    void bind(View view);

    String getLabel(Context ctx);

    void setStack(StackTraceElement[] stack);

    String getDescription(Context ctx);

    String describe(Context ctx, String actionHint, View view);

    String describeWithActivity(Context ctx, String actionHint, View view, Activity activity);

    void onMeasure(int viewId, int widthPx, int heightPx);

    void onTouch(MotionEvent event);

    String resolve(Context ctx, View view, Activity activity);

}
