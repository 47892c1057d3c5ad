/*
 * Shows trip statistics as a grid of data-field tiles, sized by screen class and orientation.
 * onCreate inflates one view per cell and hands the views and an ordered list of default field ids
 * to a FieldsPanel, which fills, replaces, resets and saves the fields. Touches reach a
 * GestureDetector first; a tap on a tile opens a popup menu, and "maximize" shows the field
 * enlarged in a PopupWindow covering a two-by-two block of tiles. updateStatus maps tracking state
 * bits to the action bar's status ViewFlipper. The activity binds to TrackingService in onResume
 * and unbinds in onPause, guarded by the bound flag, and the options menu reads navigationBinder
 * state flags to pick icons and the kind of reset dialog.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.miberen.mapapp.prefs.V11OptionsActivity;
import com.miberen.mapapp.prefs.V11UnitsAndFormatsPreferenceActivity;
import com.miberen.mapapp.ui.AGridLayout;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import unnamed.SelectionListener;
import unnamed.GlobalState;
import unnamed.ColorMatrices;
import unnamed.TimedMultiChoiceDialog;
import unnamed.MenuItemListener;
import unnamed.CoroutineScopes;
import unnamed.Bounds;
import unnamed.CoroutineLauncher;
import unnamed.MapGestureListener;
import unnamed.DebugUtils;
import unnamed.ActionClickListener2;
import unnamed.PaintFactory;
import unnamed.MultiChoiceDialogFragment;
import unnamed.ServiceConnectionImpl;
import unnamed.ActivityEnhancer;
import unnamed.TrackingActivity;
import unnamed.SearchResultObserver;
import unnamed.ViewAnimations;
import unnamed.ViewClickListener;
import unnamed.FieldsPanel;
import unnamed.CustomLayoutParams2;
import unnamed.ActivityTaskHelper;
import unnamed.ControllerCallback;
import unnamed.DatafieldConfig;
import unnamed.DatafieldSelectionResult;
import unnamed.DispatchHandler2;
import unnamed.SelectionResult;
import unnamed.SelectionResultListener;
import unnamed.TripMasterDismissListener;

/**
 * <p>Trip Master Activity.</p>
 * <p>
 * {@link TrackingActivity} that shows lots of statistics and what not in a tile-based fashion.
 *
 */
public final class TripMasterActivity extends TrackingActivity
        implements SelectionResultListener, SelectionListener, View.OnClickListener {

    /**
     * Grid size, chosen in onCreate; showOverflowPopup compares a tile's position with columns - 1
     * and rows - 1 to detect the last column or row.
     */
    public int rows, columns;
    /**
     * Created at the end of onCreate; most handlers below dereference it, so they rely on onCreate
     * having run.
     */
    public FieldsPanel tripMasterController;
    /**
     * Sees every touch in dispatchTouchEvent before normal dispatch; it is null until onCreate,
     * which dispatchTouchEvent checks.
     */
    public GestureDetector gestureDetector;
    /**
     * Grid container; tiles are added with a column/row CustomLayoutParams2, and it also anchors
     * the enlarged-field popup.
     */
    public AGridLayout rootView;
    /**
     * Removed from navigationBinder in onPause before the service is unbound.
     */
    public final ControllerCallback controllerListener;
    /**
     * Only read in onCreateOptionsMenu.
     */
    public final boolean alwaysEnabled;
    /**
     * The same connection object is passed to bindService in onResume and to unbindService in
     * onPause, which unbinding requires.
     */
    public final ServiceConnectionImpl serviceConnection;
    /**
     * Cleared in onPause after a successful unbind; onResume only binds while it is false.
     */
    public boolean bound;
    /**
     * Stays null when there is no support action bar; updateStatus and the narrow-width check in
     * onCreate dereference it.
     */
    public ViewFlipper statusViewFlipper;
    /**
     * Most recent enlarged-field popup; showOverflowPopup replaces it each time, and the back key
     * and onPause dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Runs on the main looper, so its messages execute on the UI thread; message 1 is sent after
     * layout and value resets, and pending message 2 is removed in onPause.
     */
    public final DispatchHandler2 uiHandler;
    /**
     * Reused by every hitTest call instead of allocating; left and top are read right after
     * getLocationOnScreen, so the recursive calls overwriting it do no harm.
     */
    public final int[] hitLocation;
    /**
     * Filled by getViewPosition in showOverflowPopup: index 0 is the column, index 1 the row.
     */
    public final int[] tilePosition;
    /**
     * Only set when the launching intent carries show_ads; otherwise null, which the home handler
     * checks.
     */
    public ActivityTaskHelper adController;
    /** Read by the refresh handler (DispatchHandler2 kind 7) and ActionClickListener2 kind 1. */
    public static final int ZERO_FLAG = 0;
    /**
     * Output slot of hitTest; findViewAt resets it to null before each search.
     */
    public View hitView;

    /**
     * ctor.
     */
    public TripMasterActivity() {
        // Both two-element arrays below hold an x/y or column/row pair.
        uiHandler = new DispatchHandler2(this, Looper.getMainLooper(), (byte) 7);
        serviceConnection = new ServiceConnectionImpl(this, (byte) 7);
        controllerListener = new ControllerCallback(this, (byte) 2);
        hitLocation = new int[2];
        tilePosition = new int[2];
        alwaysEnabled = true;
    }

    /**
     * Handle the options menu item clicks.
     *
     * @param item the item that was clicked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids match the items built in onCreateOptionsMenu: 404 reset layout, 405 reset values,
        // 401 my location, 7 and 8 the preference screens; 406 is consumed without action.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                // The stored callback runs at most once per enabled state: it is invoked with this
                // activity and the flag is cleared so a later home press does not run it again.
                if (adController != null && adController.bound) {
                    kotlin.jvm.functions.Function1 ad = (kotlin.jvm.functions.Function1) adController.trimRect;
                    if (ad != null) {
                        ad.invoke(this);
                    }
                    adController.bound = false;
                }

                // Ends up in finish(), which applies the push-right exit animation.
                finishAfterTransition();
                return true;

            case 404: {
                // The panel re-applies its fields, then message 1 asks the handler to refresh the
                // display.
                tripMasterController.refreshFields();
                uiHandler.sendEmptyMessage(1);
                return true;
            }
            case 405: {
                // Only ids that also have a default are offered, in allFieldIds order; names and
                // retvals are parallel, so label i belongs to id i, e.g. all ids [1, 2, 52] with
                // defaults {1, 52} give retvals [1, 52].
                final Collection<? extends Number> allIds = Collections.unmodifiableCollection(tripMasterController.allFieldIds);
                final ArrayList<Integer> selected = new ArrayList<>();
                final ArrayList<String> labels = new ArrayList<>();
                for (final Number number : allIds) {
                    final int fieldId = number.intValue();
                    if (tripMasterController.defaultFieldIds.contains(fieldId)) {
                        selected.add(fieldId);
                        labels.add(CoroutineLauncher.getFieldLabel(this, fieldId));
                    }
                }
                final String[] names = labels.toArray(new String[0]);
                final int[] retvals = new int[selected.size()];
                for (int i = 0; i < retvals.length; i++) {
                    retvals[i] = selected.get(i);
                }

                boolean timed = false;
                // Without a navigation binder the state is 0, so the plain multi-choice dialog is
                // used.
                int extraData = navigationBinder != null ? navigationBinder.service.stateFlags : 0;
                // 0x180 combines the recording (0x80) and paused (0x100) bits read in
                // updateStatus; either one selects the timed dialog, which gets an auto-close text
                // resource.
                if ((extraData & 0x180) > 0) {
                    timed = true;
                }
                DialogFragment dlg = timed ? new TimedMultiChoiceDialog() : new MultiChoiceDialogFragment();
                final Bundle args = new Bundle();
                args.putString("title", getString(R.string.reset));
                args.putString("bt.pos.txt", getString(R.string.reset));
                args.putStringArray("slct.arr", names);
                args.putIntArray("slct.retvals.arr", retvals);
                // The choice comes back through onSelection with action 405, which sends one
                // tracking command per selected id.
                args.putInt("action", 405);
                if (timed) {
                    args.putBoolean("timed", true);
                    args.putInt("autoCloseResId", R.string.autoreset_0_seconds);
                }
                dlg.setArguments(args);

                ViewAnimations.showDialog(this, dlg, "dialog");
                return true;
            }
            case 401:
                GlobalState.showNavigationMenu(this, navigationBinder);
                return true;

            case 406:
                return true;

            case 7:

                Intent intent = new Intent(this, V11OptionsActivity.class);
                startActivity(intent);
                return true;

            case 8:
                intent = new Intent(this, V11UnitsAndFormatsPreferenceActivity.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Events the detector consumes never reach the views; all others take the normal dispatch
        // path.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so this animation replaces the default exit transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Dismiss the popup, if there is one.
     *
     * @return 'false' if a showing popup was dismissed, 'true' otherwise.
     */
    public boolean dismissPopupIfShowing() {
        // The return value is inverted: false means a popup was closed and the back key should be
        // consumed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return false;
        }

        return true;
    }

    /**
     * Find the "deepest" view at the coords x, y.
     *
     * @param root the 'root' element to start from.
     * @param x    the x coord. to find the view at.
     * @param y    the y coord to find the view at.
     * @return The deepest view at coords x, y if it is a field view, else its parent, or 'null'.
     */
    public View findViewAt(View root, int x, int y) {
        // Reset so a point outside root yields null rather than a stale hit from an earlier
        // search.
        hitView = null;
        hitTest(root, x, y);
        if (hitView != null) {
            // A hit on a registered field view is returned as is; any other hit returns only its
            // direct parent, e.g. a label inside a tile yields the tile.
            if (tripMasterController.fieldConfig.views.contains(hitView)) {
                return hitView;
            } else {
                return (View) hitView.getParent();
            }
        }
        return null;
    }

    /**
     * Recursivley goes through the view tree and finds the 'deepest' view that contains coord x/y.
     *
     * @param node the view to start from.
     * @param x    the x coord.
     * @param y    the y coord.
     */
    public void hitTest(View node, int x, int y) {
        final int[] loc = hitLocation;
        // Bounds are in screen coordinates, so x and y must be screen coordinates too.
        node.getLocationOnScreen(loc);

        int left = loc[0];
        int top = loc[1];
        int right = left + node.getWidth();
        int bottom = top + node.getHeight();

        Rect bounds = new Rect(left, top, right, bottom);
        // Every child is visited in order, so among overlapping children the last one containing
        // the point wins; children that miss leave the earlier deeper hit in place.
        if (bounds.contains(x, y)) {
            hitView = node;
            if (node instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) node;
                final int childCnt = parent.getChildCount();
                for (int i = 0; i < childCnt; i++) {
                    hitTest(parent.getChildAt(i), x, y);
                }
            }
        }
    }

    /**
     * Show the field of a 'tile' enlarged in a popup window.
     *
     * @param root the field view to show the popup for.
     */
    public void showOverflowPopup(View root) {
        // A view that is not a field tile yields -1 and no popup.
        final int fieldId = tripMasterController.fieldIdOf(root);
        if (fieldId == -1) {
            return;
        }

        final int[] viewPos = tilePosition;
        final Bounds anchorBounds;
        // getViewPosition fills viewPos with the tile's column and row.
        if (!rootView.getViewPosition(root, viewPos)) {
            anchorBounds = null;
        } else {
            final int layoutCol = viewPos[0];
            final int layoutRow = viewPos[1];

            // The popup covers a 2x2 block starting at the tile, shifted one step left or up when
            // the tile is in the last column or row, e.g. a 2x5 grid tile at column 1, row 4 gives
            // top-left (0, 3) and bottom-right (1, 4); each grid built in onCreate has at least
            // two columns and rows.
            final boolean setMinus1Col = layoutCol == columns - 1;
            final boolean setMinus1Row = layoutRow == rows - 1;

            final View tl = rootView.getView(setMinus1Col ? layoutCol - 1 : layoutCol, setMinus1Row ? layoutRow - 1 : layoutRow);
            final View br = rootView.getView(setMinus1Col ? layoutCol : layoutCol + 1, setMinus1Row ? layoutRow : layoutRow + 1);

            final Bounds b = new Bounds();
            final int[] pos = new int[2];
            tl.getLocationOnScreen(pos);
            b.left = pos[0];
            b.top = pos[1];

            br.getLocationOnScreen(pos);
            final int right = pos[0] + br.getWidth();
            final int bottom = pos[1] + br.getHeight();

            // Measured from the top-left tile's corner to the bottom-right tile's far edges, so
            // the margins between tiles are included.
            b.width = right - b.left;
            b.height = bottom - b.top;

            anchorBounds = b;
        }

        // A fresh view is created per popup; a ViewClickListener view is handed the source tile.
        final View popupView = tripMasterController.viewFactory.createView(getApplicationContext(), fieldId);
        if (popupView instanceof ViewClickListener) {
            ((ViewClickListener) popupView).onViewClick(root);
        }

        // The field view's overflow button turns into a close button, handled by
        // ActionClickListener2 kind 1.
        View ibClose = popupView.findViewById(R.id.ib_overflow);
        ibClose.setBackgroundResource(R.drawable.jk_tb_close_state);
        ibClose.setOnClickListener(new ActionClickListener2(this, (byte) 1));

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(popupView, anchorBounds.width, anchorBounds.height, true);
        popupWindow.setAnimationStyle(R.style.popup_anim_fade);
        Context ctx = getApplicationContext();
        popupWindow.setBackgroundDrawable(new ColorDrawable(ctx.getColor(R.color.tm_item_bg)));
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, anchorBounds.left, anchorBounds.top);
        // Synchronized on the map itself; the same popupView is given to the dismiss listener.
        synchronized (tripMasterController.extraViews) {
            tripMasterController.extraViews.put(popupView, fieldId);
        }
        popupWindow.setOnDismissListener(new TripMasterDismissListener(this, popupView));
    }

    /**
     * Build the 'overflow' menu.
     *
     * @param anchor the view that should be used as an anchor for the underlying popup window.
     */
    public void showTileMenu(final View anchor) {
        // No menu is built for an activity that is finishing or destroyed.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }

        // The anchor is the tile itself, since onClick passes the clicked view's parent.
        final int fieldId = tripMasterController.fieldIdOf(anchor);
        PopupMenu controller = new PopupMenu(this, anchor);
        controller.setOnMenuItemClickListener(new MenuItemListener(this, fieldId, anchor));
        Menu builder = controller.getMenu();

        // Item ids 1 replace, 3 maximize and 2 reset go to MenuItemListener with the field id and
        // tile; reset only appears for fields that have a default.
        builder.add(0, 1, 0, PaintFactory.concat(getString(R.string.replace_with), " \u2026"));
        builder.add(Menu.NONE, 3, Menu.NONE, R.string.maximize);
        if (tripMasterController.defaultFieldIds.contains(fieldId)) {
            builder.add(Menu.NONE, 2, Menu.NONE, R.string.reset);
        }
        controller.show();
    }

    /**
     * Update the status display.
     *
     * @param flags the tracking state flags.
     */
    public void updateStatus(int flags) {
        final ViewFlipper vf = statusViewFlipper;
        final int currentDisplayChild = vf.getDisplayedChild();

        int activeParts = 0;
        // Each bit is tested on its own, so several groups can be active together.
        boolean recording = (flags & 0x80) > 0;
        boolean paused = (flags & 0x100) > 0;
        boolean navActive = (flags & 0x400) > 0;
        boolean gotoActive = (flags & 0x200) > 0;
        boolean followPosActive = (flags & 0x1000) > 0;

        // Recording and paused count as one group, so activeParts ranges from 0 to 4.
        if (recording || paused) {
            activeParts++;
        }

        if (navActive) {
            activeParts++;
        }
        if (gotoActive) {
            activeParts++;
        }
        if (followPosActive) {
            activeParts++;
        }

        // displayed children: 0 idle, 1 waiting for location, 2 track/navigation status
        if (activeParts == 1) {
            // With exactly one group active, the first matching branch among recording/paused,
            // goto/navigation and follow-position sets child 2's texts; only the follow-position
            // branch shows the sub line.
            vf.findViewById(R.id.status_textview_multi_main).setVisibility(View.VISIBLE);
            if (recording || paused) {
                TextView mainText = vf.findViewById(R.id.status_textview_multi_main);
                mainText.setText(recording ? R.string.recording_track : R.string.track_paused);
                TextView subText = vf.findViewById(R.id.status_textview_multi_sub);
                subText.setVisibility(View.GONE);

                if (currentDisplayChild != 2) {
                    vf.setDisplayedChild(2);
                }

                return;
            } else if (gotoActive || navActive) {
                TextView mainText = vf.findViewById(R.id.status_textview_multi_main);
                mainText.setText(gotoActive ? R.string.goto_active : R.string.navigation_active);
                TextView subText = vf.findViewById(R.id.status_textview_multi_sub);
                subText.setVisibility(View.GONE);

                if (currentDisplayChild != 2) {
                    vf.setDisplayedChild(2);
                }

                return;
            } else if (followPosActive) {
                TextView tvMain = vf.findViewById(R.id.status_textview_multi_main);
                tvMain.setText(R.string.follow_position);
                TextView subText = vf.findViewById(R.id.status_textview_multi_sub);
                subText.setVisibility(View.VISIBLE);
                CM cm = CM.INSTANCE;
                subText.setText(
                        followPosActive ? cm.getString("gps") : cm.getString("network")
                );

                if (currentDisplayChild != 2) {
                    vf.setDisplayedChild(2);
                }
                return;
            }
        } else if (activeParts > 1) {
            TextView mainText = vf.findViewById(R.id.status_textview_multi_main);
            if (recording) {
                mainText.setText(R.string.recording_track);
            }
            mainText.setVisibility(recording ? View.VISIBLE : View.GONE);

            TextView subText = vf.findViewById(R.id.status_textview_multi_sub);
            if (navActive) {
                if (gotoActive) {
                    subText.setText(getString(R.string.goto_active) + " / " + getString(R.string.navigation_active));
                } else {
                    subText.setText(R.string.navigation_active);
                }
            } else if (gotoActive) {
                subText.setText(R.string.goto_active);
            }

            subText.setVisibility(navActive || gotoActive ? View.VISIBLE : View.GONE);

            if (currentDisplayChild != 2) {
                vf.setDisplayedChild(2);
            }

            return;
        } else if ((flags & 0x36) > 0) {
            TextView waitingText = vf.findViewById(R.id.status_waiting_textview);
            waitingText.setText(R.string.waiting_for_location);

            if (currentDisplayChild != 1) {
                vf.setDisplayedChild(1);
            }
        } else if (flags == 0 && currentDisplayChild != 0) {
            vf.setDisplayedChild(0);
        }
    }

    @Override
    public void onSelectionCanceled(int requestCode) {
    }

    /**
     * Handles returning values from sub-dialogs. Replaces the data field.
     *
     * @param requestCode the request code from calling the dialog.
     * @param resultCode  the result payload.
     * @param values      the key/value bundle ;)
     */
    @Override
    public void onSelectionResult(int requestCode, SelectionResult resultCode, Intent values) {
        // Only request code 2 is handled; used_field carries the id of the field being replaced,
        // and resultCode must then be a DatafieldSelectionResult for the cast to succeed.
        if (requestCode == 2 && values != null) {
            if (values.hasExtra("used_field")) {
                int replacedId = values.getIntExtra("used_field", -1);
                final DatafieldSelectionResult res = (DatafieldSelectionResult) resultCode;
                tripMasterController.replaceField(replacedId, res.value);
            }
        }
    }

    @Override
    public void onSelection(int[] values, int actionId) {
        // Each selected id becomes one tracking command, followed by a single refresh message
        // rather than one per id.
        if (actionId == 405) {
            for (int acId : values) {
                tripMasterController.sendTrackingCommand(acId);
            }
            uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View v) {
        // The click listener sits on a view inside a tile, so its parent is the tile used for the
        // field lookup and as menu anchor.
        showTileMenu((View) v.getParent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The debug window setup must happen before super.onCreate and the content view.
        final boolean debug = DebugUtils.enabled;
        if (debug) {
            ActivityEnhancer.enhance(this);
            final Window window = this.getWindow();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(false);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tripmaster);

        if (debug) {
            DebugUtils.applyTo((ViewGroup) findViewById(android.R.id.content));
        }
        MapGestureListener gestureListener = new MapGestureListener(this, (byte) 4);
        gestureDetector = new GestureDetector(this, gestureListener);

        rootView = findViewById(R.id.agridlayout);

        final Resources res = getResources();
        // Grid choice: 600dp-wide devices get 5x3 landscape or 3x5 portrait; others get 3x3
        // landscape, portrait 2x4 at a width of 320dp or less and 2x5 otherwise.
        boolean isLandscape = res.getBoolean(R.bool.landscape);
        final boolean sw600dp = res.getBoolean(R.bool.is_sw600dp_device);
        float dpWidth = CoroutineLauncher.dpWidth(this);
        final boolean is288dp = dpWidth <= 320;

        if (sw600dp) {
            if (isLandscape) {
                columns = 5;
                rows = 3;
            } else {
                columns = 3;
                rows = 5;
            }
        } else {
            if (is288dp) {
                if (isLandscape) {
                    columns = 3;
                    rows = 3;
                } else {
                    columns = 2;
                    rows = 4;
                }
            } else {
                if (isLandscape) {
                    columns = 3;
                    rows = 3;
                } else {
                    columns = 2;
                    rows = 5;
                }
            }
        }

        rootView.setCols(columns);
        rootView.setRows(rows);

        final ArrayList<View> views = new ArrayList<>();

        final int margin = getResources().getDimensionPixelSize(R.dimen.dp1);
        View vItem;
        CustomLayoutParams2 params;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                vItem = getLayoutInflater().inflate(R.layout.tripmaster_item, rootView, false);
                // Id r * 10 + c stays unique while columns is at most 10, e.g. row 2, column 1
                // gets 21.
                vItem.setId(r * 10 + c);
                params = new CustomLayoutParams2(c, r);
                params.topMargin = margin;
                params.bottomMargin = 0;
                // Every tile gets a top margin and all but the first column a left margin, leaving
                // gutters only between and above tiles.
                params.leftMargin = c == 0 ? 0 : margin;
                params.rightMargin = 0;
                rootView.addView(vItem, params);
                views.add(vItem);
            }
        }

        final String className = TripMasterActivity.class.getName();
        final ArrayList<Integer> ids = new ArrayList<Integer>();

        int cnt = views.size();

        // The ordered default field ids, one of them resolved at runtime, are each passed with the
        // tile count cnt, and the list then goes with the views to DatafieldConfig.
        ColorMatrices.addFieldId(ids, cnt, 1);
        ColorMatrices.addFieldId(ids, cnt, 2);
        ColorMatrices.addFieldId(ids, cnt, 3);
        ColorMatrices.addFieldId(ids, cnt, 4);
        ColorMatrices.addFieldId(ids, cnt, ColorMatrices.resolveDefaultId(this));
        ColorMatrices.addFieldId(ids, cnt, 19);
        ColorMatrices.addFieldId(ids, cnt, 7);
        ColorMatrices.addFieldId(ids, cnt, 8);
        ColorMatrices.addFieldId(ids, cnt, 10);
        ColorMatrices.addFieldId(ids, cnt, 52);
        ColorMatrices.addFieldId(ids, cnt, 14);
        ColorMatrices.addFieldId(ids, cnt, 15);
        ColorMatrices.addFieldId(ids, cnt, 16);
        ColorMatrices.addFieldId(ids, cnt, 18);
        ColorMatrices.addFieldId(ids, cnt, 9);
        ColorMatrices.addFieldId(ids, cnt, 28);
        ColorMatrices.addFieldId(ids, cnt, 12);
        DatafieldConfig fieldConfig = new DatafieldConfig(this, views, ids, className);

        // Built only after all tile views exist, since the config holds them.
        tripMasterController = new FieldsPanel(this, getLayoutInflater(), fieldConfig, this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The keep-screen-on preference is read once at creation.
        rootView.setKeepScreenOn(prefs.getBoolean("cb_keep_display_active", false));

        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // The status view is only inflated with an action bar, so statusViewFlipper stays null
            // without one.
            actionBar.setCustomView(R.layout.tripmaster_status);

            View statusViewContainer = actionBar.getCustomView();
            statusViewFlipper = statusViewContainer.findViewById(R.id.status_viewflipper);
        }

        // Portrait only: a cached width of 0 means not yet measured, so it is computed and cached;
        // at 420dp or less the waiting text shrinks to 12sp.
        if (!getResources().getBoolean(R.bool.landscape)) {
            float cachedWidth = CoroutineLauncher.cachedDpWidth;
            if (cachedWidth == 0.0F) {
                cachedWidth = CoroutineLauncher.dpWidth(this);
                CoroutineLauncher.cachedDpWidth = cachedWidth;
            }
            if (cachedWidth <= 420) {
                TextView tv = statusViewFlipper.findViewById(R.id.status_waiting_textview);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }

        if (getIntent().getBooleanExtra("show_ads", false)) {
            adController = CoroutineScopes.forActivity(this).getDownloadSettings(this);
            if (adController != null) {
                // The ad starts disabled; leaving via home shows it only once the ad has loaded
                // (SearchResultObserver sets the flag).
                adController.bound = false;
                // The interstitial starts loading at once with the helper's unit id, and its
                // listener receives both the helper and the ad.
                com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(this);
                ad.setAdUnitId((String) adController.adUnitId);
                ad.setAdListener(new SearchResultObserver(adController, ad));
                ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean moreEntries = true;
        int locateMMShowAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;

        try {
            // lets the compiler accept the RemoteException handler below
            if (false) {
                throw (RemoteException) null;
            }
            // Without a navigation binder the state is 0, so the my-location item is shown with
            // the default icon.
            int stateFlags = navigationBinder != null ? navigationBinder.service.stateFlags : 0;

            // Since alwaysEnabled is always true, this reduces to (stateFlags & 0x180) > 0. The my-location
            // item is hidden while a track is recording or paused.
            boolean moreChanges = alwaysEnabled && (!alwaysEnabled || (stateFlags & 0x180) > 0);

            int iconResId = R.drawable.jk_tb_locate_me_vector_daynight;
            // The waiting icon for bits 0x4 or 0x8 takes precedence over the active icon for
            // 0x1000.
            if ((stateFlags & 0xc) > 0) {
                iconResId = R.drawable.jk_tb_locate_me_waiting_vector;
            } else if ((stateFlags & 0x1000) > 0) {
                iconResId = R.drawable.jk_tb_locate_me_active_vector;
            }

            if (!moreChanges) {
                menu.add(menu.NONE, 401, Menu.NONE, R.string.my_location)
                        .setIcon(iconResId)
                        .setShowAsAction(locateMMShowAsAction);
            } else {
                // With my-location hidden, the reset item below takes its always-shown action
                // slot.
                moreEntries = false;
            }

            // The same state flags feed the inherited menu builder.
            buildOptionsMenu(stateFlags, menu);
        } catch (RemoteException ex) {
            // ignored
        }

        // locateMMShowAsAction is always SHOW_AS_ACTION_ALWAYS here, so this is IF_ROOM; reset is
        // therefore IF_ROOM beside my-location and ALWAYS without it.
        int resetShowAsAction = locateMMShowAsAction == MenuItem.SHOW_AS_ACTION_ALWAYS ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_ALWAYS;

        menu.add(menu.NONE, 405, Menu.NONE, R.string.reset_values)
                .setIcon(R.drawable.jk_tb_reset_state)
                .setShowAsAction(moreEntries ? resetShowAsAction : locateMMShowAsAction);
        menu.add(menu.NONE, 404, Menu.NONE, R.string.reset_layout)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        // Items 7 and 8 open the two preference screens handled in onOptionsItemSelected.
        SubMenu subMenu = menu.addSubMenu(R.string.preferences);
        subMenu.add(menu.NONE, 7, Menu.NONE, R.string.prefs_cat_common);
        subMenu.add(menu.NONE, 8, Menu.NONE, R.string.units_and_formats);
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Field settings are saved on every destroy, including configuration changes.
        tripMasterController.savePreferences();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first back press only closes an open popup; the next one takes the default
                // path.
                if (!dismissPopupIfShowing()) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyDown(keyCode, event);

            // The T key closes the screen with the transition.
            case KeyEvent.KEYCODE_T:
                finishAfterTransition();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // A pending message 2 is dropped so it does not run while the activity is paused.
        uiHandler.removeMessages(2);
        String tag = TripMasterActivity.class.getName() + "#unbindService()";

        if (bound) {
            try {
                // lets the compiler accept the RemoteException handler below
                if (false) {
                    throw (RemoteException) null;
                }
                // The listener is removed while the binder is still connected, before unbinding.
                if (navigationBinder != null) {
                    navigationBinder.unregisterListener(controllerListener);
                }

                unbindService(serviceConnection);
                // Stays true if unregistering throws, so a later pause tries again.
                bound = false;
            } catch (RemoteException ex) {
                // ignored
            }
        }

        // The popup is closed so none stays attached while the activity is in the background.
        dismissPopupIfShowing();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // An item with this id, if the menu holds one, is shown disabled.
        MenuItem mi = menu.findItem(160914);
        if (mi != null) mi.setEnabled(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!bound) {
            // Flags 0 omit BIND_AUTO_CREATE, so the binding only connects while the service is
            // already running.
            bindService(new Intent(this, TrackingService.class), serviceConnection, 0);
        }
    }
}
