package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

// PARTIAL copy of src/pending/java/unnamed/TutorialFragment.kt: the tutorial steps on the map
// screen's toolbar and map view, shown one after the other over the dimmed screen; the pending
// TutorialView's animations stay in the pending files.

/**
 * Tutorial overlay whose steps are placed on the screen rectangles of the host's toolbar and map
 * views. A tap shows the next step; after the last one the overlay removes itself.
 */
public final class TutorialFragment extends Fragment {

    /** One step: its text and the screen rectangle it explains (null: no rectangle). */
    public static final class Step {
        public final String text;
        public final RectF rect;

        public Step(String text, RectF rect) {
            this.text = text;
            this.rect = rect;
        }
    }

    public final ArrayList<Step> tutorialSteps = new ArrayList<>();
    public int current;

    /** The location used for calculating the screen location delta (top, left). */
    public final int[] screenLocation = new int[2];

    public final RectF getScreenRect(View view) {
        view.getLocationOnScreen(screenLocation);
        float left = screenLocation[0];
        float top = screenLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The orientation is kept while the tutorial shows, so the measured step rectangles stay
        // valid; onDestroy resets it to unspecified.
        if (activity != null) {
            int requested = activity.getRequestedOrientation();
            if (requested == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requested == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || requested == ActivityInfo.SCREEN_ORIENTATION_USER) {
                int orientation = activity.getResources().getConfiguration().orientation;
                activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = requireActivity();
        tutorialSteps.add(new Step(getString(R.string.hint_map_start), null));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            Step gotoStep = null;
            Step moreStep = null;
            ArrayList<Step> actionSteps = new ArrayList<>();
            int[] actionTexts = {R.string.hint_map_locate_me, R.string.hint_map_track_record, R.string.tut_nav_msg,
                    R.string.hint_map_toggle_layers, R.string.hint_map_add_waypoint};
            for (int idx = 0; idx < toolbar.getChildCount(); idx++) {
                View child = toolbar.getChildAt(idx);
                if (child instanceof ImageButton) {
                    // If the toolbar has several ImageButtons, the last one wins.
                    gotoStep = new Step(getString(R.string.tut_in_app_nav_msg), getScreenRect(child));
                } else if (child instanceof ActionMenuView) {
                    ActionMenuView menuView = (ActionMenuView) child;
                    for (int i = 0; i < menuView.getChildCount(); i++) {
                        View item = menuView.getChildAt(i);
                        // The overflow button is recognised by its class name; only the items at
                        // positions 0 to 4 get a step.
                        if (item.getClass().getName().contains("Overflow")) {
                            moreStep = new Step(getString(R.string.tut_action_more_overflow), getScreenRect(item));
                        } else if (i < actionTexts.length) {
                            actionSteps.add(new Step(getString(actionTexts[i]), getScreenRect(item)));
                        }
                    }
                }
            }
            if (gotoStep != null) {
                tutorialSteps.add(gotoStep);
            }
            tutorialSteps.addAll(actionSteps);
            if (moreStep != null) {
                tutorialSteps.add(moreStep);
            }
        }
        View mapView = activity.findViewById(R.id.mapview);
        if (mapView != null) {
            tutorialSteps.add(new Step(getString(R.string.tut_scaling_msg), getScreenRect(mapView)));
        }
        boolean licensed = ModifierUtils.isLicensed(activity.getApplication());
        tutorialSteps.add(new Step(getString(licensed ? R.string.hint_map_end_pro : R.string.hint_map_end), null));
        return new StepView(requireContext());
    }

    /** Shows the next step; after the last one the tutorial is removed. */
    public final void next() {
        current++;
        if (current >= tutorialSteps.size()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (getView() != null) {
            getView().invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /** Dims the screen, leaves the step's rectangle clear and writes the step's text. */
    public final class StepView extends View {
        public final Paint dimPaint = new Paint();
        public final Paint clearPaint = new Paint();
        public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        public final int[] origin = new int[2];

        public StepView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dimPaint.setColor(0xCC000000);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (current >= tutorialSteps.size()) {
                return;
            }
            Step step = tutorialSteps.get(current);
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            float textTop = getHeight() / 3f;
            if (step.rect != null) {
                // Step rectangles are in screen coordinates; this view may not start at 0,0.
                getLocationOnScreen(origin);
                RectF r = new RectF(step.rect);
                r.offset(-origin[0], -origin[1]);
                canvas.drawRect(r, clearPaint);
                textTop = r.bottom + 16 < getHeight() * 0.7f ? r.bottom + 16 : Math.max(16, r.top - getHeight() / 4f);
            }
            int pad = (int) (24 * getResources().getDisplayMetrics().density);
            StaticLayout text = StaticLayout.Builder.obtain(step.text, 0, step.text.length(), textPaint, Math.max(1, getWidth() - 2 * pad))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(pad, textTop);
            text.draw(canvas);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                next();
            }
            return true;
        }
    }
}
