/*
 * Turns values observed from a route-editing view model into changes on the owner fragment's views
 * and map. The kind byte fixed at construction picks what each call to invoke handles: 0 is an
 * error message, 1 a list of route types, 2 a count of alternative routes, 3 a selected route
 * index, 4 a readiness flag, 5 a set of route results, and any other value a single chosen route
 * option. The route type branch stores the owner's mapView and mapOverlay, and the index, results
 * and route option branches read them and do nothing with them while they are null. The route
 * option branch also keeps the last shown bounds in optionsHolder and compares each new route
 * against them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.northamerica.free.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One callback class serving several observers; kind picks the branch and obj is cast to that
 * branch's value type, so a wrong kind for a given observer fails with a ClassCastException.
 */
public final class RouteSheetUpdater implements Function {

    /**
     * Chosen once per instance; values 0 to 5 each have their own branch, and every other value
     * falls through to the default branch, which casts its argument to RouteOption.
     */
    public final byte kind;
    /**
     * Every branch except a null error message reads the owner's views, fields or view model, and
     * several write back into it: primaryButton, secondaryButton, mapView, mapOverlay and
     * optionsHolder.
     */
    public final EditStartHandler owner;

    /**
     * Neither argument is checked here, so a null owner only surfaces when a branch first touches
     * one of its members.
     */
    public RouteSheetUpdater(EditStartHandler owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Every branch returns the same Unit instance, so the result carries no data; a wrong argument
     * type, a null where a primitive is unboxed, or an unset view throws out of this method to the
     * caller.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b6 = this.kind;
        // Holds the View.GONE value and is read only by the alternatives branch.
        int i = 8;
        EditStartHandler owner = this.owner;
        Unit unit = Unit.INSTANCE;
        switch (b6) {
            case 0: {
                // A null message means no error, and the panels are left as they are.
                String str = (String) obj;
                if (str != null) {
                    View view = owner.containerProgress;
                    if (view == null) {
                        // When the view was never assigned this helper is called with the property
                        // name; the throw null that follows raises a NullPointerException in any
                        // case, so the branch never goes on with a null view, and the same guard
                        // repeats before each later use of a field set after construction.
                        Intrinsics.throwUninitializedPropertyAccessException("containerProgress");
                        throw null;
                    }
                    // The visibility constants are View.GONE (8) and View.VISIBLE (0); the
                    // progress panel is hidden before the error panel is shown so both never
                    // appear together.
                    view.setVisibility(8);
                    View view2 = owner.containerError;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("containerError");
                        throw null;
                    }
                    view2.setVisibility(0);
                    TextView textView = owner.tvError;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvError");
                        throw null;
                    }
                    // requireContext throws if the fragment is not attached to a context, and it
                    // is called here before the prefix test even when the message is kept as it
                    // is.
                    Context requireContext = owner.requireContext();
                    // Internal error messages are replaced by a generic one
                    if (StringUtils.startsWith(str, "miberen.", false)) {
                        // For example a message that starts with "miberen." is shown as the
                        // error_occurred string, while any other non-null message goes into
                        // tvError unchanged.
                        str = requireContext.getString(R.string.error_occurred);
                    }
                    textView.setText(str);
                }
                return unit;
            }
            case 1: {
                // Builds one button per route type; nothing is drawn if the fragment is detached
                // and getContext returns null.
                List<RouteType> routeTypes = (List<RouteType>) obj;
                EditStartHandler handler = this.owner;
                // Unlike requireContext above, getContext returns null when the fragment is
                // detached, which is what lets this branch skip all work instead of throwing.
                Context actualContext = handler.getContext();
                if (actualContext != null) {
                    DelegatingHandler bridgeObj = handler.btRouteTypeViewCoordinator;
                    if (bridgeObj == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btRouteTypeViewCoordinator");
                        throw null;
                    }
                    ((ViewGroup) bridgeObj.target).removeAllViews();
                    for (RouteType routeType : routeTypes) {
                        boolean cutLabelsToFirstLetter;

                        // Only narrow devices in landscape shorten labels to one letter; sw600dp
                        // devices always keep the full label.
                        if (!handler.getResources().getBoolean(R.bool.is_sw600dp_device)
                                && handler.getResources().getBoolean(R.bool.landscape)) {
                            cutLabelsToFirstLetter = true;
                        } else {
                            cutLabelsToFirstLetter = false;
                        }

                        DelegatingHandler routeTypeBridge = handler.btRouteTypeViewCoordinator;
                        if (routeTypeBridge == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btRouteTypeViewCoordinator");
                            throw null;
                        }
                        ViewGroup routeActionViewContainer = (ViewGroup) routeTypeBridge.target;
                        LayoutInflater inflater = LayoutInflater.from(actualContext);
                        // Inflating with the container as parent but without attaching gives the
                        // button the container's layout parameters, while the actual addView
                        // happens only after the button is fully set up; the layout's root must be
                        // a Button for the cast that follows.
                        View createdView = inflater.inflate(R.layout.actionbutton_routetype, routeActionViewContainer, false);
                        Button resultingButton = (Button) createdView;
                        String routeTypeLabel = routeType.label;

                        CharSequence useLabel;

                        if (!cutLabelsToFirstLetter) {
                            useLabel = routeTypeLabel;
                        } else {
                            // subSequence(0, 1) throws on an empty label, so every route type
                            // label must hold at least one character.
                            useLabel = routeTypeLabel.subSequence(0, 1);
                        }

                        resultingButton.setText(useLabel);
                        // The full label stays as the content description, so screen readers still
                        // announce it when the visible text is cut.
                        resultingButton.setContentDescription(routeTypeLabel);
                        if (routeType.hasIcon) {
                            // A null drawable leaves the button without an icon but still applies
                            // the padding rule below.
                            Drawable iicon = actualContext.getDrawable(routeType.iconResId);
                            if (iicon != null) {
                                // The icon is sized to the dp24 dimension in pixels on both sides,
                                // so icons of any intrinsic size are drawn as equal squares.
                                int iiconSize = actualContext.getResources().getDimensionPixelSize(R.dimen.dp24);
                                // Bounds are set by hand because setCompoundDrawables, unlike the
                                // intrinsic-bounds variant, draws nothing without them.
                                iicon.setBounds(0, 0, iiconSize, iiconSize);

                                resultingButton.setCompoundDrawables(iicon, null, null, null);
                            }

                            if (cutLabelsToFirstLetter) {
                                // With only one letter shown, removing the padding keeps the icon
                                // right next to the letter.
                                resultingButton.setCompoundDrawablePadding(0);
                            }
                        }
                        // Selection is by reference, so the selected route type must be the same
                        // instance as the one in the list.
                        resultingButton.setSelected(routeType == handler.getViewModel().selectedRouteType);
                        if (resultingButton.isSelected()) {
                            // Only a selected button is written here, so when no route type
                            // matches, primaryButton keeps whatever it held before this rebuild.
                            handler.primaryButton = resultingButton;
                        }
                        // Each listener gets the route type, the fragment, the button itself and
                        // the context.
                        resultingButton.setOnClickListener(
                                new ButtonClickListener(routeType, handler, resultingButton, actualContext, (byte) 1));

                        DelegatingHandler updatedViewBridge = handler.btRouteTypeViewCoordinator;
                        if (updatedViewBridge == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btRouteTypeViewCoordinator");
                            throw null;
                        }
                        ((ViewGroup) updatedViewBridge.target).addView(resultingButton);
                    }

                    // Map, overlay and sheet setup run only after the buttons exist and only when
                    // a context is present.
                    BaseMapActivity mapActivity = handler.mapActivity;
                    if (mapActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapActivity");
                        throw null;
                    }
                    // Stored for the index, results and route option branches, which check it for
                    // null before use.
                    handler.mapView = mapActivity.getMapView();

                    BaseMapActivity overlayActivity = handler.mapActivity;
                    if (overlayActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapActivity");
                        throw null;
                    }
                    OverlayManager overlayManager = overlayActivity.getOverlayManager();
                    MapOverlay routeOverlay;
                    if (overlayManager != null) {
                        // Overlay id 30 must be registered; requireNonNull throws and aborts setup
                        // if the manager or the overlay is missing.
                        routeOverlay = overlayManager.getOverlay(30);
                    } else {
                        routeOverlay = null;
                    }
                    // The overlay must be a RouteOverlay3 or this cast throws; once set, the index
                    // and results branches start to act on it.
                    handler.mapOverlay = (RouteOverlay3) Objects.requireNonNull(routeOverlay);

                    BaseMapActivity mapActivity2 = handler.mapActivity;
                    if (mapActivity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapActivity");
                        throw null;
                    }
                    // Toolbar and data field container are put away before the sheet is hidden and
                    // routes are requested.
                    mapActivity2.fadeOutToolbar();
                    mapActivity2.hideDatafieldContainer();
                    BottomSheetBehavior sheetBehaviour = handler.bottomSheetBehavior;
                    if (sheetBehaviour == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    // State 5 is BottomSheetBehavior.STATE_HIDDEN; the sheet stays hidden until a
                    // route is calculated.
                    sheetBehaviour.setState(5);
                    EditRouteViewModel viewModel = handler.getViewModel();
                    // Started last so results arrive after the overlay and map view fields are
                    // set.
                    viewModel.calculateRoutes(actualContext);
                }
                return unit;
            }
            case 2: {
                // The cast and unboxing throw if the value is null or not an Integer.
                int nAltRoutes = (Integer) obj;

                Context actualContext = owner.getContext();
                if (actualContext != null) {
                    // The alternatives row shows only for two or more routes; with zero or one it
                    // is set to GONE (i is 8).
                    boolean visibleAlternativesButton = nAltRoutes > 1;
                    DelegatingHandler bridgeHolder = owner.btRouteAlternativesCoordinator;
                    if (bridgeHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btRouteAlternativesCoordinator");
                        throw null;
                    }
                    ((ViewGroup) bridgeHolder.target).setVisibility(visibleAlternativesButton ? 0 : i);
                    if (visibleAlternativesButton) {
                        DelegatingHandler bridge = owner.btRouteAlternativesCoordinator;
                        if (bridge == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btRouteAlternativesCoordinator");
                            throw null;
                        }
                        ((ViewGroup) bridge.target).removeAllViews();

                        int altRoutei = 0;
                        // Buttons are labelled from 1 while the stored index starts at 0: three
                        // routes give labels "1", "2", "3" for indices 0 to 2.
                        while (altRoutei < nAltRoutes) {
                            int nextRoute = altRoutei + 1;
                            String label = String.valueOf(nextRoute);
                            DelegatingHandler containerBridge = owner.btRouteAlternativesCoordinator;
                            if (containerBridge == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btRouteAlternativesCoordinator");
                                throw null;
                            }
                            ViewGroup altContainer = (ViewGroup) containerBridge.target;
                            View createdView = LayoutInflater.from(actualContext)
                                    .inflate(R.layout.actionbutton_routealternative, altContainer, false);
                            Button routeActionButton = (Button) createdView;
                            routeActionButton.setText(label);
                            routeActionButton.setContentDescription(label);
                            // The selected alternative is read anew on each pass, and its index is
                            // zero-based like altRoutei.
                            Integer altId = (Integer) owner.getViewModel().selectedAlternative.getValue();
                            // A null selected alternative leaves every button unselected.
                            routeActionButton.setSelected(altId != null && altRoutei == altId.intValue());
                            if (routeActionButton.isSelected()) {
                                // Only the selected button is made bold; the others keep the
                                // typeface from the inflated layout.
                                routeActionButton.setTypeface(Typeface.DEFAULT_BOLD);
                                // As with primaryButton, this field changes only when some button
                                // is selected.
                                owner.secondaryButton = routeActionButton;
                            }

                            routeActionButton.setOnClickListener(
                                    new IndexedButtonClickListener(altRoutei, owner, routeActionButton, (byte) 1));
                            DelegatingHandler addBridge = owner.btRouteAlternativesCoordinator;
                            if (addBridge == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btRouteAlternativesCoordinator");
                                throw null;
                            }
                            ((ViewGroup) addBridge.target).addView(routeActionButton);
                            // Reuses nextRoute, so the label and the loop counter stay one apart.
                            altRoutei = nextRoute;
                        }
                    }
                }
                return unit;
            }
            case 3: {
                Integer routeId = (Integer) obj;
                // Stays null until the route type branch has stored the overlay.
                RouteOverlay3 mapOverlay = owner.mapOverlay;

                if (mapOverlay != null) {
                    // Ignored until the overlay has been set up by the route type branch.
                    mapOverlay.selectedIndex = routeId;
                    View mapView = owner.mapView;
                    if (mapView != null) {
                        // postInvalidate schedules a redraw and may be called from a thread other
                        // than the UI thread.
                        mapView.postInvalidate();
                    }
                }
                return unit;
            }
            case 4: {
                // A null value would throw when it is unboxed in the test below.
                Boolean isReady = (Boolean) obj;

                // While not ready the progress panel shows and the sheet is hidden; start and both
                // button rows are disabled either way until ready.
                if (!isReady) {
                    View containerLoading = owner.containerProgress;
                    if (containerLoading == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("containerProgress");
                        throw null;
                    }
                    // Progress panel shown and bottom sheet view set to GONE, with the behavior
                    // also set to hidden, so no stale route details stay on screen while loading.
                    containerLoading.setVisibility(0);
                    View sheetView = owner.bottomSheetView;
                    if (sheetView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetView");
                        throw null;
                    }
                    sheetView.setVisibility(8);
                    BottomSheetBehavior sheetBehaviour = owner.bottomSheetBehavior;
                    if (sheetBehaviour == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    sheetBehaviour.setState(5);
                } else {
                    // The ready path leaves the progress panel, sheet view and behavior state here
                    // to onRouteReady.
                    owner.onRouteReady();
                }

                View btStart = owner.startButton;
                if (btStart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btStart");
                    throw null;
                }
                // The same flag both enables and fades the start button, so the two always match.
                btStart.setEnabled(isReady);
                View btStartAlpha = owner.startButton;
                if (btStartAlpha == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btStart");
                    throw null;
                }
                // Half alpha makes the disabled start button look disabled.
                btStartAlpha.setAlpha(isReady ? 1.0F : 0.5F);
                DelegatingHandler typeCoordinator = owner.btRouteTypeViewCoordinator;
                if (typeCoordinator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btRouteTypeViewCoordinator");
                    throw null;
                }
                // The route type and alternative rows are switched through their coordinators, not
                // through the containers directly.
                typeCoordinator.setEnabled(isReady);
                DelegatingHandler alternativesCoordinator = owner.btRouteAlternativesCoordinator;
                if (alternativesCoordinator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btRouteAlternativesCoordinator");
                    throw null;
                }
                alternativesCoordinator.setEnabled(isReady);
                return unit;
            }
            case 5: {
                // A null result and a missing overlay both leave the overlay untouched.
                OptionalMessage routeResult = (OptionalMessage) obj;
                if (routeResult != null) {
                    RouteOverlay3 mapOverlay = owner.mapOverlay;
                    if (mapOverlay != null) {
                        ArrayList<RouteOption> routeResults = routeResult.items;
                        ArrayList<RouteTierItem> itemsToRender = mapOverlay.renderItems;
                        // An empty result keeps the old render items but still replaces
                        // routeOptions below.
                        if (!routeResults.isEmpty()) {
                            // The old render items are removed only when new results exist, then
                            // rebuilt in the order of the options.
                            itemsToRender.clear();
                            for (RouteOption routeOptions : routeResults) {
                                List elevationInformation = routeOptions.detailedPoints;
                                // Options without detailed points get no render item, so
                                // renderItems can be shorter than routeOptions.
                                if (elevationInformation != null) {
                                    // Each render item gets its own bucket, which is filled from
                                    // the option's detailed points with that item.
                                    TierBucket tb = new TierBucket();
                                    RouteTierItem tierItem = new RouteTierItem(mapOverlay, routeOptions, tb);
                                    tb.fill(elevationInformation, tierItem);
                                    itemsToRender.add(tierItem);
                                }
                            }
                        }
                        // The result's own list is assigned, not a copy, so later changes to that
                        // list show through in the overlay.
                        mapOverlay.routeOptions = routeResults;
                    }
                }

                return unit;
            }
            default: {
                // Reached for any kind outside 0 to 5; a null option leaves the screen as it is.
                RouteOption routeOption = (RouteOption) obj;
                // Passed into both the distance and duration formatters below.
                DistanceValue distanceValue = owner.placeholderState;

                if (routeOption != null) {
                    Context actualContext = owner.getContext();
                    if (actualContext != null) {
                        // Called before the map and texts are updated, as in the ready branch.
                        owner.onRouteReady();
                        GeoBounds routeBounds = routeOption.bounds;
                        // The center is taken before zooming and is used for centering after the
                        // zoom decision.
                        GeoPoint4NearestToPrune item = GeoBounds.getCenter(routeBounds);
                        GeoBounds routeBoundsPrevious = owner.optionsHolder;

                        // Zoom only when the new route does not fit into the previously shown bounds
                        if (routeBoundsPrevious == null || !routeBoundsPrevious.contains(routeBounds)) {
                            ScreenTileMapView2 mapView = owner.mapView;
                            if (mapView != null) {
                                // One level below the fit gives margin around the route; the
                                // result never goes under the tile layer's minimum zoom (0 without
                                // a layer).
                                int correctedRouteZoom = mapView.getZoomLevelToFit(routeBounds) - 1;
                                TileSource4 mts = mapView.getTiledMapLayer();
                                // Example: a fit level of 12 gives 11, kept as is with a layer
                                // minimum of 3; a fit level of 2 gives 1, raised to 3 by the same
                                // minimum.
                                int zoomLevel = Math.max(correctedRouteZoom, mts != null ? mts.getMinZoomLevel() : 0);

                                ScreenTileMapView2 zoomView = owner.mapView;
                                if (zoomView != null) {
                                    zoomView.zoomTo(zoomLevel);
                                }
                            }
                        }

                        // A copy is stored so later changes to the route's bounds do not alter the
                        // comparison.
                        owner.optionsHolder = new GeoBounds(routeBounds);
                        ScreenTileMapView2 mapView = owner.mapView;
                        if (mapView != null) {
                            // Centering runs whether or not a zoom took place.
                            mapView.centerOn(item.lat, item.lon, true);
                        }

                        View mapView2 = owner.mapView;
                        if (mapView2 != null) {
                            mapView2.postInvalidate();
                        }

                        TextView distanceView = owner.distanceView;
                        if (distanceView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvDistance");
                            throw null;
                        }
                        DecimalFormat decimalFormat = DistanceFormatter.decimalFormat;
                        // The route summary's distance is turned into a value that is then
                        // rendered with the NORMAL unit style, as is the duration below.
                        DistanceValue distance = DistanceFormatter.formatDistance(routeOption.summary.distance, false, distanceValue);
                        DistanceUnit style = DistanceUnit.NORMAL;
                        distanceView.setText(distance.format(actualContext, style));
                        TextView timeView = owner.timeView;
                        if (timeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTime");
                            throw null;
                        }
                        timeView.setText(DistanceFormatter.formatDuration(routeOption.summary.duration, distanceValue)
                                .format(actualContext, style));
                        ElevationProfileView elevView = owner.elevView;
                        if (elevView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("elevView");
                            throw null;
                        }
                        List elevationInformation = routeOption.detailedPoints;
                        // Falls back to the coarse points when detailed points are missing.
                        if (elevationInformation == null) {
                            elevationInformation = routeOption.points;
                        }

                        // A handler of kind 5 acts as the position listener, stored on the view
                        // and attached to it in the following lines.
                        MultiRoleHolder positionListener = new MultiRoleHolder(owner, (byte) 5);
                        // The elevation view is given the chosen points, the listener and a
                        // cleared highlight flag together, each time an option arrives.
                        elevView.points = elevationInformation;
                        elevView.positionListener = positionListener;
                        elevView.highlightSet = false;
                        elevView.attachListener(positionListener);
                        if (routeOption.surfaceInfo == null) {
                            // Sections with no data are hidden; otherwise an existing detail
                            // fragment is refreshed in place.
                            View surfaceTitle = owner.surfaceExpandableLayout;
                            if (surfaceTitle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("expandableSurfaceTitleView");
                                throw null;
                            }
                            surfaceTitle.setVisibility(8);
                        } else {
                            View surfaceTitle = owner.surfaceExpandableLayout;
                            if (surfaceTitle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("expandableSurfaceTitleView");
                                throw null;
                            }
                            surfaceTitle.setVisibility(0);
                            // The detail fragment is looked up by tag in the parent fragment
                            // manager; when it is not there nothing is refreshed, and when it is
                            // there it must be a BaseRouteDetailsFragment for the cast.
                            Fragment surfaceFragment = owner.getParentFragmentManager().findFragmentByTag("frag_surface");
                            if (surfaceFragment != null) {
                                ((BaseRouteDetailsFragment) surfaceFragment).refresh();
                            }
                        }

                        // Same rule as the surface section: no road class data hides the title,
                        // otherwise the title shows and any existing frag_road_classes fragment is
                        // refreshed.
                        if (routeOption.roadClasses == null) {
                            View roadClassesTitle = owner.roadClassesExpandableLayout;
                            if (roadClassesTitle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("expandableRoadClassesTitleView");
                                throw null;
                            }
                            roadClassesTitle.setVisibility(8);
                        } else {
                            View roadClassesTitle = owner.roadClassesExpandableLayout;
                            if (roadClassesTitle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("expandableRoadClassesTitleView");
                                throw null;
                            }
                            roadClassesTitle.setVisibility(0);
                            Fragment roadClassesFragment = owner.getParentFragmentManager().findFragmentByTag("frag_road_classes");
                            if (roadClassesFragment != null) {
                                ((BaseRouteDetailsFragment) roadClassesFragment).refresh();
                            }
                        }
                    }
                }
                // Also reached when the option is null or the fragment has no context, with
                // nothing changed.
                return unit;
            }
        }
    }
}
