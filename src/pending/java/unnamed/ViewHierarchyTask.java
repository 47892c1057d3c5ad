/*
 * Turns a JSON payload into a string in the background and reports it as setNativeViewHierarchy to
 * views in ViewTree.current. A view is reported only if its tag is in the copied tag set and its
 * threshold is not after startTime. Mode 0 always serializes, skips views already in phase 3, and
 * moves reported views to phase 3. Other modes send nothing when the payload matches the
 * DiscardTask's cached one, and move each reported view to phase 2. Both modes then pass the
 * string to the base dispatchTo.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

// Background task that passes view hierarchy JSON to the matching registered views.
public final class ViewHierarchyTask extends BaseTask {
    public final byte mode;
    public final HashSet viewTags;
    public final JSONObject payload;
    public final long startTime;

    public ViewHierarchyTask(DiscardTask discardTask, HashSet hashSet, JSONObject jSONObject, long j, byte b) {
        super(discardTask);
        this.mode = b;
        // The tags are copied, so later changes to the caller's set do not affect this task.
        this.viewTags = new HashSet(hashSet);
        this.payload = jSONObject;
        this.startTime = j;
    }

    @Override
    public final void dispatchTo(String str) {
        switch (this.mode) {
            case 0:
                notifyViewHierarchy(str);
                super.dispatchTo(str);
                return;
            default:
                // A null string, which means an unchanged payload, or an empty one reports to no
                // view but still reaches the base dispatchTo.
                if (!TextUtils.isEmpty(str)) {
                    ViewTree viewTree = ViewTree.current;
                    if (viewTree != null) {
                        for (Object item : Collections.unmodifiableCollection(viewTree.views)) {
                            ViewEntry viewEntry = (ViewEntry) item;
                            if (this.viewTags.contains(viewEntry.tag)) {
                                ViewState viewState = viewEntry.state;
                                // Example: a view with threshold 100 is skipped by a task with
                                // startTime 90 and reported by one with startTime 100.
                                if (this.startTime >= viewState.threshold) {
                                    viewState.phase = 2;
                                    BridgeCalls.report(viewState.identifier(), "setNativeViewHierarchy", str, viewState.id);
                                }
                            }
                        }
                    }
                }
                super.dispatchTo(str);
                return;
        }
    }

    public final void notifyViewHierarchy(String str) {
        ViewTree viewTree = ViewTree.current;
        if (viewTree != null) {
            for (Object item : Collections.unmodifiableCollection(viewTree.views)) {
                ViewEntry viewEntry = (ViewEntry) item;
                if (this.viewTags.contains(viewEntry.tag)) {
                    ViewState viewState = viewEntry.state;
                    // The phase check makes mode 0 report to each view at most once; the view is
                    // marked phase 3 before the call.
                    if (this.startTime >= viewState.threshold && viewState.phase != 3) {
                        viewState.phase = 3;
                        BridgeCalls.report(viewState.identifier(), "setNativeViewHierarchy", str, viewState.id);
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        byte b = this.mode;
        JSONObject jSONObject = this.payload;
        switch (b) {
            case 0:
                return jSONObject.toString();
            default:
                // Nothing is sent when the payload equals the last one sent.
                DiscardTask task = this.task;
                String str;
                // On a change, the new payload becomes the cached one before it is serialized, so
                // the next identical payload is dropped.
                if (JsonCompare.isSame(jSONObject, (JSONObject) task.cached)) {
                    str = null;
                } else {
                    task.cached = jSONObject;
                    str = jSONObject.toString();
                }
                return str;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                notifyViewHierarchy(str);
                super.dispatchTo(str);
                return;
            default:
                // Other modes go through dispatchTo, which also handles the null result of an
                // unchanged payload.
                dispatchTo((String) obj);
                return;
        }
    }
}
