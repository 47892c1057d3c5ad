/*
 * Runs one of many small actions chosen by a byte code, each on a target object of a different
 * type. The constructor stores the target and the kind; run() switches on kind, casts the target
 * to the type that branch expects and acts on it once. Kinds cover dropdowns, dialogs, emoji font
 * loading, fragment transactions, pause/stop lifecycle dispatch, side sheet settling, soft
 * keyboard commands, map redraws and the track screens. Any code without its own case treats the
 * target as a Capability.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miberen.mapapp.AboutActivity;
import com.miberen.mapapp.NavigationDrawerFragment;
import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class TaskRunner implements Runnable {

    // Selects which action run() performs on the target object.
    public final byte kind;
    /**
     * The target of the action; run() casts it to the type that kind expects, so a mismatched pair
     * throws ClassCastException.
     */
    public final Object runnable;

    /**
     * Nothing here checks that obj fits kind; that is only found out by the cast in run().
     */
    public TaskRunner(Object obj, byte kind) {
        this.kind = kind;
        this.runnable = obj;
    }

    @Override
    public final void run() {
        boolean panelHidden = false;
        GeoAppController loadedEmojiConfig;
        switch (this.kind) {
            // wasShowing is updated only after the callback, so during onPopupShowingChanged it
            // still holds the previous value.
            case (byte) 0:
                DropdownMenuHelper dropdownMenuHelper = (DropdownMenuHelper) this.runnable;
                boolean isPopupShowing = dropdownMenuHelper.dropdown.isPopupShowing();
                dropdownMenuHelper.onPopupShowingChanged(isPopupShowing);
                dropdownMenuHelper.wasShowing = isPopupShowing;
                return;
            case (byte) 1:
                Consumer2 consumer2 = (Consumer2) this.runnable;
                consumer2.accept(new ResultHolder2(DefaultStyle.DEFAULT));
                return;
            case (byte) 2:
                CacheFixFragment cacheFixFragment = (CacheFixFragment) this.runnable;
                Activity activity = cacheFixFragment.getActivity();
                // The dialog is dismissed and the restart dialog shown only while the host
                // activity exists, is neither finishing nor destroyed, and implements
                // SystemCheckHost; otherwise nothing happens.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (activity instanceof SystemCheckHost) {
                        cacheFixFragment.dismiss();
                        ((SystemCheckActivity) activity).showRestartDialog();
                    }
                }
                return;
            // Loads emoji font data: returns at once if no callback is set, otherwise fetches
            // fonts, builds a Typeface, parses metadata from the mapped font file, reports the
            // outcome to the callback under lock and calls release() on either path.
            case (byte) 3:
                FontLoadTask fontLoadTask = (FontLoadTask) this.runnable;
                synchronized (fontLoadTask.lock) {
                    if (fontLoadTask.callback == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fetchFonts = fontLoadTask.fetchFonts();
                    int statusCode = fetchFonts.statusCode;
                    if (statusCode == 2) {
                        synchronized (fontLoadTask.lock) {
                        }
                    }
                    // Any non-zero status, such as 2, aborts by throwing; the outer catch turns
                    // that into onFailure.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    try {
                        Method traceMethod = TraceMethods.traceMethod;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoadTask.context;
                        FontFetchResult[] fontResults = new FontFetchResult[]{fetchFonts};
                        TypefaceBuilder typefaceBuilder = TypefaceFactory.impl;
                        Tracing.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            // On failure the open trace section is ended before rethrowing, so
                            // each beginSection has a matching endSection.
                            typeface = TypefaceFactory.impl.createTypeface(context, fontResults, 0);
                        } catch (Throwable error) {
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                        MappedByteBuffer load = FontFileLoader.load(fontLoadTask.context, fetchFonts.fileName);
                        // A null file buffer or null typeface is treated as a failed load.
                        if (load == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The typeface and the metadata parsed from the mapped buffer are
                            // combined into the object that onSuccess receives.
                            loadedEmojiConfig = new GeoAppController(typeface, MetadataParser.parse(load));
                        } catch (Throwable error) {
                            Method failedTraceMethod = TraceMethods.traceMethod;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                    } catch (Throwable error) {
                        Method traceMethod = TraceMethods.traceMethod;
                        Trace.endSection();
                        throw error;
                    }
                    Trace.endSection();
                    // The callback is read again under lock, so if it was cleared while loading no
                    // result is delivered, but release() still runs.
                    synchronized (fontLoadTask.lock) {
                        EmojiLoadCallback callback = fontLoadTask.callback;
                        if (callback != null) {
                            callback.onSuccess(loadedEmojiConfig);
                        }
                    }
                    fontLoadTask.release();
                    return;
                } catch (Throwable error) {
                    synchronized (fontLoadTask.lock) {
                        EmojiLoadCallback callback = fontLoadTask.callback;
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                    fontLoadTask.release();
                    return;
                }
            case (byte) 4:
                AnnotationDialogFragment annotationDialogFragment = (AnnotationDialogFragment) this.runnable;
                FragmentActivity fragmentActivity = annotationDialogFragment.getActivity();
                // Only when the fragment is attached to an activity is a BackStackRecord built on
                // that activity's support FragmentManager; otherwise it returns without touching
                // any manager.
                if (fragmentActivity != null) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
                    backStackRecord.l(annotationDialogFragment);
                    backStackRecord.i();
                    return;
                }
                return;
            case (byte) 5:
                FragmentManager fragmentManager = (FragmentManager) this.runnable;
                ArrayList<FragmentManagerListener> listeners = (ArrayList<FragmentManagerListener>) fragmentManager.o;
                for (FragmentManagerListener listener : listeners) {
                    listener.getClass();
                }
                return;
            case (byte) 6:
                FixResourcesFragment fixResourcesFragment = (FixResourcesFragment) this.runnable;
                Activity hostActivity = fixResourcesFragment.getActivity();
                // Same guard as kind 2, applied to the resources fix dialog.
                if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                    if (hostActivity instanceof SystemCheckHost) {
                        fixResourcesFragment.dismiss();
                        ((SystemCheckActivity) hostActivity).showRestartDialog();
                    }
                }
                return;
            case (byte) 7:
                JPCMoveDBItemActivity jPCMoveDBItemActivity = (JPCMoveDBItemActivity) this.runnable;
                int defaultFlag = JPCMoveDBItemActivity.DEFAULT_FLAG;
                jPCMoveDBItemActivity.finish();
                return;
            // Refreshes the cache size with false, then re-enables the delete button; a null
            // deleteButton goes to throwUninitializedPropertyAccessException instead of
            // continuing.
            case (byte) 8:
                LayerDetailFragment layerDetailFragment = (LayerDetailFragment) this.runnable;
                HashMap debug = LayerDetailFragment.DEBUG;
                layerDetailFragment.refreshCacheSize(false);
                View deleteButton = layerDetailFragment.deleteButton;
                if (deleteButton == null) {
                    Objects2.throwUninitializedPropertyAccessException("deleteButton");
                    throw null;
                }
                deleteButton.setEnabled(true);
                return;
            case (byte) 9:
                ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) this.runnable;
                // Dismisses only while the fragment is not detached.
                if (!confirmDialogFragment.isDetached()) {
                    confirmDialogFragment.dismiss();
                    return;
                }
                return;
            case (byte) 10:
                MaterialButton materialButton = (MaterialButton) this.runnable;
                int[] buttonStates = MaterialButton.n0;
                materialButton.q();
                return;
            case (byte) 11:
                // Starts AboutActivity using the drawer fragment's context.
                NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) this.runnable;
                navigationDrawerFragment.startActivity(new Intent(navigationDrawerFragment.getContext(), AboutActivity.class));
                return;
            case (byte) 12:
                // Sends ON_PAUSE when resumedCount is 0, then ON_STOP only if startedCount is 0
                // and pause has been sent, so stop never comes before pause. Example: resumedCount
                // 0 and startedCount 1 sends only ON_PAUSE; a later run with startedCount 0 sends
                // ON_STOP, since pauseSent is still true.
                LifecycleStopper lifecycleStopper = (LifecycleStopper) this.runnable;
                LifecycleEventRegistry lifecycleRegistry = lifecycleStopper.registry;
                if (lifecycleStopper.resumedCount == 0) {
                    lifecycleStopper.pauseSent = true;
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleStopper.startedCount == 0 && lifecycleStopper.pauseSent) {
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleStopper.stopSent = true;
                    return;
                }
                return;
            case (byte) 13:
                StateRestorer.restoreState((StateRestorer) this.runnable);
                return;
            case (byte) 14:
                // Clears pending, then settles toward the stored state if the drag helper exists
                // and is dragging; otherwise calls s with that state only when h equals 2, and
                // does nothing for any other h.
                SideSheetHelper sideSheetHelper = (SideSheetHelper) this.runnable;
                sideSheetHelper.pending = false;
                SideSheetBehavior sideSheetBehavior = sideSheetHelper.behavior;
                SideSheetDragHelper sideSheetDragHelper = sideSheetBehavior.i;
                if (sideSheetDragHelper == null || !sideSheetDragHelper.isDragging()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(sideSheetHelper.state);
                        return;
                    }
                    return;
                }
                sideSheetHelper.settle(sideSheetHelper.state);
                return;
            case (byte) 15:
                // Asks the input_method system service to show the soft keyboard for the target
                // view, with flags 0.
                View inputView = (View) this.runnable;
                ((InputMethodManager) inputView.getContext().getSystemService("input_method")).showSoftInput(inputView, 0);
                return;
            case (byte) 16:
                ((DelayedAction) this.runnable).execute();
                return;
            case (byte) 17:
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.runnable;
                int[] layoutAttrs = SwipeRefreshLayout.o0;
                swipeRefreshLayout.l();
                return;
            case (byte) 18:
                TextInputLayout textInputLayout = (TextInputLayout) this.runnable;
                int[][] stateSets = TextInputLayout.e1;
                textInputLayout.e.requestLayout();
                return;
            case (byte) 19:
                // Applies the queued keyboard commands for one view as a single batch.
                ImeRequest imeRequest = (ImeRequest) this.runnable;
                StatefulHolder holder = imeRequest.holder;
                // pendingTask is set to null before the queue is processed.
                imeRequest.pendingTask = null;
                EventQueue eventQueue = imeRequest.commands;
                View requestView = imeRequest.view;
                // If this view lacks focus but another text editor in the same window holds it,
                // the queued commands are dropped without being applied.
                if (!requestView.isFocused()) {
                    View focusedView = requestView.getRootView().findFocus();
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        eventQueue.drain();
                        return;
                    }
                }
                Object[] items = eventQueue.items;
                int size = eventQueue.size;
                Boolean startInput = null;
                Boolean showKeyboard = null;
                // Folds the commands in order into two tri-state values: ordinal 0 sets startInput
                // and showKeyboard to TRUE, ordinal 1 sets both to FALSE, and ordinals 2 and 3 set
                // showKeyboard, true only for ShowKeyboard, unless startInput equals FALSE.
                // Example: ordinal 0 followed by a non-ShowKeyboard command gives startInput TRUE
                // and showKeyboard FALSE; ordinal 1 followed by ShowKeyboard leaves both FALSE.
                for (int index = 0; index < size; index++) {
                    KeyboardCommand keyboardCommand = (KeyboardCommand) items[index];
                    int ordinal = keyboardCommand.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2 || ordinal == 3) {
                                if (!Objects2.equal(startInput, Boolean.FALSE)) {
                                    boolean isShow;
                                    if (keyboardCommand == KeyboardCommand.ShowKeyboard) {
                                        isShow = true;
                                    } else {
                                        isShow = false;
                                    }
                                    showKeyboard = Boolean.valueOf(isShow);
                                }
                            } else {
                                // Any other ordinal goes to Unreachable.fail() and returns without
                                // draining the queue or applying anything.
                                Unreachable.fail();
                                return;
                            }
                        } else {
                            startInput = Boolean.FALSE;
                            showKeyboard = startInput;
                        }
                    } else {
                        startInput = Boolean.TRUE;
                        showKeyboard = startInput;
                    }
                }
                // The queue is drained before acting, so these commands are consumed even if a
                // later input method call throws.
                eventQueue.drain();
                // A TRUE startInput restarts input before the keyboard is shown or hidden; a FALSE
                // one restarts it only afterward.
                if (Objects2.equal(startInput, Boolean.TRUE)) {
                    ((InputMethodManager) ((InputMethodManagerLazy) holder.inputMethodManager).getValue()).restartInput((View) holder.view);
                }
                // A null showKeyboard means no command asked to show or hide, so the keyboard is
                // left as it is.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((TypedHolder) ((ImeSessionHolder) holder.session).controller).focusView();
                    } else {
                        ((TypedHolder) ((ImeSessionHolder) holder.session).controller).hideKeyboard();
                    }
                }
                if (Objects2.equal(startInput, Boolean.FALSE)) {
                    ((InputMethodManager) ((InputMethodManagerLazy) holder.inputMethodManager).getValue()).restartInput((View) holder.view);
                    return;
                }
                return;
            case (byte) 20:
                // Issues postInvalidate and then invalidate on mapView, reading the field again
                // and checking it for null before each call.
                TileMapPreviewFragment tileMapPreviewFragment = (TileMapPreviewFragment) this.runnable;
                View mapView = tileMapPreviewFragment.mapView;
                if (mapView == null) {
                    Objects2.throwUninitializedPropertyAccessException("mapView");
                    throw null;
                }
                mapView.postInvalidate();
                View currentMapView = tileMapPreviewFragment.mapView;
                if (currentMapView == null) {
                    Objects2.throwUninitializedPropertyAccessException("mapView");
                    throw null;
                }
                currentMapView.invalidate();
                return;
            case (byte) 21:
                // Fades the controls from alpha 1 to 0 over animDuration, attaching
                // AnimatorUpdateAdapter kind 4 and TrackAnimationListener kind 1. With autoHide on
                // the fade always starts; with it off it starts only if the bottom panel is not
                // fully transparent. Example: autoHide false and alpha 0 does nothing, while alpha
                // 0.5 starts the fade.
                TrackAnimationFullscreenActivity trackAnimationActivity = (TrackAnimationFullscreenActivity) this.runnable;
                int companion = TrackAnimationFullscreenActivity.Companion;
                if (!trackAnimationActivity.autoHide) {
                    View bottomPanel = trackAnimationActivity.bottomPanel;
                    // A null bottomPanel is only checked when autoHide is off, because only that
                    // path reads it here.
                    if (bottomPanel == null) {
                        Objects2.throwUninitializedPropertyAccessException("bottomPanel");
                        throw null;
                    }
                    if (bottomPanel.getAlpha() == 0.0f) {
                        panelHidden = true;
                    }
                }
                if (!panelHidden) {
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    ofFloat.setDuration(trackAnimationActivity.animDuration);
                    ofFloat.addUpdateListener(new AnimatorUpdateAdapter(trackAnimationActivity, (byte) 4));
                    ofFloat.addListener(new TrackAnimationListener(trackAnimationActivity, (byte) 1));
                    ofFloat.start();
                    return;
                }
                return;
            case (byte) 22:
                TrackDetailsFragmentActivity trackDetailsFragmentActivity = (TrackDetailsFragmentActivity) this.runnable;
                int mode = TrackDetailsFragmentActivity.MODE_PRIVATE;
                trackDetailsFragmentActivity.showSwipeHint();
                return;
            // Any kind without its own case, including negative bytes, treats the target as a
            // Capability and posts a PreferenceListener of kind 3 to its dispatcher.
            default:
                Capability capability = (Capability) this.runnable;
                ((Dispatcher) capability.dispatcher).post(new PreferenceListener(capability, (byte) 3));
                return;
        }
    }
}
