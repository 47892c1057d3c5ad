/*
 * Shows a bottom sheet over the map with a list of search results and, once one is picked, that
 * place's details and actions. onCreateView hands items and mapTarget to the view model, starts
 * loading places, zooms the map to the bounds and offsets its center, then returns a ComposeView
 * that shows the details when viewModel.selectedItem is set and the list otherwise. applySelection
 * moves between the two: picking a place marks it on the text overlay and sets selectedItem, while
 * clearing it empties the overlay, half-expands the sheet and animates the map back over the
 * bounds. onResume registers the sheet callback and snapshots sheet settings that onPause writes
 * back, and onBeforeFinish clears and removes the overlay.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.ScreenTileMapView2
import com.miberen.northamerica.free.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Key of the text overlay on the host activity; applySelection and onBeforeFinish both look it up
 * with this same key.
 */
private const val OVERLAY_ID = 28

class WaypointDetailFragment : BottomSheetBaseFragment<List<SearchItem>>() {
  /**
   * Results to show; they reach the view model only if set before onCreateView, which reads them
   * once.
   */
  var items: List<SearchItem>? = null
  /**
   * Area the map zooms to in onCreateView; it also becomes viewModel.bounds, which
   * applySelection(null) uses to zoom back out.
   */
  var mapTarget: GeoBounds? = null

  /**
   * Sheet settings captured in onResume and written back in onPause; stays null until a resume
   * happens with a behavior attached.
   */
  var sheetState: SheetState? = null
  /**
   * Preferred center for the return pan in applySelection(null); when null, the center of
   * viewModel.bounds is used instead.
   */
  var mapViewState: LatLon? = null

  val viewModel: RouteViewModel by viewModels()

  /**
   * Copied from the map view in onCreateView, and only when mapTarget is set.
   */
  var baseScale: Float = 1.0f

  /**
   * One instance for the fragment's life, so the removal in onPause matches the registration in
   * onResume.
   */
  val sheetCallback = SearchSheetCallback(this)

  /**
   * Passed to every DistanceFormatter call in this class, so list rows and details format
   * distances alike.
   */
  val unitSettings = DistanceValue(null, null)

  /**
   * -1 means no preset zoom, so applySelection(null) works the zoom out from the bounds; any other
   * value is used as the target zoom directly.
   */
  var pendingZoom = -1

  /**
   * A null waypoint returns from the details to the list and moves the map back over all results;
   * a non-null one shows that place's details and marks it on the overlay.
   */
  fun applySelection(waypoint: PlaceItemState?) {
    if (waypoint == null) {
      val overlay = (activity as BaseMapActivity).mapOverlays?.getOverlay(OVERLAY_ID) as TextOverlay?
      overlay?.items = null

      // Posted to the view's queue, so the sheet changes state after the current click has been
      // handled rather than during it.
      getView()?.post {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
      }

      viewModel.selectedItem.value = null

      // Without bounds or a host activity, the overlay, sheet and selection are still reset, but
      // the map does not move.
      val fullBounds = viewModel.bounds ?: return
      val mapActivity = activity as BaseMapActivity? ?: return
      val mapView = mapActivity.mapView

      // Example: with pendingZoom -1 and bounds that fit at zoom 12.6, the target is 13; with
      // pendingZoom 10 it is 10 whatever the bounds.
      val targetZoom = if (pendingZoom != -1) pendingZoom
      else mapView.zoomLevelFor(fullBounds).roundToInt()
      val target = ImportOptions { mapView.postInvalidate() }
      val transformations = target.transformations
      // When the map is already at the target zoom, no zoom step is added and only the pan runs.
      if (targetZoom != mapView.zoomLevel) {
        transformations.add(MapViewZoomTransformation(0L, 500L, mapView.zoomLevel, targetZoom))
      }
      val currentPos = TileMapViewport.mapCenter(mapView)
      val initialTarget = mapViewState ?: GeoBounds.centerOf(fullBounds)
      // Pans from the current center to mapViewState, or to the bounds' center when mapViewState
      // is null.
      transformations.add(MapViewPosTransformation(300L, 500L, currentPos, initialTarget))

      mapView.runAnimation(target)
    } else {
      // Only the picked place's details go to the overlay; selectedItem is set in a post, so the
      // details replace the list after the current event.
      val overlay = (activity as BaseMapActivity).mapOverlays?.getOverlay(OVERLAY_ID) as TextOverlay?
      overlay?.showItem(waypoint.details)
      getView()?.post {
        viewModel.selectedItem.value = waypoint
      }
    }
  }

  /**
   * items and mapTarget must be assigned before this runs, because both are read only here.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val context = requireContext()

    val wps = items
    if (wps != null) {
      val target = mapTarget
      viewModel.items = wps
      viewModel.bounds = target

      val lastKnownPos = LocationUtils.getLastKnownLocation(context)
      // Runs in the view model's scope, so loading is not cancelled when this view is destroyed,
      // only when the view model is cleared.
      viewModel.viewModelScope.launch {
        viewModel.loadPlaces(context, wps, lastKnownPos)
      }
    }

    val mapTarget = mapTarget
    if (mapTarget != null) {
      val mapActivity = activity as BaseMapActivity
      val mapView: ScreenTileMapView2 = mapActivity.mapView

      baseScale = mapView.baseScale

      viewModel
      MapViewState.from(mapActivity.mapView)

      mapActivity.zoomToBounds(mapTarget, -1)

      // Picks the window side that is vertical: with the landscape flag the shorter side,
      // otherwise the longer. Example: a 1080x2400 portrait window gives 2400, and the same device
      // in landscape (2400x1080) gives 1080.
      val sideLen = context.resources.run {
        // Before Android R the size comes from the deprecated display API and is put into a Rect
        // at the origin, so both branches hand back a Rect.
        val wb = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          @Suppress("DEPRECATION")
          val display =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
          val outSize = Point()
          display.getSize(outSize)
          Rect().apply {
            right = outSize.x
            bottom = outSize.y
          }
        } else {
          val mgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
          mgr.currentWindowMetrics.bounds
        }

        val widthPx = wb.width()
        val heightPx = wb.height()
        if (getBoolean(R.bool.landscape)) min(widthPx, heightPx)
        else max(widthPx, heightPx)
      }

      // Offsets the map center vertically by a quarter of that side: 2400 px gives 600 px, and
      // 1080 px gives 270 px.
      mapView.setCenterOffset(0f, sideLen / 4f, true)
    }

    // The content composes the details when selectedItem.value is non-null and the result list
    // otherwise.
    return ComposeView(context).apply {
      setContent {
        val selected = viewModel.selectedItem.value
        if (selected != null) ContentLayout(z = selected)
        else SearchResults(items = viewModel.places)
      }
    }
  }

  /**
   * Undoes onResume: the callback is removed before the remembered sheet settings are written
   * back, and the layer toggle is shown again.
   */
  override fun onPause() {
    super.onPause()
    bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)

    (activity as BaseMapActivity).showLayerToggleFragment()

    // restore the sheet settings remembered in onResume
    bottomSheetBehavior?.let { c ->
      sheetState?.let {
        c.F(it.ratio)
        c.G(it.state)
        c.J(it.fitToContents)
      }
    }
  }

  /**
   * The snapshot at the end runs before the posted half-expand, so sheetState records the settings
   * as they were before this resume changed the state.
   */
  override fun onResume() {
    super.onResume()

    bottomSheetBehavior?.let { c ->
      c.addBottomSheetCallback(sheetCallback)
      getView()?.post {
        c.state = BottomSheetBehavior.STATE_HALF_EXPANDED
      }
    }

    (activity as BaseMapActivity).resetOverzoomFlag()

    bottomSheetBehavior?.run {
      val hb = b
      val kb = G
      val ib = P
      sheetState = SheetState(kb, ib, hb)
    }
  }

  /**
   * Card for one result; a result without details renders nothing. Tapping the card selects that
   * place through applySelection.
   */
  @Composable
  fun ResultItem(z: PlaceItemState) {
    val context = LocalContext.current
    val details = z.details ?: return
    Card(
      modifier = Modifier
        .clickable { applySelection(z) }
        .fillMaxWidth()
        .padding(3.dp)
    ) {
      Column(modifier = Modifier.padding(8.dp)) {
        Text(text = details.displayName, style = MaterialTheme.typography.titleSmall)
        if (details.hasDistance) {
          Text(
            text = DistanceFormatter.formatDistance(details.distance, false, unitSettings)
              .format(context, DistanceStyle.NORMAL),
            style = MaterialTheme.typography.labelSmall
          )
        }
      }
    }
  }

  @Composable
  fun ResultList(items: List<PlaceItemState>) {
    Column(modifier = Modifier) {
      LazyColumn(
        modifier = Modifier
          .fillMaxSize()
          .pointerInput(Unit) {
            // The empty tap handler makes the list take taps itself, including those in the gaps
            // between cards, without acting on them.
            detectTapGestures { }
          },
        verticalArrangement = Arrangement.spacedBy(2.dp)
      ) {
        items(items) { r ->
          ResultItem(z = r)
        }
      }
    }
  }

  /**
   * Both the plural form and the number in the title come from viewModel.resultCount, not from
   * items.size; for example, a count of 1 picks the singular string.
   */
  @Composable
  fun SearchResults(items: List<PlaceItemState>) {
    Column(modifier = Modifier.fillMaxWidth()) {
      val hb = viewModel
      val context = LocalContext.current
      val resources = context.resources
      val res = hb.resultCount
      val sb = resources.getQuantityString(
        R.plurals.search_results,
        res.intValue,
        res.intValue
      )
      SheetTitle(title = sb)
      ResultList(items = items)
    }
  }

  @Composable
  fun SheetTitle(title: String) {
    val context = LocalContext.current
    // Only in debug builds, and only while the sheet is fully expanded, the title is pushed down
    // by 64 dp; otherwise it gets no top padding.
    val dp =
      if (BuildConfig.DEBUG && viewModel.bottomSheetState.intValue == BottomSheetBehavior.STATE_EXPANDED) 64f else 0f
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = dp.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_drag_handle_24),
          contentDescription = "Drag Handle",
          modifier = Modifier.size(16.dp),
          tint = MaterialTheme.colorScheme.onSurface
        )
      }
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The sort toggle is shown only when sorting is available; its icon reflects the current
        // mode, with Categorized using one icon and every other mode the other.
        if (viewModel.sortingAvailable.value) {
          Icon(
            painter = painterResource(
              if (viewModel.sortMode.value == SortMode.Categorized) R.drawable.micons3_ext_segment
              else R.drawable.micons3_ext_sort
            ),
            contentDescription = stringResource(R.string.sorting),
            modifier = Modifier.clickable { viewModel.toggleSortMode(context) }
          )
        }
        Column(
          modifier = Modifier.weight(1f),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(text = title, style = MaterialTheme.typography.titleSmall)
        }
        // This close button goes through the activity's back handling, unlike the close button in
        // ActionButtons, which only clears the selection.
        Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = stringResource(R.string.close),
          modifier = Modifier.clickable { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )
      }
    }
  }

  @Composable
  fun SectionHeader(title: String) {
    // Small bold label, aligned to the start, with 12 dp side padding and no vertical padding.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 0.dp),
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = title,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
      )
    }
  }

  @Composable
  fun ContentLayout(z: PlaceItemState) {
    // Chooses the layout from the landscape resource flag rather than from the measured window
    // size.
    if (resources.getBoolean(R.bool.landscape))
      LandscapeDetails(z = z)
    else
      PortraitDetails(z = z)
  }

  @Composable
  fun PortraitDetails(z: PlaceItemState) {
    val context = LocalContext.current
    val item = z.details ?: return
    // Half the navigation bar inset is added below the details; for example, a 48 dp bar gives 24
    // dp of bottom padding.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() / 2f
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = bottomInset)
    ) {
      WaypointHeader(details = item)
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          item.typeName?.let { name ->
            if (!name.isBlank()) {
              Text(
                text = name,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
              )
            }
          }
          // The label is wrapped in parentheses; a label of "Cafe" shows as "(Cafe)".
          val x = "(${z.label})"
          Text(
            text = x,
            style = MaterialTheme.typography.labelSmall,
          )
        }
        item.address?.let { description ->
          if (!description.isBlank()) {
            Text(
              text = description,
              style = MaterialTheme.typography.labelSmall
            )
          }
        }
        item.website?.let { link ->
          if (!link.isBlank()) {
            LinkText(
              url = link,
              openInBrowser = true
            )
          }
        }

        // Shown only when a position text exists; tapping it passes the place to the activity's
        // coordinate view.
        z.positionText?.let {
          Text(
            text = it,
            modifier = Modifier
              .padding(top = 8.dp, bottom = 8.dp)
              .clickable { (activity as BaseMapActivity).showCoordinates(item) },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall
          )
        }

        Row(
          horizontalArrangement = Arrangement.spacedBy(16.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          if (item.hasDistance) {
            val distance = DistanceFormatter.formatDistance(item.distance, false, unitSettings)
              .format(context, DistanceStyle.NORMAL)
            Text(
              text = getString(R.string.distance) + ": " + distance,
              style = MaterialTheme.typography.labelSmall
            )
          }
          z.bearing?.let {
            Text(
              text = getString(R.string.bearing) + ": " + it,
              style = MaterialTheme.typography.labelSmall
            )
          }
        }

        Text(
          text = item.provider,
          style = MaterialTheme.typography.labelSmall
        )
      }

      ActionButtons(z = z)
    }
  }

  /**
   * Same content as PortraitDetails, but with a 3 dp top gap instead of 8 dp, and with position,
   * distance, bearing and provider placed in a single row.
   */
  @Composable
  fun LandscapeDetails(z: PlaceItemState) {
    val context = LocalContext.current
    val item = z.details ?: return
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() / 2f
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = bottomInset)
    ) {
      WaypointHeader(details = item)
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 3.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          item.typeName?.let { name ->
            if (!name.isBlank()) {
              Text(
                text = name,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
              )
            }
          }
          val x = "(${z.label})"
          Text(text = x, style = MaterialTheme.typography.labelSmall)
        }
        item.address?.let { description ->
          if (!description.isBlank()) {
            Text(
              text = description,
              style = MaterialTheme.typography.labelSmall
            )
          }
        }
        item.website?.let { link ->
          if (!link.isBlank()) {
            LinkText(
              url = link,
              openInBrowser = true
            )
          }
        }

        Row(
          horizontalArrangement = Arrangement.spacedBy(16.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          z.positionText?.let {
            Text(
              text = it,
              modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .clickable { (activity as BaseMapActivity).showCoordinates(item) },
              color = MaterialTheme.colorScheme.primary,
              style = MaterialTheme.typography.labelSmall
            )
          }

          if (item.hasDistance) {
            val distance = DistanceFormatter.formatDistance(item.distance, false, unitSettings)
              .format(context, DistanceStyle.NORMAL)
            Text(
              text = getString(R.string.distance) + ": " + distance,
              style = MaterialTheme.typography.labelSmall
            )
          }
          z.bearing?.let {
            Text(
              text = getString(R.string.bearing) + ": " + it,
              style = MaterialTheme.typography.labelSmall
            )
          }

          Text(
            text = item.provider,
            style = MaterialTheme.typography.labelSmall
          )
        }
      }

      ActionButtons(z = z)
    }
  }

  @Composable
  fun ActionButtons(z: PlaceItemState) {
    val pwi = z.details ?: return

    // The row scrolls sideways, so when the buttons are wider than the sheet they can be reached
    // instead of being cut off.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 3.dp)
        .horizontalScroll(rememberScrollState()),
      horizontalArrangement = Arrangement.Center
    ) {
      val context = LocalContext.current
      // Saving is offered for any kind other than exactly "Waypoint"; the button turns disabled
      // once savedPlaces contains this place.
      if (z.kind != "Waypoint") {
        val notSaved = !viewModel.savedPlaces.contains(pwi)
        PainterActionButton(
          painterResource(R.drawable.ic_action_add_waypoint_24dp_daynight),
          stringResource(R.string.save),
          enabled = notSaved,
          onClick = { viewModel.saveAsWaypoint(pwi) }
        )
      }

      // Worked out once per composition and captured by the route button's click.
      val location = pwi.toLocation()
      val hostActivity = activity
      if (hostActivity != null) {
        val application = hostActivity.application
        val applicationContext = application.applicationContext
        val features = FeatureManager.getInstance(applicationContext).getFeatures(application)
        // The route button needs both this feature check and available routing; with no host
        // activity, no route button is shown.
        if (features.isEnabled(applicationContext, 32768) &&
          (hostActivity as BaseMapActivity).routing?.isAvailable() == true
        ) {
          PainterActionButton(
            painterResource(R.drawable.ic_outline_navigation_24_daynight),
            stringResource(R.string.route),
            false,
            onClick = { (activity as BaseMapActivity).startRouting(location, pwi) }
          )
        }
      }

      // The more button appears only when the place has extras.
      if (pwi.extras.isNotEmpty()) {
        PainterActionButton(
          painterResource(R.drawable.ic_outline_info_daynight),
          stringResource(R.string.more___),
          false,
          onClick = { (activity as BaseMapActivity).showPlaceExtras(pwi) }
        )
      }

      VectorActionButton(
        Icons.Filled.Share,
        stringResource(R.string.share),
        onClick = { viewModel.share(context, pwi) }
      )

      // Clears the selection, which goes back to the result list instead of leaving the screen.
      VectorActionButton(
        Icons.Filled.Close,
        stringResource(R.string.close),
        onClick = { applySelection(null) }
      )
    }
  }

  @Composable
  fun WaypointHeader(details: PlaceDetails) {
    val context = LocalContext.current
    val name = details.displayName
    val idx = name.indexOf(',')
    // Only the part before the first comma is kept, so "Harbor Cafe, North Pier" becomes "Harbor
    // Cafe"; a name with no comma is shown whole.
    val simpleName = if (idx != -1) name.substring(0, idx) else name

    Column(
      modifier = Modifier.fillMaxWidth(),
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_drag_handle_24),
          contentDescription = "Drag Handle",
          modifier = Modifier.size(16.dp),
          tint = MaterialTheme.colorScheme.onSurface
        )
      }
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_arrow_back_daynight_24dp),
          contentDescription = stringResource(R.string.back),
          modifier = Modifier.clickable { applySelection(null) },
          tint = MaterialTheme.colorScheme.onSurface
        )
        // Weight 1 gives the title the width left over, so a long name is cut off with an ellipsis
        // on one line instead of pushing the icon out of the row.
        Column(
          modifier = Modifier
            .weight(1f)
            .padding(end = 42.dp),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(
            text = simpleName,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
          )
        }
        details.iconName?.let { iconName ->
          AndroidView(
            factory = {
              ImageView(context).apply {
                // The drawable is looked up by name at run time; because the factory runs once per
                // view, a later change to iconName does not update an icon already shown.
                setImageResource(context.resources.getIdentifier(iconName, "drawable", context.packageName))
              }
            },
            modifier = Modifier.size(42.dp)
          )
        }
      }
    }
  }

  /**
   * First clears the overlay's items and redraws, then removes the overlay and redraws again. The
   * first cast has no '?', so it expects an overlay under OVERLAY_ID whenever mapOverlays is
   * non-null.
   */
  override fun onBeforeFinish() {
    (activity as? BaseMapActivity)?.run {
      ((this as MainActivityProvider).mapOverlays?.getOverlay(OVERLAY_ID) as TextOverlay).items = null
      mapView.postInvalidate()
    }
    (activity as? BaseMapActivity)?.run {
      (this as MainActivityProvider).mapOverlays?.removeOverlay(OVERLAY_ID)
      mapView.postInvalidate()
    }
  }

}
