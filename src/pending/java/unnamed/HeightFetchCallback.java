/*
 * Packs several unrelated callbacks into one object. target and context are untyped slots whose
 * meaning depends on which interface method runs and, for onResult and run, on the kind byte.
 * onResult applies a JSON reply: kind 0 fills a tile provider list, kind 1 configures a tiled
 * layer from a server list, kinds 2 and 3 show an elevation in route or track details, and any
 * other kind saves a fetched altitude on a waypoint. apply loads events with their metadata from
 * SQLite, run deletes events or marks them failed, createTrackerInfo builds a library name and
 * version pair, and isEnabled advances a timer against a deadline.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.WaypointDetailsActivity;
import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeightFetchCallback implements JsonResultCallback, Task, Enableable, TrackerInfoProvider, Tagged {
    /**
     * Each method casts target and context to the types its branch expects, so a kind or slot
     * types that do not match the method called fail with ClassCastException.
     */
    public final byte kind;
    public final Object target;
    public final Object context;

    public HeightFetchCallback(Object target, Object context, byte kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onResult(JSONObject json) {
        byte persistScrollPosition = this.kind;
        // Shared display unit for the three elevation branches.
        DistanceUnit useBackupSchema = DistanceUnit.NORMAL;
        Object generatedSource = this.context;
        Object load = this.target;
        switch (persistScrollPosition) {
            case 0: {
                ProviderListFragment providerListFragment = (ProviderListFragment) load;
                Context context = (Context) generatedSource;
                FragmentManager fm = providerListFragment.getChildFragmentManager();
                // Cleared before parsing, so the progress fragment is dealt with even when the
                // reply is malformed.
                Fragment prev = fm.findFragmentByTag("pgrFrag");
                if (prev != null) {
                    BundleUtils.removeFragment(fm, prev);
                }
                ArrayList<TileSource> items = new ArrayList<>();
                try {
                    JSONArray resultArray = json.getJSONArray("result");
                    int c = 0;
                    // Any missing required key throws JSONException and abandons the whole list in
                    // favour of a toast; setItems runs only when every entry parsed.
                    for (int max = resultArray.length(); c < max; c += 1) {
                        JSONObject resultObj = resultArray.getJSONObject(c);
                        TileSource ts = new TileSource();
                        ts.name = resultObj.getString("name");
                        ts.baseUrl = resultObj.getString("baseUrl");
                        ts.urlSuffix = LocationUtils.optString("urlSuffix", resultObj);
                        ts.localCacheName = LocationUtils.optStringOrNull("localCacheName", resultObj);
                        // The result is unused; the call only requires that cachingAllowed exists
                        // and is a boolean.
                        resultObj.getBoolean("cachingAllowed");
                        // Absent zoom keys default to 0 and 18.
                        ts.minZoomLevel = resultObj.has("minZoomLevel") ? resultObj.getInt("minZoomLevel") : 0;
                        ts.maxZoomLevel = resultObj.has("maxZoomLevel") ? resultObj.getInt("maxZoomLevel") : 18;
                        ts.imgExt = resultObj.getString("imgExt");
                        ts.termsOfUseHref = LocationUtils.optStringOrNull("termsOfUseHref", resultObj);
                        String urlScheme = resultObj.getString("urlScheme");
                        if (urlScheme != null) {
                            // Normalized with trim and Locale.ROOT lowercasing, then matched by
                            // hash with an equals check: " Google" yields 1, "bing" 2 and "zyx" 3,
                            // and anything else 0.
                            String normalized = StringUtils.trim(urlScheme).toString();
                            Locale locale = Locale.ROOT;
                            String var26 = normalized.toLowerCase(locale);
                            int added = var26.hashCode();
                            byte var17;
                            if (added != -1240244679) {
                                if (added != 121113) {
                                    if (added == 3023936 && var26.equals("bing")) {
                                        var17 = (byte) 2;
                                    } else {
                                        var17 = (byte) 0;
                                    }
                                } else if (var26.equals("zyx")) {
                                    var17 = (byte) 3;
                                } else {
                                    var17 = (byte) 0;
                                }
                            } else if (var26.equals("google")) {
                                var17 = (byte) 1;
                            } else {
                                var17 = (byte) 0;
                            }
                            ts.kind = var17;
                        }
                        String testLocationStr = LocationUtils.optStringOrNull("testLocation", resultObj);
                        if (testLocationStr != null) {
                            ts.setTestLocation(testLocationStr);
                        }
                        items.add(ts);
                    }
                    providerListFragment.setItems(items);
                } catch (JSONException var29) {
                    Toast.makeText(context, var29.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                ListenerBroadcaster listenerBroadcaster = (ListenerBroadcaster) load;
                TiledMapLayer var32 = (TiledMapLayer) listenerBroadcaster.layer;
                LayerAttachment target = (LayerAttachment) generatedSource;
                try {
                    JSONArray resultArrayServer = json.getJSONArray("result");
                    // An empty server list does nothing: the layer is neither rebuilt nor
                    // attached, and loading keeps its value.
                    if (resultArrayServer.length() > 0) {
                        int tmpTsUrl = 0;
                        for (int var37 = resultArrayServer.length(); tmpTsUrl < var37; tmpTsUrl += 1) {
                            JSONObject server = resultArrayServer.getJSONObject(tmpTsUrl);
                            String url = server.getString("tsUrl");
                            String suffix = server.has("suffix") ? server.getString("suffix") : null;
                            // Only the first server sets the broadcaster's tsUrl and suffix and
                            // the layer's baseUrl, while each server, the first included, appends
                            // one ServerEntry to items. suffix is null when the key is absent.
                            if (tmpTsUrl == 0) {
                                listenerBroadcaster.tsUrl = url;
                                var32.baseUrl = url;
                                listenerBroadcaster.suffix = suffix;
                            }
                            ArrayList var20 = (ArrayList) listenerBroadcaster.items;
                            var20.add(new ServerEntry((byte) 15));
                        }
                        // rebuild runs after baseUrl is set and before the layer is attached, and
                        // loading is cleared between the two.
                        var32.rebuild();
                        listenerBroadcaster.loading = false;
                        target.attachLayer(var32, null);
                    }
                } catch (JSONException var28) {
                    // A JSON error partway through keeps any first-server URL already written but
                    // skips rebuild and attach, reporting the error through notifyError instead.
                    listenerBroadcaster.notifyError(target, CommonHelpers.createError("", var28));
                }
                return;
            }
            case 2: {
                RouteDetailsFragment var33 = (RouteDetailsFragment) load;
                Context ctx = (Context) generatedSource;
                // Skipped while the fragment is not added, since getString needs an attached
                // fragment.
                if (var33.isAdded()) {
                    try {
                        JSONArray resultArray = json.getJSONArray("result");
                        // Only the first result is used; an empty array throws JSONException,
                        // which is swallowed like any other parse error.
                        JSONObject resultObj = resultArray.getJSONObject(0);
                        if (resultObj != null) {
                            double height;
                            if (resultObj.has("height")) {
                                height = resultObj.getDouble("height");
                                Waypoint waypoint = var33.waypoint;
                                if (waypoint != null) {
                                    // The waypoint, when present, gets the height narrowed to
                                    // float.
                                    waypoint.setAltitude((float) height);
                                }
                                TextView tvElevation = var33.elevationView;
                                if (tvElevation == null) {
                                    // An unset view is reported through throwUninitialized. If
                                    // that call returns, the throw null after it raises
                                    // NullPointerException, which the JSONException catch does not
                                    // absorb.
                                    SharedHelpers.throwUninitialized("tvElevation");
                                    throw null;
                                }
                                String var25 = var33.getString(R.string.elevation);
                                DecimalFormat var23 = DistanceFormatter.decimalFormat;
                                // The label text is the elevation string, a colon and the height
                                // formatted with NORMAL units for ctx.
                                tvElevation.setText(var25 + ": " + DistanceFormatter.create(height, null).format(ctx, useBackupSchema));
                                View bubble = var33.elevationView;
                                if (bubble == null) {
                                    SharedHelpers.throwUninitialized("tvElevation");
                                    throw null;
                                }
                                // Shown only once a height arrived; with no height key, the view
                                // keeps its current visibility.
                                bubble.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException var29) {
                    }
                }
                return;
            }
            case 3: {
                TrackDetailsFragment trackDetailsFragment = (TrackDetailsFragment) load;
                Context ctxSelf = (Context) generatedSource;
                if (trackDetailsFragment.isAdded()) {
                    try {
                        JSONArray resultArray = json.getJSONArray("result");
                        JSONObject resultObjOrigin = resultArray.getJSONObject(0);
                        // Same lookup as kind 2, but only the label changes: no waypoint is
                        // updated and visibility stays as it is.
                        if (resultObjOrigin != null && resultObjOrigin.has("height")) {
                            double height = resultObjOrigin.getDouble("height");
                            TextView var25 = trackDetailsFragment.tvElevation;
                            if (var25 == null) {
                                SharedHelpers.throwUninitialized("tvElevation");
                                throw null;
                            }

                            String parentView = trackDetailsFragment.getString(R.string.elevation);

                            DecimalFormat f3 = DistanceFormatter.decimalFormat;
                            var25.setText(parentView + ": " + DistanceFormatter.create(height, null).format(ctxSelf, useBackupSchema));
                        }
                    } catch (JSONException var29) {
                    }
                }
                return;
            }
            default: {
                Waypoint waypoint = (Waypoint) load;
                WaypointDetailsActivity activity = (WaypointDetailsActivity) generatedSource;
                int stable = WaypointDetailsActivity.stable;
                try {
                    JSONArray resultArray = json.getJSONArray("result");
                    JSONObject resultObj2 = resultArray.getJSONObject(0);
                    if (resultObj2 != null && resultObj2.has("height")) {
                        double height = resultObj2.getDouble("height");
                        // The altitude is first stored on the object, then written as alt with
                        // hasAlt 1 under the waypoint's id.
                        waypoint.setAltitude((float) height);
                        ContentValues values = new ContentValues();
                        values.put("alt", height);
                        values.put("hasAlt", 1);
                        WaypointManager waypointManager = activity.waypointManager;
                        if (waypointManager == null) {
                            SharedHelpers.throwUninitialized("wpMan");
                            throw null;
                        }
                        waypointManager.updateById(waypoint.id, values);
                        TextView altitudeView = activity.altitudeView;
                        if (altitudeView == null) {
                            SharedHelpers.throwUninitialized("tvAlt");
                            throw null;
                        }
                        DecimalFormat fmt = DistanceFormatter.decimalFormat;
                        // The displayed value is read back from the waypoint, so it shows the
                        // float-narrowed altitude while the database row holds the double.
                        altitudeView.setText(DistanceFormatter.create(waypoint.getAltitude(), null).format(activity, useBackupSchema));
                        ViewAnimator flipper = activity.viewFlipper;
                        if (flipper == null) {
                            SharedHelpers.throwUninitialized("viewFlipper");
                            throw null;
                        }
                        // If another flipper child is showing, switching back to child 0 is the
                        // only feedback; the success toast appears only when child 0 was already
                        // displayed.
                        if (flipper.getDisplayedChild() != 0) {
                            ViewAnimator viewAnimator = activity.viewFlipper;
                            if (viewAnimator == null) {
                                SharedHelpers.throwUninitialized("viewFlipper");
                                throw null;
                            }
                            viewAnimator.setDisplayedChild(0);
                        } else {
                            Toast.makeText(activity, R.string.op_finished_successfully, Toast.LENGTH_SHORT).show();
                        }

                        // Cleared only on this success path; a reply without a height, or any
                        // exception in the try block, leaves isFetchingAltitude as it was.
                        activity.isFetchingAltitude = false;
                    }
                } catch (Exception ignored) {
                }
                return;
            }
        }

    }

    @Override
    public final Object createTrackerInfo(ServiceLocator sl) {
        // target is the library name, and context is a NameFormatter that derives the version text
        // from the Context in the service locator.
        String libraryName = (String) this.target;
        String libraryVersion = ((NameFormatter) this.context).formatName((Context) sl.get(Context.class));
        return new LibraryVersion(libraryName, libraryVersion);
    }

    @Override
    public final Object apply(Object db) {
        Dispatcher eventsQuery = (Dispatcher) this.target;
        QueryRequest eventsBuilder = (QueryRequest) this.context;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) db;
        QueryConfig config = eventsQuery.config;
        // Events for the requested priority come first, capped at config.limit.
        ArrayList exEvents = eventsQuery.fetchEvents(sqLiteDatabase, eventsBuilder, config.limit);
        Priority[] priorities = Priority.values();

        // The remaining priorities are tried in declaration order, each asked only for the
        // capacity left. With limit 10 and 7 events so far, the next priority gets at most 3, and
        // once the list is full the loop stops.
        for (Priority nextPriority : priorities) {
            Priority exPrio = eventsBuilder.priority;
            if (nextPriority != exPrio) {
                int exLimit = config.limit - exEvents.size();
                if (exLimit <= 0) {
                    break;
                }
                QueryRequestBuilder requestBuilder = QueryRequest.builder();
                requestBuilder.setSource(eventsBuilder.source);
                if (nextPriority == null) {
                    ErrorUtils.nullPointer("Null priority");
                    return null;
                }
                requestBuilder.priority = nextPriority;
                // The follow-up request keeps the source and options of the original and changes
                // only the priority.
                requestBuilder.options = eventsBuilder.options;
                exEvents.addAll(eventsQuery.fetchEvents(sqLiteDatabase, requestBuilder.build(), exLimit));
            }
        }

        HashMap metadataByEventId = new HashMap();
        // Builds a comma-separated id list with no comma after the last id; ids 4, 9 and 12 give
        // event_id IN (4,9,12).
        StringBuilder metaQueryBuilder = new StringBuilder("event_id IN (");
        int index = 0;

        while (index < exEvents.size()) {
            metaQueryBuilder.append(((EventRecord) exEvents.get(index)).id);
            if (index < exEvents.size() - 1) {
                metaQueryBuilder.append(',');
            }
            index += 1;
        }

        metaQueryBuilder.append(')');
        // Metadata for all collected events is read in one query, and the rows are grouped by
        // event_id into one set per event.
        Cursor metaCursor = sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, metaQueryBuilder.toString(), (String[]) null, (String) null, (String) null, (String) null);

        try {
            while (metaCursor.moveToNext()) {
                long var11 = metaCursor.getLong(0);
                Set entries = (Set) metadataByEventId.get(var11);

                if (entries == null) {
                    entries = new HashSet();
                    metadataByEventId.put(var11, entries);
                }
                entries.add(new MetadataEntry(metaCursor.getString(1), metaCursor.getString(2)));
            }
        } finally {
            // Closed in finally, so a failed read does not leave the cursor open.
            metaCursor.close();
        }

        // Events with metadata are replaced in place through the list iterator. Each keeps its id
        // and request, and its event data is rebuilt from the source's repository with every name
        // and value; events without metadata stay as fetched.
        ListIterator var13 = exEvents.listIterator();
        while (var13.hasNext()) {
            EventRecord var31 = (EventRecord) var13.next();
            long it = var31.id;
            if (metadataByEventId.containsKey(it)) {
                EventDataBuilder var14 = var31.source.newRepository();
                Iterator entryIterator = ((Set) metadataByEventId.get(it)).iterator();

                while (entryIterator.hasNext()) {
                    MetadataEntry entry = (MetadataEntry) entryIterator.next();
                    var14.put(entry.name, entry.value);
                }

                QueryRequest var16 = var31.request;
                EventData newRecord = var14.build();
                var13.set(new EventRecord(it, var16, newRecord));
            }
        }
        // The returned list keeps the order in which events were fetched, with the requested
        // priority first.
        return exEvents;

    }

    @Override
    public final Object run() {
        byte bind = this.kind;
        Object spec = this.context;
        SplitState state = ((SplitState) this.target);
        switch (bind) {
            case 8:
                Iterable events = (Iterable) spec;
                Dispatcher dispatcher = (Dispatcher) state.primaryDispatcher;
                // Kind 8 deletes the given events from the events table in one statement, and
                // builds no statement for an empty collection.
                if (events.iterator().hasNext()) {
                    String var6 = "DELETE FROM events WHERE _id in ".concat(Dispatcher.buildInClause(events));
                    dispatcher.getDatabase().compileStatement(var6).execute();
                }
                return null;
            default:
                // Any other kind treats context as a map from a string key to an Integer count,
                // and passes each count, widened to long, with its key to markFailed as
                // INVALID_PAYLOD.
                Iterator var7 = ((HashMap) spec).entrySet().iterator();

                while (var7.hasNext()) {
                    Map.Entry entry = (Map.Entry) var7.next();
                    Dispatcher var5 = (Dispatcher) state.secondaryDispatcher;
                    long failedCount = ((Integer) entry.getValue()).intValue();
                    var5.markFailed(failedCount, ErrorCode.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }

    }

    @Override
    public final boolean isEnabled() {
        Ticker timer = (Ticker) this.target;
        Deadline deadLine = (Deadline) this.context;
        // Once finished is true, it is returned without ticking again, so the result latches.
        if (!timer.finished) {
            timer.tick();
            // The deadline's current value is advanced from the timer's time and stored back
            // before the comparison.
            long currentFrame = deadLine.current = Deadline.advance(timer.currentTime, deadLine.current);
            // Finishes as soon as isBefore(expiresAt, current plus delay) is false; the new state
            // is both stored and returned.
            return timer.finished = !timer.isBefore(timer.expiresAt, currentFrame + deadLine.delay);
        }
        return timer.finished;
    }
}
