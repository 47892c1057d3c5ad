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

import com.miberen.mapapp.ui.TutorialView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

// PARTIAL copy of src/pending/java/unnamed/TutorialFragment.kt: the tutorial steps on the map
// screen's toolbar and map view, shown one after the other by TutorialView over the dimmed screen.

/**
 * Tutorial overlay whose steps are placed on the screen rectangles of the host's toolbar and map
 * views. A tap shows the next step; after the last one the overlay removes itself.
 */
public final class TutorialFragment extends Fragment {

    public final ArrayList<RegionState> tutorialSteps = new ArrayList<>();
    /** The location used for calculating the screen location delta (top, left). */
    public final int[] screenLocation = new int[2];
    /** The orientation the activity requested before the tutorial started. */
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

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
        // valid; onDestroy restores the orientation requested before the tutorial.
        if (activity != null) {
            int requested = activity.getRequestedOrientation();
            originalOrientation = savedInstanceState != null
                    ? savedInstanceState.getInt("tutorial.orientation", requested) : requested;
            if (requested == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requested == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || requested == ActivityInfo.SCREEN_ORIENTATION_USER) {
                int orientation = activity.getResources().getConfiguration().orientation;
                activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The version of the shown tutorial, written before any step shows: the map schedules it only below 2.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("pres.tut.version", 2).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = requireActivity();
        tutorialSteps.clear();
        tutorialSteps.add(new RegionState(getString(R.string.hint_map_start), null, 0));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            RegionState gotoStep = null;
            RegionState moreStep = null;
            ArrayList<RegionState> actionSteps = new ArrayList<>();
            int[] actionTexts = {R.string.hint_map_locate_me, R.string.hint_map_track_record, R.string.tut_nav_msg,
                    R.string.hint_map_toggle_layers, R.string.hint_map_add_waypoint};
            for (int idx = 0; idx < toolbar.getChildCount(); idx++) {
                View child = toolbar.getChildAt(idx);
                if (child instanceof ImageButton) {
                    // If the toolbar has several ImageButtons, the last one wins.
                    gotoStep = new RegionState(getString(R.string.tut_in_app_nav_msg), getScreenRect(child), 3);
                } else if (child instanceof ActionMenuView) {
                    ActionMenuView menuView = (ActionMenuView) child;
                    for (int i = 0; i < menuView.getChildCount(); i++) {
                        View item = menuView.getChildAt(i);
                        // The overflow button is recognised by its class name; only the items at
                        // positions 0 to 4 get a step.
                        if (item.getClass().getName().contains("Overflow")) {
                            moreStep = new RegionState(getString(R.string.tut_action_more_overflow), getScreenRect(item), 3);
                        } else if (i < actionTexts.length) {
                            actionSteps.add(new RegionState(getString(actionTexts[i]), getScreenRect(item), 3));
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
            tutorialSteps.add(new RegionState(getString(R.string.tut_scaling_msg), getScreenRect(mapView), 1));
        }
        boolean licensed = ModifierUtils.isLicensed(activity.getApplication());
        tutorialSteps.add(new RegionState(getString(licensed ? R.string.hint_map_end_pro : R.string.hint_map_end), null, 0));
        Context ctx = requireContext();
        TutorialView tutorialView = new TutorialView(ctx, null);
        tutorialView.steps = tutorialSteps;
        tutorialView.backdrop = new TutorialBackdrop(ctx.getColor(R.color.tutorial_dim), ctx.getColor(R.color.tutorial_bg),
                ctx.getColor(R.color.tutorial_text), ctx.getResources().getDimension(R.dimen.tutorial_text_size));
        tutorialView.host = this;
        tutorialView.textPaint.setTextSize(tutorialView.backdrop.textSize);
        tutorialView.textPaint.setColor(tutorialView.backdrop.textColor);
        tutorialView.boxPaint.setColor(tutorialView.backdrop.bgColor);
        tutorialView.maskPaint.setColor(tutorialView.backdrop.color);
        tutorialView.enabled = true;
        return tutorialView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tutorial.orientation", originalOrientation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(originalOrientation);
        }
    }
}
