/*
 * Serves as one click listener for many screens. The constructor stores a target object and a byte
 * action code, and onClick switches on the code, casts the target to that case's type and acts on
 * it. Codes 0 to 28 each have a case, and every other value reaches default, which treats the
 * target as a TrackAnimationFullscreenActivity, so a mismatched target fails with
 * ClassCastException at click time. Fields the target must have initialized are checked through
 * NullChecks.throwUninitialized, and only case 7 uses the clicked view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.CacheCoverageActivity;
import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.prefs.DeleteSearchHistoryEntriesActivity;
import com.miberen.mapapp.ui.MultiplyButton;
import com.miberen.mapapp.view.ExpandableTitledLinearLayout;
import com.miberen.mapapp.view.TitledGroupView;
import com.miberen.northamerica.free.R;
import com.miberen.weather.WeatherDataChartView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the case in onClick; it is final, so each instance always runs the same action.
     */
    public final byte action;
    /**
     * Receiver of the action; its runtime type is only checked by the cast in the case that runs.
     */
    public final Object target;

    public ClickDispatcher(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WizardPageFragment wizardPageFragment = (WizardPageFragment) this.target;
                // Hands goToPage the index of the page now shown, read from the pager at click
                // time.
                wizardPageFragment.goToPage(wizardPageFragment.getViewPager().getCurrentItem());
                return;
            case 1:
                SelectableFolderListFragment selectableFolderListFragment = (SelectableFolderListFragment) this.target;
                // Needs an attached activity to load the animations; without one the click does
                // nothing.
                androidx.fragment.app.FragmentActivity activity = selectableFolderListFragment.getActivity();
                if (activity != null) {
                    Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                    Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    // -1 is Animation.START_ON_FIRST_FRAME, so the fade-in starts when it is first
                    // drawn rather than at a fixed time.
                    fadeIn.setStartTime(-1);
                    View frameLayout = selectableFolderListFragment.frameLayout;
                    if (frameLayout != null) {
                        frameLayout.setAnimation(fadeIn);
                        // frameLayout and folderBorderLeft must be initialized, while
                        // folderBorderRight may be null; both borders share one fade-out instance
                        // and are set to 8, View.GONE.
                        View borderLeft = selectableFolderListFragment.folderBorderLeft;
                        if (borderLeft != null) {
                            borderLeft.setAnimation(fadeOut);
                            borderLeft.setVisibility(8);
                            View borderRight = selectableFolderListFragment.folderBorderRight;
                            if (borderRight != null) {
                                borderRight.setAnimation(fadeOut);
                                borderRight.setVisibility(8);
                            }
                            // The empty message reverts to its default, folderItemId and the load
                            // argument are both -1, and checked items are restored only after
                            // loadFolderItems has been called.
                            selectableFolderListFragment.emptyMessageRes = selectableFolderListFragment.defaultEmptyMessageRes;
                            selectableFolderListFragment.getListRoot().postInvalidate();
                            selectableFolderListFragment.folderItemId = -1;
                            selectableFolderListFragment.loadFolderItems(new String[]{"-1"}, null);
                            selectableFolderListFragment.restoreCheckedItems();
                            return;
                        }
                        // If throwUninitialized ever returns, the throw null that follows still
                        // ends the click with a NullPointerException; the same pattern recurs
                        // below.
                        NullChecks.throwUninitialized("folderBorderLeft");
                        throw null;
                    }
                    NullChecks.throwUninitialized("frameLayout");
                    throw null;
                }
                return;
            // Clears the view model's route by passing null.
            case 2:
                ((RouteViewModel) this.target).setRoute(null);
                return;
            case 3:
                AddWaypointFromCoordinatesActivity addWaypointFromCoordinatesActivity = (AddWaypointFromCoordinatesActivity) this.target;
                View parseButton = addWaypointFromCoordinatesActivity.parseButton;
                // parseButton must be set; an unselected button only validates input, and a
                // selected one saves.
                if (parseButton == null) {
                    NullChecks.throwUninitialized("parseButton");
                    throw null;
                } else if (!parseButton.isSelected()) {
                    addWaypointFromCoordinatesActivity.validateInput();
                    return;
                } else if (addWaypointFromCoordinatesActivity.editingWaypoint != null) {
                    addWaypointFromCoordinatesActivity.saveEditedWaypoint();
                    addWaypointFromCoordinatesActivity.finishAfterTransition();
                    return;
                } else if (!StorageDirs.isFinishingOrDestroyed(addWaypointFromCoordinatesActivity)) {
                    addWaypointFromCoordinatesActivity.showSaveDialog(addWaypointFromCoordinatesActivity.currentCoord);
                    return;
                } else {
                    return;
                }
            case 4:
                ((FeatureInfoFragment) this.target).onCloseClicked();
                return;
            case 5:
                BottomSheetBaseFragment bottomSheetBaseFragment = (BottomSheetBaseFragment) this.target;
                BottomSheetBehavior bottomSheetBehavior = bottomSheetBaseFragment.bottomSheetBehavior;
                // A null behavior leaves nothing to toggle; otherwise a P of 4 leads to J(3), and
                // every other P leads to J(4).
                if (bottomSheetBehavior != null) {
                    if (bottomSheetBehavior.P == 4) {
                        bottomSheetBehavior.J(3);
                        return;
                    } else {
                        bottomSheetBehavior.J(4);
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                CacheCoverageActivity cacheCoverageActivity = (CacheCoverageActivity) this.target;
                PageState pageState = cacheCoverageActivity.pageState;
                // Needs both pageState and taskHelper; the task is built only when pageState
                // exists and runs only through startTask.
                if (pageState != null) {
                    CoverageCalculationTask task = new CoverageCalculationTask(cacheCoverageActivity, pageState, null);
                    ActivityTaskHelper activityTaskHelper = cacheCoverageActivity.taskHelper;
                    if (activityTaskHelper != null) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = cacheCoverageActivity.getSupportFragmentManager();
                        // getClass() throws NullPointerException for a null manager before
                        // startTask receives it.
                        supportFragmentManager.getClass();
                        activityTaskHelper.startTask(cacheCoverageActivity, supportFragmentManager, task, true);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                SearchFieldHelper searchFieldHelper = (SearchFieldHelper) this.target;
                EditText editText = searchFieldHelper.editText;
                // With no editText nothing happens, not even onTextCleared.
                if (editText != null) {
                    Editable text = editText.getText();
                    // Focus moves to the field only when the clicked view holds it; the text is
                    // then cleared, and onTextCleared runs even if getText returned null.
                    if (view.hasFocus()) {
                        searchFieldHelper.editText.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    searchFieldHelper.onTextCleared();
                    return;
                }
                return;
            case 8:
                MapLayersFragment mapLayersFragment = new MapLayersFragment();
                // The holder's activity must be a BaseMapActivity, or the cast throws; the layers
                // dialog is shown under the tag "dialog".
                ViewAnimations.showDialog((BaseMapActivity) ((ActivityHolder) this.target).activity, mapLayersFragment, "dialog");
                return;
            case 9:
                DbItemDialog dbItemDialog = (DbItemDialog) this.target;
                // Reads the typed name, then exports or shares depending on viewModel.isExport; on
                // both paths the work is launched in a newly created coroutine scope and the
                // dialog is dismissed without waiting for it.
                ShareExporter viewModel = dbItemDialog.getViewModel();
                Context requireActivity = dbItemDialog.requireActivity();
                requireActivity.getClass();
                EditText nameField = dbItemDialog.etName;
                if (nameField != null) {
                    String name = nameField.getText().toString();
                    name.getClass();
                    if (viewModel.isExport) {
                        Context applicationContext = requireActivity.getApplicationContext();
                        int type = viewModel.type;
                        File exportDir = null;
                        // Export folder by viewModel.type: 0 is waypoints, 10 shapes, 2 tracks and
                        // 3 routes, and any other type gets the cache directory; type 2, for
                        // example, fails the 0 and 10 tests and gets "tracks".
                        if (type != 0) {
                            if (type != 10) {
                                if (type != 2) {
                                    if (type != 3) {
                                        exportDir = applicationContext.getCacheDir();
                                    } else {
                                        applicationContext.getClass();
                                        exportDir = StorageDirs.getExportDir(applicationContext, "routes");
                                    }
                                } else {
                                    applicationContext.getClass();
                                    exportDir = StorageDirs.getExportDir(applicationContext, "tracks");
                                }
                            } else {
                                applicationContext.getClass();
                                exportDir = StorageDirs.getExportDir(applicationContext, "shapes");
                            }
                        } else {
                            applicationContext.getClass();
                            exportDir = StorageDirs.getExportDir(applicationContext, "waypoints");
                        }
                        IoDispatcher ioDispatcher = CoroutineDispatchers.io;
                        CoroutineLauncher.launch(CoroutineScopes.createScope(DispatcherHolder.dispatcher), null, null, new FolderLoader(requireActivity, viewModel, applicationContext, exportDir, name, null, (byte) 14), 3);
                    } else {
                        // Shared files go under a "shared" folder in the app's files directory,
                        // created on the first share and found existing afterwards.
                        File sharedDir = new File(requireActivity.getFilesDir(), "shared");
                        if (!sharedDir.exists()) {
                            sharedDir.mkdir();
                        }
                        IoDispatcher ioDispatcher = CoroutineDispatchers.io;
                        ContextCoroutineScope scope = CoroutineScopes.createScope(DispatcherHolder.dispatcher);
                        int itemType = viewModel.type;
                        // Type 0 has its own coroutine; any other type needs a loader from
                        // createLoader, and when that is null nothing is launched but the dialog
                        // still closes.
                        if (itemType == 0) {
                            CoroutineLauncher.launch(scope, null, null, new AsyncTaskCoroutine(requireActivity, viewModel, sharedDir, name, null, (byte) 22), 3);
                        } else {
                            DatabaseHolder createLoader = ShareExporter.createLoader(requireActivity, itemType);
                            if (createLoader != null) {
                                CoroutineLauncher.launch(scope, null, null, new FolderLoader(viewModel, createLoader, requireActivity, sharedDir, name, null, (byte) 15), 3);
                            }
                        }
                    }
                    dbItemDialog.dismiss();
                    return;
                }
                // Reached when etName is null; the dialog is then not dismissed.
                NullChecks.throwUninitialized("etName");
                throw null;
            case 10:
                WeatherDataChartView weatherDataChartView = (WeatherDataChartView) this.target;
                // Flips the wind flag and requests a redraw so the chart paints the new setting.
                weatherDataChartView.setShowWind(!weatherDataChartView.getShowWind());
                weatherDataChartView.invalidate();
                return;
            case 11:
                DeleteSearchHistoryEntriesActivity deleteSearchHistoryEntriesActivity = (DeleteSearchHistoryEntriesActivity) this.target;
                // When isDeleting is set the button closes the screen; otherwise it starts
                // SearchHistoryDeleteJob in the activity's scope.
                if (deleteSearchHistoryEntriesActivity.isDeleting) {
                    deleteSearchHistoryEntriesActivity.finish();
                    return;
                } else {
                    CoroutineLauncher.launch(deleteSearchHistoryEntriesActivity.scope, null, null, new SearchHistoryDeleteJob(deleteSearchHistoryEntriesActivity, null, (byte) 0), 3);
                    return;
                }
            case 12:
                ((DropdownMenuHelper) this.target).toggleMenu();
                return;
            case 13:
                ExpandableTitledLinearLayout expandableTitledLinearLayout = (ExpandableTitledLinearLayout) this.target;
                int titleBgUnset = ExpandableTitledLinearLayout.TITLE_BG_UNSET;
                // The flag is updated before the icon and listener, so the listener gets the new
                // value.
                boolean nowExpanded = !expandableTitledLinearLayout.expanded;
                expandableTitledLinearLayout.expanded = nowExpanded;
                // Picks the animated icon by direction: collapsed-to-expanded when now expanded,
                // the reverse otherwise.
                expandableTitledLinearLayout.expandIcon.setImageDrawable(expandableTitledLinearLayout.getContext().getDrawable(nowExpanded ? R.drawable.avd_checkable_expandcollapse_collapsed_to_expanded : R.drawable.avd_checkable_expandcollapse_expanded_to_collapsed));
                OnExpandedStateChangedListener onExpandedStateChangedListener = expandableTitledLinearLayout.expandedStateChangedListener;
                if (onExpandedStateChangedListener != null) {
                    onExpandedStateChangedListener.onExpandedStateChanged(expandableTitledLinearLayout.expanded);
                    return;
                }
                return;
            case 14:
                AnnotationDialogFragment annotationDialogFragment = (AnnotationDialogFragment) this.target;
                androidx.fragment.app.FragmentActivity hostActivity = annotationDialogFragment.getActivity();
                // A detached fragment has no activity, and the click then does nothing.
                if (hostActivity != null) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    // A transaction record on the activity's manager: l is given the dialog
                    // fragment, then i is called.
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                    transaction.l(annotationDialogFragment);
                    transaction.i();
                    return;
                }
                return;
            case 15:
                ManageLayersListFragmentActivity manageLayersActivity = (ManageLayersListFragmentActivity) this.target;
                int requestCode = ManageLayersListFragmentActivity.REQUEST_CODE;
                manageLayersActivity.showFilterDialog();
                return;
            case 16:
                MapLegendFragment mapLegendFragment = (MapLegendFragment) this.target;
                ViewAnimator viewAnimator = mapLegendFragment.viewSwitcher;
                // viewSwitcher is read again before each call, and each read must be non-null; the
                // push-right animations are set before setDisplayedChild(0) because the animator
                // uses whatever animations it holds when the child changes.
                if (viewAnimator != null) {
                    viewAnimator.setInAnimation(mapLegendFragment.getActivity(), R.anim.push_right_in);
                    ViewAnimator outAnimator = mapLegendFragment.viewSwitcher;
                    if (outAnimator != null) {
                        outAnimator.setOutAnimation(mapLegendFragment.getActivity(), R.anim.push_right_out);
                        ViewAnimator displayAnimator = mapLegendFragment.viewSwitcher;
                        if (displayAnimator != null) {
                            displayAnimator.setDisplayedChild(0);
                            return;
                        } else {
                            NullChecks.throwUninitialized("viewSwitcher");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("viewSwitcher");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized("viewSwitcher");
                    throw null;
                }
            case 17:
                TileThreadsFragment tileThreadsFragment = (TileThreadsFragment) this.target;
                androidx.fragment.app.FragmentActivity ownerActivity = tileThreadsFragment.getActivity();
                if (ownerActivity != null) {
                    androidx.fragment.app.FragmentManager supportFragmentManager = ownerActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                    // Like case 14 but with fade animations; setCustomAnimations comes before l
                    // because a transaction applies custom animations only to operations added
                    // after that call.
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                    transaction.l(tileThreadsFragment);
                    transaction.i();
                    return;
                }
                return;
            case 18:
                ((MeasureController) this.target).showUnitsDialog();
                return;
            case 19:
                MultiplyButton multiplyButton = (MultiplyButton) this.target;
                int nextExponent = multiplyButton.exponent + 1;
                multiplyButton.exponent = nextExponent;
                // Each click doubles the factor until it would pass maxFactor, then restarts at 1;
                // with maxFactor 4 and exponent 0, clicks give 2, 4, then 8 exceeds 4 and resets
                // to 1.
                int pow = (int) Math.pow(2.0d, (double) nextExponent);
                if (pow > multiplyButton.maxFactor) {
                    multiplyButton.exponent = 0;
                    pow = 1;
                }
                multiplyButton.setMultiplyFactor(pow);
                multiplyButton.invalidate();
                OnFactorChangedListener listener = multiplyButton.factorChangedListener;
                if (listener != null) {
                    int factor = multiplyButton.multiplyFactor;
                    // The listener must be a ListenerAdapter whose target is a
                    // TrackAnimationFullscreenActivity, or a cast throws; the new factor is
                    // written directly to the animator's speedFactor.
                    TrackAnimator trackAnimator = ((TrackAnimationFullscreenActivity) ((ListenerAdapter) listener).target).mapTrackAnim;
                    if (trackAnimator != null) {
                        trackAnimator.speedFactor = factor;
                        return;
                    } else {
                        NullChecks.throwUninitialized("mapTrackAnim");
                        throw null;
                    }
                } else {
                    return;
                }
            case 20:
                NexradAnimController nexradAnimController = (NexradAnimController) this.target;
                // When animating, pending what-0 messages are removed from uiHandler; otherwise
                // one empty what-0 message is sent. The flag flips only after the handler call,
                // and updateControls then refreshes from it.
                boolean animating = nexradAnimController.isAnimating;
                Handler handler = nexradAnimController.uiHandler;
                if (animating) {
                    handler.removeMessages(0);
                } else {
                    handler.sendEmptyMessage(0);
                }
                nexradAnimController.isAnimating = !nexradAnimController.isAnimating;
                nexradAnimController.updateControls();
                return;
            case 21:
                WeatherForecastFragment weatherForecastFragment = (WeatherForecastFragment) this.target;
                WeatherDataChartView weatherDataView = weatherForecastFragment.weatherDataView;
                // Same toggle as case 10, reached through the forecast fragment; weatherDataView
                // must be initialized.
                if (weatherDataView != null) {
                    weatherDataView.setShowWind(!weatherDataView.getShowWind());
                    weatherDataView.invalidate();
                    return;
                }
                NullChecks.throwUninitialized("weatherDataView");
                throw null;
            case 22:
                PasswordToggleHelper toggleHelper = (PasswordToggleHelper) this.target;
                EditText passwordView = toggleHelper.passwordView;
                if (passwordView != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards; getSelectionEnd gives -1 when there is no selection, and then
                    // nothing is restored.
                    int selectionEnd = passwordView.getSelectionEnd();
                    EditText checkedView = toggleHelper.passwordView;
                    // A field masked by PasswordTransformationMethod is switched to plain text and
                    // any other to masked, so clicks alternate.
                    boolean isPassword = checkedView != null && (checkedView.getTransformationMethod() instanceof PasswordTransformationMethod);
                    EditText updatedView = toggleHelper.passwordView;
                    if (isPassword) {
                        updatedView.setTransformationMethod(null);
                    } else {
                        updatedView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleHelper.passwordView.setSelection(selectionEnd);
                    }
                    toggleHelper.onToggled();
                    return;
                }
                return;
            case 23:
                Context context = (Context) this.target;
                // Each click builds and executes a new BackgroundTask on the target context.
                new BackgroundTask(context).execute(new Void[0]);
                return;
            case 24:
                SpecifyBboxDialogFragment specifyBboxDialogFragment = (SpecifyBboxDialogFragment) this.target;
                // A null overlay or crop rect publishes nothing, but the dialog is still dismissed
                // below.
                CropOverlay cropOverlay = specifyBboxDialogFragment.cropOverlay;
                GeoBounds cropRect = cropOverlay != null ? cropOverlay.getCropRect() : null;
                if (cropRect != null) {
                    specifyBboxDialogFragment.getActivity();
                    if (specifyBboxDialogFragment.getTargetFragment() != null) {
                        specifyBboxDialogFragment.getTargetFragment();
                    }
                    String requestKey = specifyBboxDialogFragment.requestKey;
                    // With a requestKey, the bounds travel under "bbox" in a bundle passed to f0
                    // on the parent manager; without one no result is sent.
                    if (requestKey != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bbox", cropRect);
                        specifyBboxDialogFragment.getParentFragmentManager().f0(bundle, requestKey);
                    }
                }
                specifyBboxDialogFragment.dismiss();
                return;
            case 25:
                TileMapPreviewFragment tileMapPreviewFragment = (TileMapPreviewFragment) this.target;
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                Bundle args = new Bundle();
                // The confirm dialog is told to hide its manage-and-clear button, and this preview
                // fragment becomes its target fragment with request code 123.
                args.putBoolean("show.manage_and_clear.bt", false);
                confirmDialogFragment.setArguments(args);
                confirmDialogFragment.setTargetFragment(tileMapPreviewFragment, 123);
                ViewAnimations.showDialogInManager(tileMapPreviewFragment.getParentFragmentManager(), confirmDialogFragment, false, "dialog");
                return;
            case 26:
                AddLayerNameFragment addLayerNameFragment = (AddLayerNameFragment) this.target;
                SpecifyBboxDialogFragment bboxDialog = new SpecifyBboxDialogFragment();
                Bundle dialogArgs = new Bundle();
                // The bbox dialog receives "reqBBox" as its "reqKey" argument; case 24 sends its
                // "bbox" result under the dialog's requestKey field.
                dialogArgs.putString("reqKey", "reqBBox");
                bboxDialog.setArguments(dialogArgs);
                ViewAnimations.showDialogFromFragment(addLayerNameFragment, bboxDialog);
                return;
            case 27:
                MapBoundsCheckFragment boundsFragment = (MapBoundsCheckFragment) this.target;
                int ordinal = boundsFragment.boundsState.ordinal();
                // Only ordinals 1 and 2 of boundsState show the dialog, and other states ignore
                // the click; the action code differs only by whether the state is
                // NO_DATA_AT_GIVEN_BOUNDS.
                if (ordinal == 1 || ordinal == 2) {
                    BaseActionDialogFragment baseActionDialogFragment = new BaseActionDialogFragment();
                    Bundle actionArgs = new Bundle();
                    actionArgs.putString("title", boundsFragment.getString(R.string.dlg_map_out_of_bounds_title));
                    actionArgs.putString("msg", boundsFragment.getString(R.string.dlg_map_out_of_bounds_msg));
                    actionArgs.putString("bt.pos.txt", boundsFragment.getString(R.string.set_map_to_bounds));
                    actionArgs.putString("bt.neg.txt", boundsFragment.getString(R.string.disable));
                    actionArgs.putInt("action", boundsFragment.boundsState == BoundsState.NO_DATA_AT_GIVEN_BOUNDS ? 623476 : 623477);
                    baseActionDialogFragment.setArguments(actionArgs);
                    ViewAnimations.showDialog(boundsFragment.getActivity(), baseActionDialogFragment, "dialog");
                    return;
                }
                return;
            case 28:
                TitledGroupView titledGroupView = (TitledGroupView) this.target;
                int defaultValue = TitledGroupView.DEFAULT_VALUE;
                ImageView imageView = titledGroupView.toggleIcon;
                View contentView = titledGroupView.contentView;
                Context groupContext = titledGroupView.getContext();
                // expanded is the current state: when false this click expands, when true it
                // collapses.
                boolean expanded = titledGroupView.expanded;
                groupContext.getClass();
                if (!expanded) {
                    if (contentView != null) {
                        imageView.setImageState(new int[]{-16842912}, true);
                        contentView.startAnimation(AnimationUtils.loadAnimation(groupContext, R.anim.group_expand));
                        // 0 is View.VISIBLE; the icon state and the expand animation are set
                        // first.
                        contentView.setVisibility(0);
                    }
                } else if (contentView != null) {
                    // Content not on screen is set to 8, View.GONE, with no animation; shown
                    // content plays the collapse animation with a FadeOutListener attached.
                    if (!contentView.isShown()) {
                        contentView.setVisibility(8);
                    } else {
                        imageView.setImageState(new int[]{16842912}, true);
                        Animation collapse = AnimationUtils.loadAnimation(groupContext, R.anim.group_collapse);
                        collapse.setAnimationListener(new FadeOutListener(contentView, (byte) 2));
                        contentView.startAnimation(collapse);
                    }
                }
                // The flag flips even when contentView is null; requestLayout then remeasures the
                // group.
                titledGroupView.expanded = !titledGroupView.expanded;
                titledGroupView.requestLayout();
                return;
            default:
                // Every code without its own case, 29 or any other byte, lands here; mapTrackAnim
                // must be initialized.
                TrackAnimator animator = ((TrackAnimationFullscreenActivity) this.target).mapTrackAnim;
                if (animator != null) {
                    animator.toggleAnimation();
                    return;
                } else {
                    NullChecks.throwUninitialized("mapTrackAnim");
                    throw null;
                }
        }
    }
}
