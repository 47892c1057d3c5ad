/*
 * Runs a map action mode that shows an animated weather-radar overlay over the visible part of the
 * map. onCreateActionMode locks the screen orientation, reads the frame count, delay, last-frame
 * factor and interval from preferences, and adds the progress and seekbar controls, a frame
 * overlay and a masking bounds overlay. It then computes the geographic bounds of the visible
 * area, at most 2048x2048 px, and launches a coroutine job on the main dispatcher. While the mode
 * is active, preference changes update the timing fields or cancel and relaunch that job.
 * onDestroyActionMode undoes each setup step: listener, job, views, overlays, map flag and
 * orientation.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.WeakHashMap;

public final class NexradAnimController implements ActionModeCallback, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Shared by isoDateFormat, so its timestamps are formatted in UTC and not in the device's
     * zone.
     */
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    public static final SimpleDateFormat isoDateFormat;
    /**
     * Pads to at least two digits, so a frame count of 8 shows as "08", while 123 stays "123".
     */
    public static final DecimalFormat twoDigitFormat;

    /**
     * App preferences stored for quick access.
     */
    public SharedPreferences prefs;

    public ScreenTileMapView2 mapView;

    /**
     * The animation overlay.
     */
    public FrameListener tileOverlay;

    /**
     * The bounding box overlay.
     */
    public BoundsOverlay bBoxOverlay;

    /**
     * Set when map flag 8 was on before the action mode started and has to be restored at its end.
     */
    public boolean mapNeedsRestore;

    /**
     * The view displaying the animation progress.
     */
    public View addedView;

    /**
     * Replaced with a new job whenever the frame count or interval changes, and cancelled when the
     * action mode ends.
     */
    public StandaloneJob animationJob;
    public View progressBarContainer;
    public ProgressBar progressBar;
    public SeekBar seekbar;
    public TextView tvDate;
    public TextView tvFrameCurrent;
    public TextView tvFrameTotal;
    public ImageButton playBt;
    public View bottomContainer;

    /**
     * While set, the preferences menu item is disabled.
     */
    public boolean loading;

    /**
     * Pixel size of the fetched area, equal to the map view's size clamped to 2048 on each axis.
     */
    public int tileWidth;
    public int tileHeight;
    /**
     * Drives the play button's state: the button is selected only while this is false.
     */
    public boolean paused;
    public ArrayList frames;
    public int frameIndex;
    public final NorthAmericaFMActivity activity;

    /**
     * The radar tile source.
     */
    public final WmsUrlProvider tileSource;

    /**
     * The fetched area, set when the action mode starts.
     */
    public final GeoBounds geoBounds;

    /**
     * Temp. point re-used for coordinate transformations.
     */
    public final MutableGeoPoint tmpPoint;

    /**
     * The number of frames.
     */
    public int frameCount;

    /**
     * The delay between each animation step.
     */
    public int animationDelay;

    /**
     * A frame delay multiplicator used for the last frame.
     */
    public int lastFrameDelayFactor;

    /**
     * The time interval between frames in minutes.
     */
    public int intervalMinutes;

    /**
     * Bound to the main looper; onDestroyActionMode drops its pending messages with what 0 so
     * nothing fires after the mode has ended.
     */
    public final UiHandler uiHandler;

    static {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(UTC);
        isoDateFormat = format;
        twoDigitFormat = new DecimalFormat("00");
    }

    public NexradAnimController(NorthAmericaFMActivity activity) {
        this.activity = activity;
        // transparent WMS 1.1.1 layer in EPSG:900913
        LayerContext layerContext = new LayerContext(WmsVersion.V1_1_1,
                "http://mesonet.agron.iastate.edu/cgi-bin/wms/nexrad/n0r-t.cgi?", 900913,
                "", "image/png", "");
        // Transparency lets the map show through the radar layer wherever no tile pixels are
        // drawn.
        layerContext.transparent = true;
        tileSource = new WmsUrlProvider(layerContext);
        geoBounds = new GeoBounds();
        tmpPoint = new MutableGeoPoint();
        // These defaults match the fallbacks that onCreateActionMode passes to getIntPref, so
        // missing preferences give the same values.
        frameCount = 8;
        animationDelay = 500;
        lastFrameDelayFactor = 3;
        intervalMinutes = 15;
        Looper mainLooper = Looper.getMainLooper();
        uiHandler = new UiHandler(this, mainLooper, (byte) 3);
    }

    /**
     * Downloads the content of the given url into the given file.
     */
    public static void downloadToFile(File file, String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // A URL that is not http or https fails this cast with a ClassCastException before any
        // data is read.
        URLConnection httpConnection = (HttpURLConnection) connection;
        // Connecting and reading each give up after 5000 ms with an IOException.
        httpConnection.setConnectTimeout(5000);
        httpConnection.setReadTimeout(5000);
        // The target file is opened, and truncated, before the connection is made, so it exists
        // even if the download then fails.
        FileOutputStream stream = new FileOutputStream(file);
        try {
            InputStream inputStream = httpConnection.getInputStream();
            IoUtils.copy(inputStream, stream);
            InputStream inputStream1 = httpConnection.getInputStream();
            if (inputStream1 != null) {
                inputStream1.close();
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableUtils.closeFinally(stream, e);
            }
        }
        // Reached only when the copy succeeded, so the stream is closed exactly once on either
        // path.
        stream.close();
    }

    /**
     * Reads an int stored as string, falling back to the default value if missing or invalid.
     */
    public static int getIntPref(SharedPreferences preferences, String key, int defaultValue) {
        // Preference screens store these numbers as strings, so they are read with getString; e.g.
        // "12" gives 12, while "abc" or a missing key gives defaultValue.
        String string = preferences.getString(key, null);
        if (string != null) {
            try {
                return Integer.parseInt(string);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Shows the given frame on the main dispatcher unless the animation job was cancelled.
     */
    public static final Object showFrame(NexradAnimController controller, int frameIdx, FrameData frame,
            AnimationContinuation continuation) {
        // A null job counts as not cancelled, so the frame is still shown before any job has been
        // assigned.
        CoroutineJob job = controller.animationJob;
        if (job == null || !job.isCancelled()) {
            Dispatcher dispatcher = DispatcherProvider.dispatcher;
            Object result = CoroutineLauncher.withContext(MainDispatcherHolder.dispatcher,
                    new ShowFrameTask(controller, frameIdx, frame, null), continuation);
            // COROUTINE_SUSPENDED is passed up so the calling coroutine suspends until the
            // main-thread update has finished; otherwise the call has already completed and Unit
            // is returned.
            if (result == CoroutineState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return UnitValue.INSTANCE;
    }

    public final void updatePlayButton() {
        playBt.setSelected(!paused);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        // 42 is the id of the preferences item that onCreateActionMode adds to the menu.
        if (item.getItemId() == 42) {
            new NexradPrefsDialog().show(activity.getSupportFragmentManager(), "nexrad_prefs");
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode2 mode) {
        // Teardown starts with the handler and the preference listener, so no queued message or
        // preference change can touch views that are removed below.
        uiHandler.removeMessages(0);

        /*
            Removing preferences listeners...
        */
        SharedPreferences preferences = prefs;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        /*
            Cancel the animation job if it is still active.
        */
        CoroutineJob job = animationJob;
        if (job != null && job.isActive()) {
            CoroutineJob runningJob = animationJob;
            if (runningJob != null) {
                runningJob.cancel(null);
            }
        }
        NorthAmericaFMActivity activity = this.activity;
        /*
            Then remove the view added for the animation controls...
        */
        activity.getRootContainer().removeView(addedView);

        /*
            Remove the overlays and trigger UI refresh.
        */
        FrameListener overlay = tileOverlay;
        if (overlay != null) {
            // The overlay is released before it is removed from the map, and the map is
            // invalidated after both overlays are gone, so the next draw no longer shows them.
            overlay.release();
            mapView.removeOverlay(overlay);
        }
        mapView.removeOverlay(bBoxOverlay);
        activity.endMapActionMode();
        mapView.postInvalidate();

        // Map flag 8 is turned back on only when onCreateActionMode turned it off.
        if (mapNeedsRestore) {
            mapView.setFlag(8, true);
        }

        // Clears the orientation lock that onCreateActionMode set.
        activity.setRequestedOrientation(-1);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode2 mode, IMenu2 menu) {
        NorthAmericaFMActivity activity = this.activity;
        /*
            Lock orientation to the current one.
        */
        if (activity.getRequestedOrientation() != -1 && activity.getRequestedOrientation() != 3
                && activity.getRequestedOrientation() != 2) {
            activity.setRequestedOrientation(activity.getRequestedOrientation());
        } else {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == 1) {
                activity.setRequestedOrientation(1);
            } else if (orientation == 2) {
                activity.setRequestedOrientation(0);
            } else if (orientation == 3) {
                activity.setRequestedOrientation(-1);
            }
        }

        /*
            Get the current Context's Layout Inflater.
        */
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        activity.beginMapActionMode();

        /*
            Get the map view.
        */
        mapView = activity.getMapView();
        // Gestures are turned off for the duration of the mode, and the old state is remembered
        // for onDestroyActionMode.
        mapNeedsRestore = mapView.isGestureEnabled();
        if (mapNeedsRestore) {
            mapView.setFlag(8, false);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Preferences are read before the controls are built, because the progress bar, seekbar
        // and frame-total label are all sized from frameCount.
        frameCount = getIntPref(prefs, "pref_nexrad_frames", 8);
        animationDelay = getIntPref(prefs, "pref_nexrad_animation_delay", 500);
        lastFrameDelayFactor = getIntPref(prefs, "pref_nexrad_last_frame_delay_factor", 3);
        intervalMinutes = getIntPref(prefs, "pref_nexrad_interval_minutes", 15);
        if (prefs != null) {
            // Registered here and unregistered in onDestroyActionMode, so
            // onSharedPreferenceChanged only runs while the controls exist.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
        View inflatedView = layoutInflater.inflate(R.layout.nexrad_anim_progress, activity.getRootContainer(), false);
        addedView = inflatedView;
        activity.getRootContainer().addView(addedView);
        View customView = layoutInflater.inflate(R.layout.nexrad_anim_customview, activity.getRootContainer(), false);
        mode.setCustomView(customView);
        bottomContainer = addedView.findViewById(R.id.bottom_container);
        progressBarContainer = addedView.findViewById(R.id.progressbar_container);
        progressBar = (ProgressBar) addedView.findViewById(R.id.progressbar);
        progressBar.setMax(frameCount);
        seekbar = (SeekBar) addedView.findViewById(R.id.seekbar);
        // Seekbar positions are zero-based frame indexes, so 8 frames give positions 0 to 7.
        seekbar.setMax(frameCount - 1);
        seekbar.setOnSeekBarChangeListener(new SeekBarListener(this, (byte) 1));
        // The insets listener is attached to the bottom controls only when DeviceFlags.enabled is
        // set.
        if (DeviceFlags.enabled) {
            View container = bottomContainer;
            InsetsCallback callback = new InsetsCallback(this, (byte) 22);
            WeakHashMap tags = ViewTagRegistry.tags;
            ViewInsets.setInsetsListener(container, callback);
        }
        tvDate = (TextView) customView.findViewById(R.id.tv_date);
        tvFrameCurrent = (TextView) customView.findViewById(R.id.tv_frame_current);
        View framesView = customView.findViewById(R.id.tv_frames);
        ((TextView) framesView).setText(twoDigitFormat.format(Integer.valueOf(frameCount)));
        tvFrameTotal = (TextView) framesView;
        View playView = addedView.findViewById(R.id.bt_play);
        ((ImageButton) playView).setOnClickListener(new ClickListener(this, (byte) 20));
        playBt = (ImageButton) playView;

        // The fetched area is the visible map, clamped to at most 2048x2048 px around the center.
        float measuredWidth = mapView.getWidth();
        float measuredHeight = mapView.getHeight();
        boolean tooHigh = measuredHeight > 2048.0F;
        float ltY = 0.0F;
        float ltX;
        float rbX;
        // Example: a width of 3000 gives centerX 1500, ltX 476 and rbX 2524, a span of 2048. A
        // width of 1200 keeps 0 to 1200. The height is handled the same way.
        if (measuredWidth > 2048.0F) {
            float centerX = measuredWidth / 2.0F;
            ltX = centerX - 1024.0F;
            rbX = centerX + 1024.0F;
        } else {
            rbX = measuredWidth;
            ltX = 0.0F;
        }
        float rbY;
        if (tooHigh) {
            float centerY = measuredHeight / 2.0F;
            ltY = centerY - 1024.0F;
            rbY = centerY + 1024.0F;
        } else {
            rbY = measuredHeight;
        }
        tileWidth = Math.min(2048, (int) measuredWidth);
        tileHeight = Math.min(2048, (int) measuredHeight);
        // Transforming screen coordinates to LatLon...
        MutableGeoPoint point = this.tmpPoint;
        // tmpPoint is reused for both corners, so the top-left values are copied into locals
        // before the second transform overwrites them.
        mapView.screenToLatLon(ltX, ltY, point);
        double topLat = point.latitude;
        double leftLon = point.longitude;
        mapView.screenToLatLon(rbX, rbY, point);
        double bottomLat = point.latitude;
        double rightLon = point.longitude;
        // Arguments go in top, right, bottom, left order, built from the two transformed corners.
        geoBounds.set(topLat, rightLon, bottomLat, leftLon);
        FrameListener overlay = new FrameListener(activity);
        mapView.addOverlay(overlay, null);
        tileOverlay = overlay;
        BoundsOverlay boundsOverlay = new BoundsOverlay(activity, geoBounds, 12);
        // The bounds overlay is drawn in mask mode over the map.
        boundsOverlay.drawMode = OverlayMode.MASK;
        boundsOverlay.fillPaint.setColor(0x66ffffff);
        bBoxOverlay = boundsOverlay;
        mapView.addOverlay(boundsOverlay, null);
        ((ShowAsActionMenuItem) menu.add(0, 42, 0, R.string.preferences)).setShowAsAction(0);
        Dispatcher dispatcher = DispatcherProvider.dispatcher;
        // The job is launched last, so the overlays, controls and bounds it may use are already in
        // place.
        animationJob = CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherHolder.dispatcher), null, null,
                new SuspendTask(this, null, (byte) 24), 3);
        return true;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (sharedPreferences != null && key != null) {
            // Every change shows the changed key's name in a toast, including keys this controller
            // does not handle.
            Toast.makeText(this.activity, key, Toast.LENGTH_SHORT).show();
            switch (key) {
                case "pref_nexrad_frames": {
                    int newVal = getIntPref(sharedPreferences, key, 8);
                    // Only a positive value that differs from the current count takes effect; e.g.
                    // 0 or the same count leaves the animation running unchanged.
                    if (newVal > 0 && newVal != frameCount) {
                        frameCount = newVal;
                        tvFrameTotal.setText(twoDigitFormat.format(Integer.valueOf(newVal)));
                        progressBar.setMax(frameCount);
                        seekbar.setMax(frameCount - 1);
                        // reset...
                        paused = false;
                        updatePlayButton();
                        // The running job is cancelled and a new one is launched, so the animation
                        // restarts with the new count and is left unpaused.
                        animationJob.cancel(null);
                        Dispatcher dispatcher = DispatcherProvider.dispatcher;
                        animationJob = CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherHolder.dispatcher),
                                null, null, new SuspendTask(this, null, (byte) 24), 3);
                        return;
                    }
                    break;
                }
                case "pref_nexrad_last_frame_delay_factor":
                    // Delay and factor need no restart because they are stored in fields that are
                    // read again later.
                    lastFrameDelayFactor = getIntPref(sharedPreferences, "pref_nexrad_last_frame_delay_factor", 3);
                    return;
                case "pref_nexrad_interval_minutes": {
                    int newVal = getIntPref(sharedPreferences, key, 15);
                    // Any different value restarts the animation, including zero or negative ones,
                    // since there is no range check here.
                    if (newVal != intervalMinutes) {
                        intervalMinutes = newVal;
                        // reset...
                        paused = false;
                        updatePlayButton();
                        animationJob.cancel(null);
                        Dispatcher dispatcher = DispatcherProvider.dispatcher;
                        animationJob = CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherHolder.dispatcher),
                                null, null, new SuspendTask(this, null, (byte) 24), 3);
                        return;
                    }
                    break;
                }
                case "pref_nexrad_animation_delay":
                    animationDelay = getIntPref(sharedPreferences, "pref_nexrad_animation_delay", 500);
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode2 mode, IMenu2 menu) {
        MenuItem item = menu.findItem(42);
        if (item != null) {
            // The preferences item stays disabled while loading is set; the method always returns
            // true.
            item.setEnabled(!loading);
        }
        return true;
    }
}
