package unnamed;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.NavigationDrawerFragment;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapViewCallback;
import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.FadeButton;
import com.miberen.mapapp.ui.NorthUpButton;
import com.miberen.mapapp.ui.SMZoomControls;
import com.miberen.mapapp.view.WideSeekbar;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONArray;

public abstract class BaseMapActivity extends TrackingActivity implements TileMapViewCallback, MainActivityProvider,
		SharedPreferences.OnSharedPreferenceChangeListener, MapObserver, EnterNameListener,
		TextInputResultListener, DialogResultListener, SelectionListener, LayerChangeListener, LayerAttachment {
	public FadeButton locationSyncButton;
	public Location lastLocation;
	public boolean recoveryMode;
	public Runnable pendingAction;
	public boolean backPressedOnce;
	public boolean startedFromIntent;
	public NetworkCallback networkCallback;
	public Overlay overlayLayer;
	public long lastLayerId;
	public boolean overZoomEnabled;
	public LinearLayout attributionContainer;
	public ViewSwitcher viewSwitcher;
	public boolean northUpHidden;
	public boolean zoomWithVolumeButtons;
	public ImageButton btToggleOverlayOpacity;
	public ImageButton btCloseOverlayOpacity;
	public WideSeekbar seekbarOverlayOpacity;
	public TextView statusText;
	public RelativeLayout topPanel;
	public RelativeLayout bottomPanel;
	public ScreenTileMapView2 mapView;
	public TextView overZoomLabel;
	public SMZoomControls zoomControls;
	public Toolbar toolbar;
	public View compassView;
	public DrawerLayout drawerLayout;
	public View contentView;
	public AProgressbar progressBar;
	public TextView statusLabel;
	public NorthUpButton northUpButton;
	public long lastUpdateTime;
	public View btInfo;
	public NavigationDrawerFragment navigationDrawer;
	public MapLegendFragment mapLegend;
	public boolean followLocation;
	public OnMapDatafieldContainer datafieldContainer;
	public LayerManager layerManager;
	public OverlayManager overlayManager;
	public ActionModeHelper actionModeController;
	public boolean autoZoomPending;
	public boolean initialized;
	public boolean serviceBound;
	public boolean hasLocationFix;
	public boolean legendVisible;
	public final ResourceHelper eventQueue = new ResourceHelper((byte) 20);
	public final ArrayList listeners = new ArrayList<>();
	public boolean checkServiceStateOnce = true;
	public boolean exitOnBack = true;
	public final MapStateHelper mapStateHelper;
	public final LazyValue mapViewModel$delegate;
	public final LazyValue lifecycleTracker$delegate;
	public final ServiceConnectionImpl serviceConnection;
	public final ServiceListener trackingServiceListener;

	@Override
	public final void mapProjectionChanged(MapProjection2 projection) {
		OverlayManager overlays = this.overlayManager;
		// Overlay 11 is treated as the scale bar. Its cached zoom, longitude and bar size are
		// reset so the next draw recomputes them under the new projection rather than reusing
		// values measured in the old one.
		if (overlays != null && overlays.hasOverlay(11)) {
			OverlayManager overlays1 = this.overlayManager;
			ScaleBarOverlay scaleBarOverlay = (ScaleBarOverlay) (overlays1 != null ? overlays1.getOverlay(11) : null);
			if (scaleBarOverlay != null) {
				// -1 is never a real zoom level and -180.0 is the western edge, so the next
				// comparison against the cached values always misses.
				scaleBarOverlay.cachedZoomLevel = -1;
				scaleBarOverlay.cachedLongitude = -180.0;
				scaleBarOverlay.cachedBarWidth = 0;
				scaleBarOverlay.cachedBarLength = 0.0F;
			}
		}
		// The tiled overlay is cleared because its tiles were fetched for the previous projection.
		updateTiledOverlay(null, false);
		refreshMapUi();
		View rootView = getRootView();
		int[] styleAttrs = Snackbar.C;
		Snackbar.make(rootView, rootView.getResources().getText(R.string.map_projection_changed), 0).show();
	}

	@Override
	public final void mapViewInited(MapView mapView1) {
		// Any checked exception from parsing the JSON preferences or from UUID.fromString is
		// rethrown unchecked, so a malformed stored value fails the whole initialisation.
		try {
			// In recovery mode the saved tiled overlay and the launched coroutine are skipped. The
			// pending runnables, scale bar, visible overlays and the other steps below still run.
			if (!recoveryMode) {
				SharedPreferences prefs = getDefaultPrefs();
				ArrayList layerIds = new ArrayList<>();
				String ids = prefs.getString("map.tiledoverlays.ids", null);
				if (ids != null) {
					JSONArray jsonArray = new JSONArray(ids);
					int sz = jsonArray.length();
					for (int i = 0; i < sz; i++) {
						layerIds.add(Long.valueOf(jsonArray.getLong(i)));
					}
				}
				Set<String> layerUuids = getDefaultPrefs().getStringSet("map.tiledoverlays.uuids", null);
				// The overlay is restored only if a stored numeric id or a stored UUID exists. If
				// both are absent or empty, the block is left.
				restoreOverlay: {
					if (layerIds.isEmpty()) {
						Collection<String> uuidCollection = (Collection) layerUuids;
						if (uuidCollection == null || uuidCollection.isEmpty()) {
							break restoreOverlay;
						}
					}
					ErrorCollector errors = new ErrorCollector();
					String firstUuid;
					UUID layerUuid;
					if (layerUuids != null && (firstUuid = (String) CollectionUtils.firstOrNull((Iterable) layerUuids)) != null) {
						layerUuid = UUID.fromString(firstUuid);
					} else {
						layerUuid = null;
					}
					LayerManager lmngr = this.layerManager;
					Long firstId;
					// Only the first stored id and the first stored UUID are used. A missing id
					// becomes -1, so the lookup then relies on the UUID alone.
					LayerId layerId = new LayerId((firstId = (Long) CollectionUtils.firstListItemOrNull(layerIds)) != null ? firstId.longValue() : -1L, layerUuid);
					TiledMapLayer lyr = ((LayerManagerImpl) lmngr).getLayer(this, layerId, errors);
					// The overlay is applied only when the lookup reported no errors and the layer
					// is not a base layer. A RestrictedLayer is also rejected while the map is
					// offline.
					if (!errors.hasErrors() && lyr != null && lyr.layer != LayerType.BaseLayer && (!(lyr instanceof RestrictedLayer) || !getMapView().offline)) {
						getMapView().setTiledOverlay(lyr);
						onTiledOverlaySet(lyr);
					}
				}
				SchedulerDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
				CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherProvider.main), null, null, new ActivityCoroutine(this, null, (byte) 10), 3);
			}
			// Runnables queued before the map view existed are run once here and then dropped.
			// Clearing after the loop keeps a later call from running them again.
			ArrayList pendingRunnables = listeners;
			for (Runnable runnable : (ArrayList<Runnable>) pendingRunnables) {
				runnable.run();
			}
			pendingRunnables.clear();
			SharedPreferences prefs2 = getDefaultPrefs();
			if (prefs2.getBoolean("cb_scale", true)) {
				showScaleBar();
			}
			if (prefs2.getBoolean("cb_gridoverlay_enabled", false)) {
				OverlayManager overlayManager = this.overlayManager;
				if (overlayManager != null) {
					// The overlay is only fetched and the result is discarded. Whether the lookup
					// alone creates or shows the grid depends on OverlayManager.
					overlayManager.getOverlay(12);
				}
			}
			SharedPreferences prefs3 = getDefaultPrefs();
			ArrayList visibleOverlays = new ArrayList<>();
			String ids2 = prefs3.getString("map.vis.overlays.ids", null);
			if (ids2 != null) {
				JSONArray jsonArray2 = new JSONArray(ids2);
				int sz2 = jsonArray2.length();
				for (int i3 = 0; i3 < sz2; i3++) {
					visibleOverlays.add(Integer.valueOf(jsonArray2.getInt(i3)));
				}
			}
			// Stored overlay ids that OverlayManager does not return are skipped without any
			// error.
			if (!visibleOverlays.isEmpty()) {
				for (Number number : (ArrayList<Number>) visibleOverlays) {
					int overlayId = number.intValue();
					OverlayManager overlayManager2 = this.overlayManager;
					if (overlayManager2 != null) {
						Overlay overlay = overlayManager2.getOverlay(overlayId);
						if (overlay != null) {
							overlay.setVisible(true);
						}
					}
				}
			}
			if (getMapView().smoothZoomSupported) {
				float scale = prefs2.getFloat("map.scale", 1.0F);
				// Only scales above 1.0 are applied, so the default of 1.0 or a smaller stored
				// value leaves the map unscaled.
				if (scale > 1.0F) {
					setMapScale(scale);
				}
			}
			// A first start with no launch intent centres on the default bounds. 16 is the tile
			// width used when no tiled layer is set yet.
			if (!startedFromIntent && getMapViewModel().firstStart) {
				BaseMapActivity activity = (NorthAmericaFMActivity) this;
				BoundingBox bounds = DefaultLocations.defaultBounds;
				TiledMapLayer lyr3 = activity.getMapView().getTiledMapLayer();
				activity.centerOnPoint(bounds, 6, lyr3 != null ? lyr3.getTileWidth() : 16);
			}
			updateZoomControls(getMapView().getZoomLevel());
			if (getMapView().getOverZoomStep() > 0) {
				float baseScale = getMapView().getBaseScale();
				updateZoomLabels(getMapView().getOverZoomStep(), baseScale);
			}
			// Gravity 5 is Gravity.RIGHT, the legend drawer.
			if (getDrawerLayout().isDrawerOpen(5)) {
				MapLegendFragment legend = this.mapLegend;
				if (legend != null) {
					legend.showBottomContainer();
				}
			}
			int lastTutVersion = prefs2.getInt("pres.tut.version", 0);
			// Tutorial versions below 2 schedule the tutorial 1.5 s after layout. The version just
			// read is handed to the action.
			if (lastTutVersion < 2) {
				getRootView().postDelayed(new ActivityAction(this, lastTutVersion), 1500L);
			}
			updateMapInsets();
			// This is set only after every restore step, so code that checks it never sees a
			// half-restored map.
			this.initialized = true;
			// This runs after the flag is set.
			showRatingPromptIfNeeded();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public final void updateServiceStateFlag() {
		int state;
		try {
			// lets the RemoteException handler compile
			if (false) {
				throw (RemoteException) null;
			}
			// If no service is bound, this returns without changing the flag.
			TrackingServiceClient service = trackingService;
			if (service == null) {
				return;
			}
			state = service.binder.state;
		} catch (RemoteException e) {
			return;
		}
		// The flag only ever goes from true to false, on the first non-zero service state seen.
		if (state != 0 && checkServiceStateOnce) {
			checkServiceStateOnce = false;
		}
	}

	public final void showLayerToggle() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		// The fragment is added inside inner_container with the tag "layerToggle" and committed
		// straight away, without being added to the back stack.
		transaction.doAddOp(R.id.inner_container, new LayerToggleFragment(), "layerToggle", 1);
		transaction.i();
	}

	/**
	 * This returns false and shows the busy dialog when the state has any bit of 0x180 or 0x1600
	 * set. With no service, or state 0, it returns true.
	 */
	public final boolean ensureServiceIdle() {
		TrackingServiceClient service = trackingService;
		if (service != null) {
			try {
				// lets the RemoteException handler compile
				if (false) {
					throw (RemoteException) null;
				}
				int state = service.binder.state;
				if ((state & 0x180) > 0 || (state & 0x1600) > 0) {
					DialogUtils.showDialog(this, new ServiceBusyDialogFragment(), "dialog");
					return false;
				}
			} catch (RemoteException e) {}
		}
		return true;
	}

	public final void unbindTrackingService() {
		// The serviceBound guard keeps unbindService from being called twice. A second call on an
		// unbound connection throws IllegalArgumentException.
		if (serviceBound) {
			ServiceConnectionImpl connection = this.serviceConnection;
			if (connection != null) {
				try {
					// lets the RemoteException handler compile
					if (false) {
						throw (RemoteException) null;
					}
					TrackingServiceClient service = trackingService;
					if (service != null) {
						service.unregisterListener(trackingServiceListener);
					}
					// The listener is removed before unbinding so the service holds no reference
					// to this activity after the connection closes.
					unbindService(connection);
					serviceBound = false;
				} catch (RemoteException e) {}
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Every other result is ignored.
		if (resultCode == -1) {
			if (requestCode == 2315) {
				startSelectionActionMode();
				return;
			}
			// Import results are tried first. Only the request codes 4700, 4711, 4712 and
			// 4715–4718 go on to PermissionHelper. Any other code returns here.
			if (!ImportResultHandler.handleImportResult(this, requestCode, resultCode, data) && resultCode == -1) {
				if (requestCode != 4700 && requestCode != 4711 && requestCode != 4712) {
					switch (requestCode) {
						case 4715:
						case 4716:
						case 4717:
						case 4718:
							break;
						default:
							return;
					}
				}
				PermissionHelper.instance.handleActivityResult(this, requestCode, resultCode, data, new InsertAllOp(this, requestCode));
				return;
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The enhancer has to run before super.onCreate.
		boolean insetsEnabled = DebugUtils.enabled;
		if (insetsEnabled) {
			ActivityEnhancer.enhance(this);
		}
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getDefaultPrefs();
		getMapViewModel().appStartCount = getDefaultPrefs().getInt("app_sc", 0);
		// This one assignment both records the toolbar-at-bottom preference and picks the matching
		// layout. The same flag later decides the info button's padding.
		setContentView((autoZoomPending = prefs.getBoolean("map_tb_bottom", false)) ? R.layout.map_activity_toolbar_bottom
				: R.layout.map_activity_toolbar);
		View mainLayoutView = findViewById(R.id.mainlayout);
		this.topPanel = (RelativeLayout) mainLayoutView;
		View innerContainerView = findViewById(R.id.inner_container);
		RelativeLayout innerContainer = this.bottomPanel = (RelativeLayout) innerContainerView;
		if (insetsEnabled) {
			DispatchHandler insetsListener = new DispatchHandler(this, (byte) 28);
			WeakHashMap animatorMap = ViewCompatState.animatorMap;
			ViewInsetsHelper.setInsetsListener(innerContainer, insetsListener);
		}
		// Stays false until mapViewInited has finished.
		initialized = false;
		File dbDir = ModifierUtils.getAppDir(this);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("frst.strt")) {
				getMapViewModel().firstStart = intent.getBooleanExtra("frst.strt", false);
				if (getMapViewModel().firstStart) {
					// The extra is removed only when it is true, so a recreated activity does not
					// count as a first start a second time.
					intent.removeExtra("frst.strt");
				}
			}
			recoveryMode = intent.getBooleanExtra("recovery_mode", false);
		}
		ErrorCollector errors = new ErrorCollector();
		Intent layerIntent = getIntent();
		long layerid;
		if (layerIntent != null && layerIntent.hasExtra("layerId")) {
			// The extra is removed once it is read, so recreating the activity falls back to the
			// stored layer id. A stored -1 is clamped to 0.
			layerid = layerIntent.getLongExtra("layerId", 0L);
			layerIntent.removeExtra("layerId");
		} else {
			layerid = Math.max(0L, prefs.getLong("map.layer.id", -1L));
		}
		CoroutineScopes.getMapApp(this);
		this.layerManager = LayerDatabaseHelper.getDatabaseHelper(this);
		int mapLat = prefs.getInt("map.lat", 0);
		int mapLon = prefs.getInt("map.lon", 0);
		int mapZoom = prefs.getInt("map.zoom", 1);
		View mapViewById = findViewById(R.id.mapview);
		mapView = (ScreenTileMapView2) mapViewById;
		getMapView().setShowTileLoadingProgress(prefs.getBoolean("cb_show_tile_loading_progress",
				getResources().getBoolean(R.bool.default_value_cb_tile_loading_progress)));
		Object connMgr = getSystemService("connectivity");
		ConnectivityManager connectivityManager = (ConnectivityManager) connMgr;
		NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
		// A missing network or one that is not connected starts the map offline. The default
		// network callback registered below keeps this up to date afterwards.
		boolean isOnline = nwInfo != null && nwInfo.isConnected();
		getMapView().setOffline(!isOnline);
		overlayManager = new OverlayManager(this, getMapView(), (OverlayBundle) lifecycleTracker$delegate.getValue());
		actionModeController = new ActionModeHelper(this);
		View zoomControlsView = findViewById(R.id.zoom_controls);
		this.zoomControls = (SMZoomControls) zoomControlsView;
		String zoomBtnType = prefs.getString("pref_list_map_zoombuttons_type", "normal");
		if (Objects2.areEqual(zoomBtnType, "large")) {
			getZoomControls().setSize(ZoomControlSize.Large);
		} else if (Objects2.areEqual(zoomBtnType, "none")) {
			getZoomControls().setVisibility(8);
		}
		View zoomContainerView = findViewById(R.id.zoom_container);
		compassView = zoomContainerView;
		getZoomControls().setOnZoomClickListener(new TextListener(this, (byte) 27));
		View zoomScaleView = findViewById(R.id.tv_zoomscale);
		(statusText = (TextView) zoomScaleView).setOnClickListener(new ButtonClickListener(this, (byte) 0));
		View overZoomView = findViewById(R.id.tv_overzoom);
		(overZoomLabel = (TextView) overZoomView).setOnClickListener(new ButtonClickListener(this, (byte) 1));
		View locationSyncView = findViewById(R.id.btn_location_sync);
		(locationSyncButton = (FadeButton) locationSyncView).setOnClickListener(new ButtonClickListener(this, (byte) 2));
		View attributionView = findViewById(R.id.attribution_container);
		(attributionContainer = (LinearLayout) attributionView).setOnClickListener(new ButtonClickListener(this, (byte) 3));
		View switcherView = findViewById(R.id.viewswitcher_overlay_opacity);
		viewSwitcher = (ViewSwitcher) switcherView;
		View toggleOpacityView = findViewById(R.id.bt_overlay_opacity_toggle);
		btToggleOverlayOpacity = (ImageButton) toggleOpacityView;
		View closeOpacityView = findViewById(R.id.bt_overlay_opacity_close);
		btCloseOverlayOpacity = (ImageButton) closeOpacityView;
		View opacitySeekbarView = findViewById(R.id.sb_overlay_opacity);
		seekbarOverlayOpacity = (WideSeekbar) opacitySeekbarView;
		View toggleButton = btToggleOverlayOpacity;
		toggleButton.setOnClickListener(new ButtonClickListener(this, (byte) 4));
		View closeButton = btCloseOverlayOpacity;
		closeButton.setOnClickListener(new ButtonClickListener(this, (byte) 5));
		SliderValueMapper valueMapper = new PercentSliderValue();
		WideSeekbar seekbar = seekbarOverlayOpacity;
		seekbar.setValueMapper(valueMapper);
		valueMapper.listener = new CheckedListener(this, (byte) 19);
		ScreenTileMapView2 map = getMapView();
		map.setKeepScreenOn(prefs.getBoolean("cb_keep_display_active", false));
		map.setTapZoomEnabled(prefs.getBoolean("cb_tap_zoom", true));
		map.setShowZoomAnimation(prefs.getBoolean("cb_zoom_animation", false));
		map.setContinuousZoom(prefs.getBoolean("cb_map_continuous_zoom",
				map.getResources().getBoolean(R.bool.default_value_map_continuous_zoom)));
		// Flags 16, 32 and 8 follow the overzoom, zoom-overlay and pinch-rotate preferences. Flag
		// 64 is always on.
		map.setFlag(16, prefs.getBoolean("cb_overzoom", true));
		map.setFlag(32, prefs.getBoolean("cb_dovl_on_zoom", true));
		map.setFlag(8, prefs.getBoolean("cb_map_pinch_rotate", true));
		map.setFlag(64, true);
		// Only the "track_up" orientation, which is also the default, sets exitOnBack.
		exitOnBack = Objects2.areEqual(prefs.getString("pref_list_map_orientation", "track_up"), "track_up");
		zoomWithVolumeButtons = prefs.getBoolean("cb_zoom_with_volume_buttons", false);
		String distUnits = getString(R.string.default_value_cb_units_list);
		String distUnits2 = prefs.getString("cb_units_list", distUnits);
		String distUnitsValue = distUnits2 != null ? distUnits2 : distUnits;
		try {
			DecimalFormat decimalFormat = CompassFormat.decimalFormat;
			// A non-numeric unit value is swallowed and leaves the previous unit. A numeric value
			// outside 1–3 throws IllegalArgumentException, which is not caught and aborts
			// onCreate.
			int type = Integer.parseInt(distUnitsValue);
			if (type != 1 && type != 2 && type != 3) {
				throw new IllegalArgumentException("Given type is not supported!");
			}
			CompassFormat.lengthFormatter.unitType = type;
			CompassFormat.distanceUnitType = type;
		} catch (NumberFormatException nfe) {}
		try {
			String compassString = getString(R.string.default_value_cb_units_compass_list);
			String compassSetting = prefs.getString("cb_units_compass_list", compassString);
			String compassValue = compassSetting != null ? compassSetting : compassString;
			DecimalFormat decimalFormat = CompassFormat.decimalFormat;
			// Same rule as above. The only accepted compass units are 10 and 11.
			int type2 = Integer.parseInt(compassValue);
			if (type2 != 10 && type2 != 11) {
				throw new IllegalArgumentException("Given compass unit is not supported!");
			}
			CompassFormat.compassUnitType = type2;
		} catch (NumberFormatException nfe1) {}
		// From here on, preference changes reach this activity through onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);
		Object vibService = getSystemService("vibrator");
		Vibrator vibrator = (Vibrator) vibService;
		try {
			// startService can throw, for example when background starts are not allowed. A
			// failure is ignored so the map still opens.
			startService(new Intent(this, TrackingService.class));
		} catch (Exception e) {}
		NetworkCallback callback = new NetworkCallback(this, (byte) 1);
		connectivityManager.registerDefaultNetworkCallback(callback);
		networkCallback = callback;
		LayerManager lmngr = this.layerManager;
		((LayerManagerImpl) lmngr).listener = this;
		View toolbarView = findViewById(R.id.toolbar);
		toolbar = (Toolbar) toolbarView;
		setSupportActionBar(getToolbar());
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.y("");
		}
		View northUpView = findViewById(R.id.northup);
		(this.northUpButton = (NorthUpButton) northUpView).setSize(getZoomControls().getSize());
		View northUp = this.northUpButton;
		northUp.setOnClickListener(new ButtonClickListener(this, (byte) 6));
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment navDrawerFragment = fragmentManager.findFragmentById(R.id.nav_drawer);
		navigationDrawer = (NavigationDrawerFragment) navDrawerFragment;
		Fragment mapLegendFrag = fragmentManager.findFragmentById(R.id.map_legend);
		mapLegend = (MapLegendFragment) mapLegendFrag;
		View drawerLayoutView = findViewById(R.id.drawer_layout);
		drawerLayout = (DrawerLayout) drawerLayoutView;
		getDrawerLayout().setScrimColor(getColor(R.color.drawer_scrim));
		DrawerToggle actionBarDrawerToggle = new DrawerToggle(this, getDrawerLayout(), getToolbar());
		DrawerToggleListener drawerToggleListener = new DrawerToggleListener(actionBarDrawerToggle, this);
		getDrawerLayout().setDrawerListener(drawerToggleListener);
		// sync the toggle's indicator with the current drawer state
		DrawerLayout toggleDrawer = actionBarDrawerToggle.drawerLayout;
		// 8388611 is Gravity.START, the navigation drawer. The toggle's arrow position is set to 1
		// when it is open and 0 when it is closed.
		if (toggleDrawer.isDrawerOpen(8388611)) {
			actionBarDrawerToggle.setPosition(1.0F);
		} else {
			actionBarDrawerToggle.setPosition(0.0F);
		}
		int contentDescRes = toggleDrawer.isDrawerOpen(8388611) ? actionBarDrawerToggle.closeDrawerContentDescRes : actionBarDrawerToggle.openDrawerContentDescRes;
		boolean warned = actionBarDrawerToggle.warnedForDisplayHomeAsUp;
		DrawerToggleDelegate toggleDelegate = actionBarDrawerToggle.delegate;
		if (!warned && !toggleDelegate.isNavigationVisible()) {
			Log.w("ActionBarDrawerToggle",
					"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
			actionBarDrawerToggle.warnedForDisplayHomeAsUp = true;
		}
		toggleDelegate.setActionBarUpIndicator(actionBarDrawerToggle.slider, contentDescRes);
		View infoView = findViewById(R.id.bt_info);
		btInfo = infoView;
		if (insetsEnabled) {
			boolean isLandscape = getResources().getBoolean(R.bool.landscape);
			int rightPadding = getResources().getDimensionPixelSize(R.dimen.dip16);
			// In portrait with the toolbar on top, the 16dp padding goes on the left. Otherwise it
			// goes on the right.
			int leftPadding = !isLandscape && !autoZoomPending ? rightPadding : 0;
			if (!isLandscape && !autoZoomPending) {
				rightPadding = 0;
			}
			View infoButton = btInfo;
			ViewParent parent = infoButton.getParent();
			((ViewGroup) parent).setPadding(leftPadding, 0, rightPadding, 0);
		}
		View infoButton = btInfo;
		infoButton.setOnClickListener(new ButtonClickListener(this, (byte) 7));
		View progressContainerView = findViewById(R.id.containter_pgr);
		contentView = progressContainerView;
		View progressBarView = findViewById(R.id.pgr_bar);
		progressBar = (AProgressbar) progressBarView;
		View progressTextView = findViewById(R.id.tv_pgr);
		statusLabel = (TextView) progressTextView;
		SharedPreferences dlgPrefs = getSharedPreferences("dlg_cb", 0);
		overZoomEnabled = dlgPrefs.getBoolean("overzoom_hint", true);
		// The legend drawer is closed again when the activity is recreated.
		if (savedInstanceState != null && getDrawerLayout().isDrawerOpen(5)) {
			getDrawerLayout().closeDrawer(5);
		}
		showMessageDialog(errors);
		Intent startIntent = getIntent();
		// The result is read later by mapViewInited to decide whether to skip the first-start
		// centring.
		startedFromIntent = handleLaunchIntent(startIntent);
		SchedulerDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
		// The map position, zoom and layer id read earlier are passed to the asynchronous loader,
		// so it uses the values from the time of creation.
		CoroutineLauncher.launch(CoroutineScopes.createScope(MainDispatcherProvider.main), null, null,
				new LastUsedMapLoader(this, mapZoom, dbDir, mapLat, mapLon, prefs, layerid, null), 3);
		getRootView();
		NorthAmericaFMActivity activity = (NorthAmericaFMActivity) this;
		if (activity.getMapViewModel().isAdSupported()) {
			AdViewProvider adProvider = CoroutineScopes.getMapApp(activity).getAdProvider(activity);
			if (adProvider != null) {
				try {
					activity.adViewProvider = adProvider;
					LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.adview_container);
					// Exceptions while attaching ads are swallowed so an ad failure never stops
					// the activity from being created.
					adProvider.attach(activity, adContainer, new TaggedHolder(activity, (byte) 24));
				} catch (Exception e) {}
			}
		}
		if (!activity.getMapViewModel().billingChecked) {
			ObservableValue billingState = activity.getMapViewModel().billingState;
			ActivityCallback billingCallback = new ActivityCallback(activity, (byte) 28);
			billingState.observe(activity, new FunctionAdapter(billingCallback, (byte) 1));
		}
		if (recoveryMode) {
			View rootView = getRootView();
			int[] styleAttrs = Snackbar.C;
			// -2 is Snackbar.LENGTH_INDEFINITE, so the recovery notice stays on screen until it is
			// dismissed.
			Snackbar.make(rootView, rootView.getResources().getText(R.string.recovery_start), -2).show();
		}
	}
}
