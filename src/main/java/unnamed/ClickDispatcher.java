/*
 * Serves as one click listener for many unrelated screens. The constructor stores a target object
 * and a byte action code, and onClick switches on that code, casts the target to the type that
 * case expects and calls into it. The target's runtime type must match its case, or the cast
 * throws ClassCastException when the button is pressed, not when the listener is built. Most cases
 * read the target's fields directly and end with a return, and none looks at the clicked view.
 * Codes without a case reach default and are ignored.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ClickDispatcher.java: only action 0 (the
// proceed button of a wizard), action 3 (the
// parse/save button of the add-from-coordinates screen), action 6 (the delete button of the cache
// coverage screen), action 10 (the chart of the daily forecast: wind on/off), action 11 (the delete button of the search
// history screen), 13 (the title row of ExpandableTitledLinearLayout), 14 (the close button of the annotation dialog), 15 (the filter text of the layer list), 18 (the measure mode's figures: its units), 19 (the speed button
// of the track animation), 24 (the set button of the bounding box dialog), 26 (the bounding box view of the tiled online layer
// wizard's name page), 28 (the title row of TitledGroupView), 29 (its play button) and 16 (the back arrow of the map legend's settings panel), until the whole file comes in and replaces it.

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.CacheCoverageActivity;
import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.ui.MultiplyButton;
import com.miberen.mapapp.view.ExpandableTitledLinearLayout;
import com.miberen.mapapp.view.TitledGroupView;
import com.miberen.northamerica.free.R;
import com.miberen.mapapp.prefs.DeleteSearchHistoryEntriesActivity;
import com.miberen.weather.WeatherDataChartView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the case that onClick runs; it is final, so an instance always performs the same
     * action.
     */
    public final byte action;
    /**
     * Receiver of the action, kept untyped; only the cast inside the chosen case fixes what it
     * must be.
     */
    public final Object target;

    public ClickDispatcher(Object target, byte action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WizardPageFragment wizardPageFragment = (WizardPageFragment) this.target;
                // Passes goToPage the index of the page now shown, read from the pager at click
                // time rather than cached.
                wizardPageFragment.goToPage(wizardPageFragment.getViewpager().getCurrentItem());
                return;
            case 3:
                AddWaypointFromCoordinatesActivity addWaypointFromCoordinatesActivity = (AddWaypointFromCoordinatesActivity) this.target;
                View parseButton = addWaypointFromCoordinatesActivity.parseButton;
                // parseButton must be set before any click; if it is null, the Kotlin intrinsic
                // throws an uninitialized-property exception, and the throw null after it is only
                // reached if that call returns.
                if (parseButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parseButton");
                    throw null;
                } else if (!parseButton.isSelected()) {
                    addWaypointFromCoordinatesActivity.validateInput();
                    return;
                } else if (addWaypointFromCoordinatesActivity.editingWaypoint != null) {
                    addWaypointFromCoordinatesActivity.saveEditedWaypoint();
                    addWaypointFromCoordinatesActivity.finishAfterTransition();
                    return;
                } else if (!(addWaypointFromCoordinatesActivity.isFinishing() || addWaypointFromCoordinatesActivity.isDestroyed())) {
                    addWaypointFromCoordinatesActivity.showSaveDialog(addWaypointFromCoordinatesActivity.currentCoord);
                    return;
                } else {
                    return;
                }
            case 6:
                CacheCoverageActivity cacheCoverageActivity = (CacheCoverageActivity) this.target;
                PageState pageState = cacheCoverageActivity.cacheEntry;
                // Without cacheEntry the click is ignored; a null zoomWatcher also ends the click,
                // after the task object is built but without starting it.
                if (pageState != null) {
                    DeleteBulkdownloadTask task = new DeleteBulkdownloadTask(cacheCoverageActivity, pageState, null);
                    ActivityTaskHelper activityTaskHelper = cacheCoverageActivity.zoomWatcher;
                    if (activityTaskHelper != null) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = cacheCoverageActivity.getSupportFragmentManager();
                        // getClass() throws NullPointerException if the manager is null, so a
                        // missing manager fails before launchOrPrompt receives it.
                        supportFragmentManager.getClass();
                        activityTaskHelper.launchOrPrompt(cacheCoverageActivity, supportFragmentManager, task);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                WeatherDataChartView weatherDataChartView = (WeatherDataChartView) this.target;
                // Flips the wind flag from its current value, so clicks alternate; invalidate asks
                // for a redraw so the chart is painted with the new setting.
                weatherDataChartView.setShowWind(!weatherDataChartView.getShowWind());
                weatherDataChartView.invalidate();
                return;
            case 11:
                DeleteSearchHistoryEntriesActivity deleteSearchHistoryEntriesActivity = (DeleteSearchHistoryEntriesActivity) this.target;
                // A set isDeleting makes the button close the screen; otherwise the click starts
                // SearchHistoryDeleteJob in the activity's own scope.
                if (deleteSearchHistoryEntriesActivity.isDeleting) {
                    deleteSearchHistoryEntriesActivity.finish();
                    return;
                } else {
                    CoroutineLauncher.launch(deleteSearchHistoryEntriesActivity.scope, null, null, new SearchHistoryDeleteJob(deleteSearchHistoryEntriesActivity, null, (byte) 0), 3);
                    return;
                }
            case 13:
                ExpandableTitledLinearLayout expandableTitledLinearLayout = (ExpandableTitledLinearLayout) this.target;
                // The flag is written before the icon and listener are updated, so the listener is
                // called with the new state read back from expanded.
                boolean nowExpanded = !expandableTitledLinearLayout.expanded;
                expandableTitledLinearLayout.expanded = nowExpanded;
                // The drawable is chosen by direction: collapsed-to-expanded when the new state is
                // expanded, expanded-to-collapsed otherwise.
                expandableTitledLinearLayout.expandIcon.setImageDrawable(expandableTitledLinearLayout.getContext().getDrawable(nowExpanded ? R.drawable.avd_checkable_expandcollapse_collapsed_to_expanded : R.drawable.avd_checkable_expandcollapse_expanded_to_collapsed));
                OnExpandedStateChangedListener onExpandedStateChangedListener = expandableTitledLinearLayout.expandedStateChangedListener;
                if (onExpandedStateChangedListener != null) {
                    onExpandedStateChangedListener.onExpandedStateChanged(expandableTitledLinearLayout.expanded);
                    return;
                }
                return;
            case 14:
                AnnotationDialogFragment annotationDialogFragment = (AnnotationDialogFragment) this.target;
                // getActivity returns null once the fragment is detached; there is then no manager
                // to remove the dialog from, and the click does nothing.
                androidx.fragment.app.FragmentActivity hostActivity = annotationDialogFragment.getActivity();
                if (hostActivity != null) {
                    // Removes the fragment in its own transaction; commit only schedules it, so
                    // the removal happens on a later pass of the main thread rather than before
                    // onClick returns.
                    hostActivity.getSupportFragmentManager().beginTransaction().remove(annotationDialogFragment).commit();
                }
                return;
            case 15:
                ManageLayersListFragmentActivity manageLayersActivity = (ManageLayersListFragmentActivity) this.target;
                manageLayersActivity.showFilterDialog();
                return;
            case 18:
                ((MeasureController) this.target).showUnitsDialog();
                return;
            case 19:
                MultiplyButton multiplyButton = (MultiplyButton) this.target;
                // Each click doubles the factor: exponent grows by one and pow is 2 to that power,
                // and once pow exceeds maxFactor the cycle restarts at exponent 0 and factor 1.
                // With maxFactor 8 and exponent 0, clicks give 2, 4, 8, then 16 exceeds 8 and
                // resets to 1, then 2 again.
                int nextExponent = multiplyButton.exponent + 1;
                multiplyButton.exponent = nextExponent;
                int pow = (int) Math.pow(2.0d, (double) nextExponent);
                if (pow > multiplyButton.maxFactor) {
                    multiplyButton.exponent = 0;
                    pow = 1;
                }
                multiplyButton.setMultiplyFactor(pow);
                multiplyButton.invalidate();
                // The listener receives multiplyFactor as read back after setMultiplyFactor, not
                // the local pow.
                FactorChangedListener listener = multiplyButton.factorChangedListener;
                if (listener != null) {
                    listener.onFactorChanged(multiplyButton.multiplyFactor);
                }
                return;
            case 24:
                SpecifyBboxDialogFragment specifyBboxDialogFragment = (SpecifyBboxDialogFragment) this.target;
                CropOverlay cropOverlay = specifyBboxDialogFragment.mapBboxOverlay;
                // A null overlay counts as no selection: nothing is published, yet the dialog
                // still closes below.
                GeoBounds cropRect = cropOverlay != null ? cropOverlay.getCropRect() : null;
                if (cropRect != null) {
                    specifyBboxDialogFragment.getActivity();
                    if (specifyBboxDialogFragment.getTargetFragment() != null) {
                        specifyBboxDialogFragment.getTargetFragment();
                    }
                    String requestKey = specifyBboxDialogFragment.requestKey;
                    // The bounds go to the parent fragment manager as the "bbox" entry under
                    // requestKey; with no key nothing is delivered.
                    if (requestKey != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bbox", cropRect);
                        specifyBboxDialogFragment.getParentFragmentManager().setFragmentResult(requestKey, bundle);
                    }
                }
                // Runs on every path, so the dialog closes whether or not a result was sent.
                specifyBboxDialogFragment.dismiss();
                return;
            case 26:
                AddLayerNameFragment addLayerNameFragment = (AddLayerNameFragment) this.target;
                SpecifyBboxDialogFragment bboxDialog = new SpecifyBboxDialogFragment();
                Bundle dialogArgs = new Bundle();
                // The dialog gets "reqBBox" as its "reqKey" argument; case 24 publishes its "bbox"
                // result under the dialog's requestKey field.
                dialogArgs.putString("reqKey", "reqBBox");
                bboxDialog.setArguments(dialogArgs);
                ViewAnimations.showDialogFromFragment(addLayerNameFragment, bboxDialog);
                return;
            case 28:
                TitledGroupView titledGroupView = (TitledGroupView) this.target;
                ImageView imageView = titledGroupView.expandIcon;
                View contentView = titledGroupView.expandedContent;
                Context groupContext = titledGroupView.getContext();
                // The flag read here acts as the current open state: false means the content is
                // collapsed and this click expands it, true means this click collapses it.
                boolean expanded = titledGroupView.expandable;
                // getClass() throws NullPointerException if getContext returned null, before any
                // animation is loaded.
                groupContext.getClass();
                if (!expanded) {
                    if (contentView != null) {
                        imageView.setImageState(new int[]{-16842912}, true);
                        contentView.startAnimation(AnimationUtils.loadAnimation(groupContext, R.anim.group_expand));
                        contentView.setVisibility(View.VISIBLE);
                    }
                } else if (contentView != null) {
                    // Content that is not on screen is hidden at once with no animation; shown
                    // content plays the collapse animation with a FadeOutListener on the content
                    // attached.
                    if (!contentView.isShown()) {
                        contentView.setVisibility(View.GONE);
                    } else {
                        imageView.setImageState(new int[]{16842912}, true);
                        Animation collapse = AnimationUtils.loadAnimation(groupContext, R.anim.group_collapse);
                        collapse.setAnimationListener(new FadeOutListener(contentView, (byte) 2));
                        contentView.startAnimation(collapse);
                    }
                }
                // The flag flips even when contentView is null; requestLayout then remeasures the
                // group.
                titledGroupView.expandable = !titledGroupView.expandable;
                titledGroupView.requestLayout();
                return;
            // mapTrackAnim must be non-null here, or the toggle call throws NullPointerException.
            case 29:
                ((TrackAnimationFullscreenActivity) this.target).mapTrackAnim.toggle();
                return;
            case 16: {
                // The back arrow and title of the legend's settings panel: back to the legend list.
                com.miberen.mapapp.MapLegendFragment mapLegendFragment = (com.miberen.mapapp.MapLegendFragment) this.target;
                android.widget.ViewAnimator viewAnimator = mapLegendFragment.viewSwitcher;
                // The push-right animations are set before setDisplayedChild, since the animator
                // applies the animations it holds at the moment the child changes.
                viewAnimator.setInAnimation(mapLegendFragment.getActivity(), R.anim.push_right_in);
                viewAnimator.setOutAnimation(mapLegendFragment.getActivity(), R.anim.push_right_out);
                viewAnimator.setDisplayedChild(0);
                return;
            }
            // Any code with no case above ends here and the click is ignored.
            default:
                return;
        }
    }
}
