/*
 * Runs one of eighteen jobs chosen by kind, with first and second holding that job's two inputs. A
 * call to invoke goes through create, which builds a fresh instance with the same kind and casts
 * each input to the type that job expects, and then runs invokeSuspend on that copy. invokeSuspend
 * switches on kind again and either returns data, such as track lists, profiles, thumbnails or
 * waypoint lists, or writes to views and files and returns Unit. Kinds outside 0 to 16 all run the
 * waypoint-selection job, and create stamps such copies with kind 17.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.prefs.V11RouteStylePreferenceActivity;
import com.miberen.mapapp.prefs.V11TrackStylePreferenceActivity;
import com.miberen.northamerica.free.R;

import java.io.FileOutputStream;
import java.io.IOException;

// Coroutine body shared by several screens; kind selects which task runs.
public final class BackgroundTask extends SuspendLambda implements Function2 {
    /**
     * Selects the job; create copies it unchanged, except that any value outside 0 to 16 becomes
     * 17.
     */
    public final byte kind;
    /**
     * First input of the job, such as the fragment, activity or store that owns the data; its
     * concrete type depends on kind.
     */
    public final Object first;
    /**
     * Second input, such as a track, an id array, query arguments or a target file; its type also
     * depends on kind.
     */
    public final Object second;

    /**
     * Passes 2 to SuspendLambda, matching the two arguments that invoke receives as a Function2.
     */
    public BackgroundTask(Object first, Object second, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a fresh task for one run with the same kind and inputs; the casts make a wrong input
     * type fail here with ClassCastException rather than later inside invokeSuspend. value is not
     * used. For example, kind 3 needs a TrackListFragment and a long[] of ids, while kind 4 takes
     * the same fragment with a String[] of query arguments.
     */
    @Override
    public Continuation create(Continuation continuation, Object value) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return new BackgroundTask((TrackDetailsFragment) first, (Track) second, continuation, (byte)0);
            case 1:
                return new BackgroundTask((TileSource2) first, (Track) second, continuation, (byte)1);
            case 2:
                return new BackgroundTask((TrackDatabase) first, (TrackDetailsFragmentActivity) second, continuation, (byte)2);
            case 3:
                return new BackgroundTask((TrackListFragment) first, (long[]) second, continuation, (byte)3);
            case 4:
                return new BackgroundTask((TrackListFragment) first, (String[]) second, continuation, (byte)4);
            case 5:
                return new BackgroundTask((androidx.fragment.app.FragmentActivity) first, (Route2) second, continuation, (byte)5);
            case 6:
                return new BackgroundTask((V11RouteStylePreferenceActivity) first, (RouteDatabase) second, continuation, (byte)6);
            case 7:
                return new BackgroundTask((V11TrackStylePreferenceActivity) first, (TrackDatabase) second, continuation, (byte)7);
            case 8:
                return new BackgroundTask((ShowOrTakePhotoFragment) first, (java.io.File) second, continuation, (byte)8);
            case 9:
                return new BackgroundTask((CapsDetails) first, (CapsRequest) second, continuation, (byte)9);
            case 10:
                return new BackgroundTask((RouteGeoHelper) first, (WmsServerSelectionDialog) second, continuation, (byte)10);
            case 11:
                return new BackgroundTask((LegendDetails) first, (WmsLegendItem) second, continuation, (byte)11);
            case 12:
                return new BackgroundTask((Context) first, (java.io.File) second, continuation, (byte)12);
            case 13:
                return new BackgroundTask((androidx.fragment.app.FragmentActivity) first, (java.io.File) second, continuation, (byte)13);
            case 14:
                return new BackgroundTask((WaypointListFragment) first, (long[]) second, continuation, (byte)14);
            case 15:
                return new BackgroundTask((WaypointListFragment) first, (String[]) second, continuation, (byte)15);
            case 16:
                return new BackgroundTask((PageRepository) first, (java.io.File) second, continuation, (byte)16);
            // Every other kind lands here, and the copy is created with kind 17, so it then runs
            // the default job of invokeSuspend.
            default:
                return new BackgroundTask((WaypointSelectFragment) first, (WaypointStore) second, continuation, (byte)17);
        }
    }

    /**
     * Entry point as Function2. scope must be a ContentSource and continuation a Continuation, or
     * the casts throw. Each call runs a fresh copy made by create rather than this instance.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ContentSource source = (ContentSource) scope;
        Continuation cont = (Continuation) continuation;
        switch (kind) {
            case 0:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 1:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 2:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 3:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 4:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 5:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 6:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 7:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            // Kinds 8 to 11 and 14 drop the value from invokeSuspend and return Unit themselves;
            // those branches of invokeSuspend also end by returning Unit, so callers get the same
            // value as they would from the other kinds.
            case 8:
                ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
                return unit;
            case 9:
                ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
                return unit;
            case 10:
                ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
                return unit;
            case 11:
                ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
                return unit;
            case 12:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 13:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 14:
                ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
                return unit;
            case 15:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            case 16:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
            default:
                return ((BackgroundTask) this.create(cont, source)).invokeSuspend(unit);
        }
    }

    /**
     * Does the work of each kind, reading its inputs from first and second. Every branch first
     * passes result to ResultUtil.throwOnFailure. Where a needed field is null, the branch calls
     * Objects2.throwUninitialized with the field's name and then throw null, so if that helper
     * returns, the branch still ends in a NullPointerException rather than going on.
     */
    @Override
    public Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Provider type stored on a new elevation profile when the track does not use the
        // alternative provider.
        int defaultType = 1;
        // Stays null unless kind 0 picks a point list for the whole track.
        java.util.ArrayList list = null;
        // Result for the branches that may find nothing; it is returned as null in that case.
        Object output = null;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 returns an elevation profile for the fragment's track and segment, and
            // prefers one already stored in DbHelper. It returns null when there is no context, or
            // when nothing is stored and either the track has no elevation or the fragment has no
            // stats.
            case 0: {
                ResultUtil.throwOnFailure(result);
                TrackDetailsFragment fragment = (TrackDetailsFragment) first;
                Track track = (Track) second;
                Context context = fragment.getContext();
                if (context != null) {
                    DbHelper db = (DbHelper) DbHelper.instanceHolder.get(context);
                    long trackId = fragment.trackId;
                    // The leading 1 is passed unchanged. A non-null answer is used as it is, and
                    // nothing is rebuilt.
                    ElevationProfile cached = db.queryProfile(1, fragment.segmentIndex, trackId);
                    if (cached != null) {
                        output = cached;
                    } else {
                        CompositeStats stats = fragment.stats;
                        if (track.hasElevation && stats != null) {
                            java.util.ArrayList items = stats.getItems();
                            ElevationProfile profile = new ElevationProfile();
                            items.getClass();
                            // An extra point list is picked only when segmentIndex is below 1:
                            // with one part it is that part's pointList, otherwise
                            // quaternaryItems. For segmentIndex 2, list stays null and
                            // buildProfile receives null as its second argument.
                            if (fragment.segmentIndex < 1) {
                                CompositeStats current = fragment.stats;
                                if (current != null) {
                                    java.util.ArrayList parts = current.parts;
                                    list = parts.size() == 1
                                            ? ((RouteProfile) CollectionUtils.first(parts)).pointList
                                            : current.quaternaryItems;
                                    output = list;
                                }
                            }
                            profile.points = profile.buildProfile(items, list);
                            // useAltProvider gives provider type 3; otherwise the type is 1.
                            profile.providerType = track.useAltProvider ? 3 : defaultType;
                            // Overwrites the point list stored in output above, so kind 0 returns
                            // the profile.
                            output = profile;
                        }
                    }
                }
                return output;
            }
            // Kind 1 builds stats for the tile source around the track's centre point.
            case 1: {
                ResultUtil.throwOnFailure(result);
                TileSource2 tileSource = (TileSource2) first;
                Track track2 = (Track) second;
                return new CompositeStats(tileSource, new GeoBounds(track2.centerLat, track2.centerLon, true));
            }
            // Kind 2 loads the activity's track through the multi-id loader, using a one-element
            // id array.
            case 2: {
                ResultUtil.throwOnFailure(result);
                TrackDatabase db = (TrackDatabase) first;
                return db.loadTracks(new long[]{((TrackDetailsFragmentActivity) second).trackId});
            }
            // Kind 3 loads the tracks whose ids are in second; the fragment's trackManager must be
            // set.
            case 3: {
                ResultUtil.throwOnFailure(result);
                TrackDatabase trackDb = ((TrackListFragment) first).trackManager;
                if (trackDb != null) {
                    return trackDb.loadTracks((long[]) second);
                }
                Objects2.throwUninitialized("trackMan");
                throw null;
            }
            // Kind 4 lists the children of a folder, newest id first, with second holding the
            // argument for parentId. When a last location is known, each non-folder track also
            // gets a length extra.
            case 4: {
                ResultUtil.throwOnFailure(result);
                TrackListFragment trackList = (TrackListFragment) first;
                TrackDatabase trackDb = trackList.trackManager;
                if (trackDb == null) {
                    Objects2.throwUninitialized("trackMan");
                    throw null;
                }
                java.util.ArrayList children = trackDb.queryTracks("parentId =?", (String[]) second, "_id DESC");
                Location lastLocation = trackList.lastLocation;
                // With no last location or no children, the list is returned without length
                // extras.
                if (lastLocation != null && !children.isEmpty()) {
                    java.util.Iterator iterator = children.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        item.getClass();
                        FolderItem entry = (Track) item;
                        if (!entry.isFolder) {
                            // trackManager is read again on each pass and must still be set.
                            TrackDatabase trackDb1 = trackList.trackManager;
                            if (trackDb1 == null) {
                                Objects2.throwUninitialized("trackMan");
                                throw null;
                            }
                            // Tracks with no last point get no length extra.
                            TrackPoint point = trackDb1.getLastPoint(entry.id);
                            if (point != null) {
                                Location location1 = new Location("");
                                location1.setLatitude(point.latitude);
                                location1.setLongitude(point.longitude);
                                // Location.distanceTo gives the metres from the fragment's last
                                // location to the track's last point; the value is stored as a
                                // Float under length.
                                float distanceTo = lastLocation.distanceTo(location1);
                                entry.putExtra("length", Float.valueOf(distanceTo));
                            }
                        }
                    }
                }
                return children;
            }
            // Kind 5 hands the activity and the route to AnnotationUtils.resolveAnnotation with
            // true and returns its result.
            case 5: {
                ResultUtil.throwOnFailure(result);
                return AnnotationUtils.resolveAnnotation((androidx.fragment.app.FragmentActivity) first, (Route2) second, true);
            }
            // Kind 6 loads the route chosen in the style screen and passes its id to the preview
            // overlay.
            case 6: {
                ResultUtil.throwOnFailure(result);
                V11RouteStylePreferenceActivity activity = (V11RouteStylePreferenceActivity) first;
                long routeId = activity.routeId;
                RouteDatabase db = (RouteDatabase) second;
                FolderItem item;
                // routeId -1 means no route was chosen. The newest route of itemType 0 is then
                // used, following the _id DESC order, and firstOrNull gives null when the query
                // finds nothing.
                if (routeId != -1L) {
                    item = db.getRouteById(routeId);
                } else {
                    item = (Route2) CollectionUtils.firstOrNull(db.queryRoutes("itemType =?", "_id DESC", "1", new String[]{"0"}));
                }
                // With no route or no overlay, nothing is set and null is returned; otherwise the
                // result of setRouteIds is returned.
                if (item != null) {
                    RouteOverlay2 overlay = activity.routeStyleOverlay;
                    if (overlay != null) {
                        output = overlay.setRouteIds(new long[]{item.id});
                    }
                }
                return output;
            }
            // Kind 7 does the same as kind 6 for tracks, but returns the track instead of touching
            // an overlay.
            case 7: {
                ResultUtil.throwOnFailure(result);
                V11TrackStylePreferenceActivity trackActivity = (V11TrackStylePreferenceActivity) first;
                long trackId2 = trackActivity.trackId;
                TrackDatabase db2 = (TrackDatabase) second;
                if (trackId2 != -1L) {
                    FolderHelper helper = TrackDatabase.folderHelper;
                    output = db2.getTrackById(trackId2, -1);
                } else {
                    // With no track id, the newest track of itemType 0 is loaded again by its id
                    // through getTrackById; an empty query leaves output null.
                    java.util.ArrayList tracks = db2.queryTracks("itemType =?", new String[]{"0"}, "_id DESC");
                    if (!tracks.isEmpty()) {
                        output = db2.getTrackById(((Track) CollectionUtils.first(tracks)).id, -1);
                    }
                }
                return output;
            }
            // Kind 8 renders imageView into a bitmap of the view's size, rotated by the pending
            // request's orientation. It saves the bitmap as JPEG to second and records that file
            // as thumbFile.
            case 8: {
                java.io.File file = (java.io.File) second;
                ResultUtil.throwOnFailure(result);
                ShowOrTakePhotoFragment showOrTake = (ShowOrTakePhotoFragment) first;
                View imageView = showOrTake.imageView;
                if (imageView != null) {
                    int width = imageView.getWidth();
                    View imageView2 = showOrTake.imageView;
                    if (imageView2 != null) {
                        // The bitmap is ARGB_8888 with the view's current width and height, so the
                        // view must already be laid out with a non-zero size; createBitmap rejects
                        // a width or height of zero.
                        Bitmap bitmap = Bitmap.createBitmap(width, imageView2.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.getClass();
                        Canvas canvas = new Canvas(bitmap);
                        CacheSettings settings = showOrTake.pendingRequest;
                        // With no pending request, the image is drawn without rotation.
                        if (settings != null) {
                            int orientation = settings.getOrientation();
                            float rotation;
                            // Orientation 3 gives 180 degrees, 6 gives 90, 8 gives -90, and any
                            // other value gives no rotation.
                            if (orientation != 3) {
                                if (orientation != 6) {
                                    if (orientation != 8) {
                                        rotation = 0.0f;
                                    } else {
                                        rotation = -90.0f;
                                    }
                                } else {
                                    rotation = 90.0f;
                                }
                            } else {
                                rotation = 180.0f;
                            }
                            // The rotation must be set on the canvas before draw so that it
                            // applies to the view's drawing. It pivots on the view's centre; for
                            // example, a 200 by 100 view turns about (100, 50).
                            if (rotation != 0.0f) {
                                View imageView3 = showOrTake.imageView;
                                if (imageView3 == null) {
                                    Objects2.throwUninitialized("imageView");
                                    throw null;
                                }
                                float pivotX = imageView3.getWidth() / 2.0f;
                                View imageView4 = showOrTake.imageView;
                                if (imageView4 == null) {
                                    Objects2.throwUninitialized("imageView");
                                    throw null;
                                }
                                canvas.rotate(rotation, pivotX, imageView4.getHeight() / 2.0f);
                            }
                        }
                        View imageView5 = showOrTake.imageView;
                        if (imageView5 == null) {
                            Objects2.throwUninitialized("imageView");
                            throw null;
                        }
                        imageView5.draw(canvas);
                        // try-with-resources closes the stream even when compress fails; the
                        // quality argument is 79.
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 79, out);
                        } catch (IOException e) {
                            // The IOException is rethrown unchecked, and thumbFile keeps its
                            // previous value.
                            throw sneakyThrow(e);
                        }
                        // Frees the bitmap's pixels after the write; the bitmap must not be used
                        // after this.
                        bitmap.recycle();
                        showOrTake.thumbFile = file;
                        return unit;
                    }
                }
                Objects2.throwUninitialized("imageView");
                throw null;
            }
            // Kind 9 fills the request's title, abstract and button views from details; null
            // details leave the views as they are.
            case 9: {
                CapsRequest request = (CapsRequest) second;
                ResultUtil.throwOnFailure(result);
                CapsDetails details = (CapsDetails) first;
                if (details != null) {
                    boolean isError = details.isError;
                    TextView titleView = request.titleView;
                    if (titleView == null) {
                        Objects2.throwUninitialized("tvTitle");
                        throw null;
                    }
                    FeatureFlag3.setHtmlText(titleView, details.title, false);
                    TextView abstractView = request.abstractView;
                    if (abstractView == null) {
                        Objects2.throwUninitialized("tvAbstract");
                        throw null;
                    }
                    FeatureFlag3.setHtmlText(abstractView, details.abstractText, false);
                    View legendButton = request.legendButton;
                    if (legendButton == null) {
                        Objects2.throwUninitialized("btLegendGraphic");
                        throw null;
                    }
                    // 0 and 8 are View.VISIBLE and View.GONE. The legend button shows only when
                    // there is no error and there is a legend URL, and the details button is
                    // hidden on error.
                    legendButton.setVisibility(!isError && details.legendUrl != null ? 0 : 8);
                    View detailsButton = request.detailsButton;
                    if (detailsButton == null) {
                        Objects2.throwUninitialized("btDetails");
                        throw null;
                    }
                    detailsButton.setVisibility(isError ? 8 : 0);
                }
                return unit;
            }
            // Kind 10 fills the dialog's list with helper.items or, when items is null, shows an
            // error message on the view switcher.
            case 10: {
                WmsServerSelectionDialog dialog = (WmsServerSelectionDialog) second;
                ResultUtil.throwOnFailure(result);
                RouteGeoHelper helper = (RouteGeoHelper) first;
                java.util.ArrayList items = (java.util.ArrayList) helper.items;
                if (items != null) {
                    // requireNonNull throws at once if the context or the inflater is null.
                    MultiTypeListAdapter adapter = new MultiTypeListAdapter(java.util.Objects.requireNonNull(dialog.requireContext()), java.util.Objects.requireNonNull(dialog.getLayoutInflater()), items, (byte)7);
                    ListView listView = dialog.listView;
                    if (listView == null) {
                        Objects2.throwUninitialized("listView");
                        throw null;
                    }
                    listView.setAdapter(adapter);
                } else {
                    ViewSwitcher viewSwitcher = dialog.viewSwitcher;
                    if (viewSwitcher == null) {
                        Objects2.throwUninitialized("viewSwitcher");
                        throw null;
                    }
                    Throwable error = (Exception) helper.error;
                    String message;
                    // Falls back to R.string.error_occurred when there is no error or its message
                    // is null.
                    if (error == null || (message = error.getMessage()) == null) {
                        message = dialog.getString(R.string.error_occurred);
                        message.getClass();
                    }
                    ViewClickHolder.make(viewSwitcher, message, 0).show();
                }
                return unit;
            }
            // Kind 11 fills a legend item's title and abstract. The abstract's third argument is
            // true only when it contains "<": for example, "a <b>bold</b> note" passes true,
            // "plain" passes false, and a null abstract passes false.
            case 11: {
                WmsLegendItem item = (WmsLegendItem) second;
                ResultUtil.throwOnFailure(result);
                LegendDetails details = (LegendDetails) first;
                if (details != null) {
                    String abstractText = details.abstractText;
                    TextView titleView = item.titleView;
                    if (titleView == null) {
                        Objects2.throwUninitialized("tvTitle");
                        throw null;
                    }
                    FeatureFlag3.setHtmlText(titleView, details.title, false);
                    boolean isHtml = abstractText != null && StringTransforms.contains(abstractText, "<", false);
                    TextView abstractView = item.abstractView;
                    if (abstractView == null) {
                        Objects2.throwUninitialized("tvAbstract");
                        throw null;
                    }
                    FeatureFlag3.setHtmlText(abstractView, abstractText, isHtml);
                }
                return unit;
            }
            // Kinds 12, 13 and 16 return a thumbnail of second sized to the wp_list_icon_size
            // dimension in pixels.
            case 12: {
                ResultUtil.throwOnFailure(result);
                Context context2 = (Context) first;
                java.io.File file2 = (java.io.File) second;
                context2.getClass();
                return AnnotationUtils.loadThumbnail(context2, file2, context2.getResources().getDimensionPixelSize(R.dimen.wp_list_icon_size));
            }
            // Same as kind 12, with the activity serving as the context.
            case 13: {
                ResultUtil.throwOnFailure(result);
                Context context3 = (androidx.fragment.app.FragmentActivity) first;
                java.io.File file3 = (java.io.File) second;
                context3.getClass();
                return AnnotationUtils.loadThumbnail(context3, file3, context3.getResources().getDimensionPixelSize(R.dimen.wp_list_icon_size));
            }
            // Kind 14 deletes the waypoints whose ids are in second and appends each id to
            // MapSessionState.pendingIds, creating that list on first use.
            case 14: {
                long[] ids = (long[]) second;
                ResultUtil.throwOnFailure(result);
                WaypointStore waypointManager = ((WaypointListFragment) first).waypointManager;
                if (waypointManager == null) {
                    Objects2.throwUninitialized("wpMan");
                    throw null;
                }
                waypointManager.deleteWaypoints(ids);
                if (MapSessionState.pendingIds == null) {
                    MapSessionState.pendingIds = new java.util.ArrayList();
                }
                // Each id is boxed to a Long when added. An empty array adds no ids, but
                // deleteWaypoints is still called.
                for (long id : ids) {
                    java.util.ArrayList pending = MapSessionState.pendingIds;
                    if (pending != null) {
                        pending.add(id);
                    }
                }
                return unit;
            }
            // Kind 15 does the same as kind 4 for waypoints, but uses each waypoint's own location
            // instead of looking up a last point.
            case 15: {
                ResultUtil.throwOnFailure(result);
                WaypointListFragment fragment = (WaypointListFragment) first;
                WaypointStore waypointManager = fragment.waypointManager;
                if (waypointManager == null) {
                    Objects2.throwUninitialized("wpMan");
                    throw null;
                }
                java.util.ArrayList children = WaypointStore.findWaypoints(waypointManager, "parentId =?", (String[]) second, null, 12);
                Location lastLocation = fragment.lastLocation;
                if (lastLocation != null && !children.isEmpty()) {
                    java.util.Iterator iterator = children.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        item.getClass();
                        Waypoint waypoint = (Waypoint) item;
                        if (!waypoint.isFolder) {
                            float distanceTo = lastLocation.distanceTo(waypoint.location);
                            waypoint.putExtra("length", Float.valueOf(distanceTo));
                        }
                    }
                }
                return children;
            }
            // Same as kind 12, with the repository's context used both for loading and for the
            // icon size.
            case 16: {
                ResultUtil.throwOnFailure(result);
                PageRepository repo = (PageRepository) first;
                Context repoContext = (Context) repo.context;
                repoContext.getClass();
                java.io.File repoFile = (java.io.File) second;
                Context repoContext2 = (Context) repo.context;
                repoContext2.getClass();
                return AnnotationUtils.loadThumbnail(repoContext, repoFile, repoContext2.getResources().getDimensionPixelSize(R.dimen.wp_list_icon_size));
            }
            // Kind 17 and any unknown kind pick waypoints for selection. Without an order location
            // it returns the newest wpLimit waypoints of itemType 0. With one, it returns those
            // within 100 km, sorted by distance and capped at wpLimit.
            default: {
                WaypointStore store = (WaypointStore) second;
                ResultUtil.throwOnFailure(result);
                WaypointSelectFragment fragment = (WaypointSelectFragment) first;
                Location orderLocation = fragment.orderLocation;
                java.util.List found;
                if (orderLocation == null) {
                    String[] ss = {"0"};
                    // wpLimit is passed as a string; for example, 20 becomes "20".
                    found = store.readWaypoints("itemType=?", "_id DESC", String.valueOf(fragment.wpLimit), ss);
                } else {
                    double latitude = orderLocation.getLatitude();
                    double longitude = orderLocation.getLongitude();
                    java.util.ArrayList waypoints = WaypointStore.findWaypoints(store, "itemType=?", new String[]{"0"}, null, 12);
                    java.util.ArrayList nearby = new java.util.ArrayList();
                    java.util.Iterator iterator2 = waypoints.iterator();
                    iterator2.getClass();
                    while (iterator2.hasNext()) {
                        Object item = iterator2.next();
                        item.getClass();
                        Waypoint waypoint = (Waypoint) item;
                        // The distance helper is fetched from fragment.adapter again for every
                        // waypoint.
                        GeoDistance distance = (GeoDistance) fragment.adapter.getValue();
                        GeoPoint2 point2 = waypoint.toMapPoint();
                        distance.getClass();
                        double meters = distance.distanceBetween(latitude, longitude, point2.getLatitude(), point2.getLongitude());
                        // Only waypoints closer than 100 km are listed.
                        if (meters < 100000.0) {
                            waypoint.putExtra("dist", Double.valueOf(meters));
                            nearby.add(waypoint);
                        }
                    }
                    // Sorted by the dist extra that the loop has just stored.
                    CollectionsUtil.sortWith(nearby, new ExtraComparator("dist", (byte) 1));
                    int limit = fragment.wpLimit;
                    // Keeps at most wpLimit entries: 30 nearby with a wpLimit of 20 gives the
                    // first 20, while 5 nearby gives all 5. subList returns a view backed by
                    // nearby.
                    found = nearby.subList(0, Math.min(nearby.size(), limit));
                }
                return found;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // checked exception passes through unchanged. The RuntimeException return type lets
        // callers write throw sneakyThrow(e), so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
