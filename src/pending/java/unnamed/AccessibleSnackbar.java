/*
 * A snackbar-style message bar whose display time is adjusted for accessibility users. make walks
 * up from a given view to find a host, inflates the content layout and sets the message. setAction
 * shows or hides the action button and records whether one is present. updateTimeout turns the
 * stored duration into an accessibility-aware timeout and hands it to the shared Capability
 * manager, whose lock guards the current and next records.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.miberen.northamerica.free.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class AccessibleSnackbar extends ClickHandler2 {
    /**
     * When either attribute is missing from the theme, make inflates the design layout instead of
     * the material one.
     */
    public static final int[] STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * Set by setAction; it widens the recommended timeout and, below API 29, can switch the bar to
     * -2 when touch exploration is on.
     */
    public boolean hasAction;

    public AccessibleSnackbar(final Context context, final ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        super(context, parent, content, contentCallback);
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService("accessibility");
    }

    public static AccessibleSnackbar make(View view, CharSequence charSequence, int i) {
        ViewGroup viewGroup = null;
        // The loop stops at the first CoordinatorLayout or at the FrameLayout with the content id.
        // Any other FrameLayout is kept as a fallback and overwritten by each higher one, so
        // without a stop the outermost FrameLayout wins. Example: for a button inside a
        // LinearLayout inside the content frame, the content frame is returned.
        do {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                viewGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
        } while (view != null);
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(STYLE_ATTRS);
            int iResourceId = typedArrayObtainStyledAttributes.getResourceId(0, -1);
            int iResourceId2 = typedArrayObtainStyledAttributes.getResourceId(1, -1);
            typedArrayObtainStyledAttributes.recycle();
            SnackbarContentLayout content = (SnackbarContentLayout) layoutInflaterFrom.inflate(
                    (iResourceId == -1 || iResourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            AccessibleSnackbar accessibleSnackbar = new AccessibleSnackbar(context, viewGroup, content, content);
            ((SnackbarContentLayout) accessibleSnackbar.view.getChildAt(0)).getMessageView().setText(charSequence);
            accessibleSnackbar.duration = i;
            return accessibleSnackbar;
        }
        // With no CoordinatorLayout or FrameLayout anywhere above the view, make reports the
        // failure and returns null.
        ErrorReporter.fail("No suitable parent found from the given view. Please provide a valid view.");
        return null;
    }

    public final void setAction(int i, View.OnClickListener onClickListener) {
        CharSequence text = context.getText(i);
        Button actionView = ((SnackbarContentLayout) this.view.getChildAt(0)).getActionView();
        // Null or empty text hides the button (GONE) and drops its listener. Any other text shows
        // it (VISIBLE) and wraps the listener.
        if (!TextUtils.isEmpty(text)) {
            this.hasAction = true;
            actionView.setVisibility(0);
            actionView.setText(text);
            actionView.setOnClickListener(new TypedClickListener(this, onClickListener, (byte) 22));
            return;
        }
        actionView.setVisibility(8);
        actionView.setOnClickListener(null);
        this.hasAction = false;
    }

    public final void updateTimeout() {
        int recommendedTimeoutMillis;
        Capability capability = Capability.instance();
        AccessibilityManager accessibilityManager = this.accessibilityManager;
        int i = this.duration;
        // A duration of -2 passes through unchanged on every platform level.
        if (i == -2) {
            recommendedTimeoutMillis = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            // These are content flags for getRecommendedTimeoutMillis: 3 means icons plus text,
            // and 7 adds controls when an action exists. Example: a duration of 3000 with an
            // action asks for (3000, 7), which may come back longer under the user's settings.
            int i2 = 3;
            if (this.hasAction) {
                i2 = 7;
            }
            recommendedTimeoutMillis = accessibilityManager.getRecommendedTimeoutMillis(i, i2);
        } else if (this.hasAction && accessibilityManager.isTouchExplorationEnabled()) {
            // Before API 29 there is no recommended timeout, so an action combined with touch
            // exploration switches to -2, and every other case keeps the duration.
            recommendedTimeoutMillis = -2;
        } else {
            recommendedTimeoutMillis = i;
        }
        ProviderHolder providerHolder = this.managerCallback;
        // If this bar is showing, its record gets the new duration, and its pending handler
        // messages are removed before rescheduling, so the old timeout cannot also fire.
        synchronized (capability.lock) {
            if (capability.isCurrent(providerHolder)) {
                TimeoutRecord current = (TimeoutRecord) capability.currentSnackbar;
                current.duration = recommendedTimeoutMillis;
                ((Handler) capability.handler).removeCallbacksAndMessages(current);
                capability.scheduleTimeout((TimeoutRecord) capability.currentSnackbar);
                return;
            }
            // Otherwise the value is queued as the next record, reusing that record when it
            // already belongs to this bar. Then, if a bar is showing and cancelSnackbar with
            // reason 4 returns true, the method stops there; otherwise the current slot is cleared
            // and the next record is shown.
            TimeoutRecord next = (TimeoutRecord) capability.nextSnackbar;
            if (next != null && next.callbackRef.get() == providerHolder) {
                ((TimeoutRecord) capability.nextSnackbar).duration = recommendedTimeoutMillis;
            } else {
                capability.nextSnackbar = new TimeoutRecord(recommendedTimeoutMillis, providerHolder);
            }
            TimeoutRecord active = (TimeoutRecord) capability.currentSnackbar;
            if (active != null && capability.cancelSnackbar(active, 4)) {
                return;
            }
            capability.currentSnackbar = null;
            capability.showNextSnackbar();
        }
    }
}
