/*
 * Packs several unrelated jobs into one object whose two untyped slots, first and second, are read
 * through casts chosen by kind. Each method therefore works only on an instance built for its
 * kind, and any other kind fails at the first cast with a ClassCastException. The folder methods
 * query and insert through the waypoint store. The action-mode callbacks drive the cached maps
 * list from a snapshot of the picked ids, and simplify thins a point list in one distance pass
 * before recursing in simplifySegment. getUrl joins entries of the url table after passing them
 * through decodeChars; the methods shown only read the slots the constructors set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.miberen.mapapp.CacheCoverageActivity;
import com.miberen.mapapp.CachedMapDetailsActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Multi-purpose holder; {@code kind} selects which role the two value slots play.
 * PARTIAL: only kind 27 (folder lookup/creation on the waypoint store, second = WaypointStore,
 * first = Context), written from the first-commit class that waits in
 * src/pending/java/unnamed/PhotoLinker.java, with its names mended to the built waypoint classes;
 * and kind 7 (Douglas-Peucker simplification, first = PointMath, second = a placeholder point);
 * and kind 4 (the action mode of the cached maps list, second = the list, first = the picked ids;
 * its map screen is the app specifics' layer class, getMapActivityClass() in the whole file);
 * and kind 3 (the addresses of the app's online services, second = index to address, first = base).
 */
public final class PhotoLinker implements WaypointFolderStore, ElevationListener, ActionMode.Callback {
    /**
     * Fixed at construction; decides which casts on first and second are valid, such as 4 for the
     * action mode or 3 for the url table.
     */
    public final byte kind;
    public Object first;
    public Object second;
    // kind 4: the ids picked now (the action mode works on those picked when it started, first).
    public List selectedIds;

    /**
     * Takes the slots in (second, first) order; the boolean only gives this order a signature
     * distinct from the (first, second, kind) constructor and is not stored.
     */
    public PhotoLinker(Object second, Object first, boolean swapped, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Returns the id of the first waypoint row whose name, parentId and itemType 1 all match, or
     * null when none does; with duplicate folder names under one parent, whichever row the store
     * returns first wins.
     */
    @Override
    public final Long findFolderId(String name, long parentId) {
        FolderItem item = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(WaypointStore.findWaypoints$default((WaypointStore) this.second,
                "name=? AND parentId=? AND itemType=?",
                new String[]{name, String.valueOf(parentId), "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    /**
     * Builds the folder item from the context in first and sets description and parent before
     * inserting, so the stored row carries them; returns whatever insertWaypoint gives back.
     */
    @Override
    public final long createFolder(long parentId, String name, String description) {
        WaypointStore database = (WaypointStore) this.second;
        android.content.Context context = (android.content.Context) this.first;
        Waypoint item = FolderHelper.createFolder(context, name);
        item.description = description;
        item.parentId = parentId;
        return database.insertWaypoint(item, false);
    }

    /**
     * Matches by uuid among itemType 1 rows only, so it finds a folder whatever its parent or
     * name; null when nothing matches.
     */
    @Override
    public final Long findFolderIdByUuid(String uuid) {
        FolderItem item = (Waypoint) kotlin.collections.CollectionsKt.firstOrNull(WaypointStore.findWaypoints$default((WaypointStore) second,
                "uuid=? AND itemType=?", new String[]{uuid, "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    /**
     * General constructor for kinds that need no setup, such as 7, where first is the point math
     * and second the placeholder point.
     */
    public PhotoLinker(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Copies the selection into a new long array when the mode starts, so later changes to
     * selectedIds do not change which maps the menu acts on.
     */
    public PhotoLinker(JPCCachedMapsListActivity activity) {
        kind = 4;
        this.second = activity;
        first = kotlin.collections.CollectionsKt.toLongArray(activity.selectedIds);
    }

    /**
     * Adds six actions whose ids 1 to 6 are the cases of onActionItemClicked; insertion order, not
     * id, sets their order in the bar, and each shows as a button only if there is room.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, 5, 0, R.string.show_on_map).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 2, 0, R.string.cache_coverage).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 6, 0, R.string.show_details).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 1, 0, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 4, 0, R.string.restart).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 3, 0, R.string.edit_name).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Returning false reports that the menu was not changed, so nothing is rebuilt when the mode
     * is invalidated.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Acts on the first id of the snapshot in first, except rename, which passes the whole array
     * to the dialog; returns true for every known id even when the action ends up doing nothing,
     * and false for an empty snapshot or an unknown id.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) this.second;
        long[] ids = (long[]) first;
        if (ids.length != 0) {
            BulkDownloadStore bulkMan = activity.bulkManager;
            switch (item.getItemId()) {
                case 1: {
                    long id = ids[0];
                    // With files on disk the delete waits for the dialog: its checkbox starts
                    // checked, the id travels in the nested bundle, and action 1 matches this menu
                    // id.
                    if (bulkMan.hasExistingFiles(id)) {
                        // ask whether the cached tiles should be removed as well
                        CheckBoxDialogFragment dialog = new CheckBoxDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", activity.getString(R.string.dlg_delete_confirm_msg));
                        bundle.putString("bt.pos.txt", activity.getString(R.string.delete));
                        bundle.putString("cb.text", activity.getString(R.string.delete_cached_data));
                        bundle.putBoolean("res.cb.state", true);
                        Bundle payload = new Bundle();
                        payload.putLong("com.miberen.mapapp.blkDlId", id);
                        bundle.putParcelable("com.miberen.mapapp.ptbundle", payload);
                        bundle.putInt("action", 1);
                        dialog.setArguments(bundle);
                        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, false, "dialog");
                        return true;
                    }
                    // Nothing cached on disk, so the download entry is removed at once without
                    // asking.
                    bulkMan.deleteDownload(id);
                    return true;
                }
                // Coverage and details (case 6) pass only the first id, under different extra
                // keys, and end the action mode after starting their screen.
                case 2: {
                    Intent intent = new Intent(activity, CacheCoverageActivity.class);
                    intent.putExtra("_id", ids[0]);
                    activity.startActivity(intent);
                    activity.finishActionMode();
                    return true;
                }
                case 3: {
                    PageState info = bulkMan.getDownload(ids[0]);
                    // A download that no longer exists still consumes the click, without showing a
                    // dialog.
                    if (info == null) {
                        return true;
                    }
                    NameDialogFragment dialog = new NameDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("name.sug", info.name);
                    bundle.putString("name.hint", activity.getString(R.string.name));
                    bundle.putLongArray("itemIds", ids);
                    bundle.putInt("action", 3);
                    dialog.setArguments(bundle);
                    // The name comes back to the list (onNameEntered, action 3).
                    FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, true, "dialog");
                    return true;
                }
                case 4: {
                    PageState info = bulkMan.getDownload(ids[0]);
                    // Skips the restart while the activity is finishing or destroyed; the mode is
                    // ended before restartDownload runs.
                    if (info != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finishActionMode();
                        activity.restartDownload(info);
                    }
                    return true;
                }
                case 5: {
                    PageState info = bulkMan.getDownload(ids[0]);
                    // The map opens only when resolveLayer finds a layer for the download;
                    // otherwise the click is consumed with no effect.
                    if (info != null && BulkDownloadStore.resolveLayer(activity, info) != null) {
                        Intent intent = new Intent(activity, CoroutineScopes.getFeatures(activity).getLayerClass());
                        intent.setAction("android.intent.action.VIEW");
                        // SINGLE_TOP reuses the map screen if it is already on top of its task, so
                        // that instance receives the intent in onNewIntent instead of a new one
                        // being created.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("com.miberen.view.what", "com.miberen.cached_layer");
                        intent.putExtra("blkDlId", info.id);
                        activity.startActivity(intent);
                        activity.finishActionMode();
                    }
                    return true;
                }
                case 6: {
                    Intent intent = new Intent(activity, CachedMapDetailsActivity.class);
                    intent.putExtra("blk_id", ids[0]);
                    activity.startActivity(intent);
                    activity.finishActionMode();
                    return true;
                }
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        JPCCachedMapsListActivity activity = (JPCCachedMapsListActivity) this.second;
        // Clears the activity's references so that the callback and the selection are not reused
        // after the mode ends.
        activity.actionMode = null;
        activity.actionModeCallback = null;
        // The adapter is cleared and redrawn only when something is still checked, so an empty
        // selection causes no extra redraw.
        if (activity.adapter != null && !activity.adapter.checkedIds.isEmpty()) {
            activity.adapter.checkedIds.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    // kind 9: an elevation profile built for the view in first; second is the view's listener.
    @Override
    public final void onDataSetChanged(ElevationProfile dataSet) {
        // Hands the profile and the listener held in second to the view in one call, then
        // invalidates so the view draws the new data.
        ElevationProfileView view = (ElevationProfileView) this.first;
        view.setDataSet(dataSet, (ElevationListener) this.second);
        view.invalidate();
    }

    /**
     * A cleared data set needs no action here.
     */
    @Override
    public final void onDataSetCleared() {
    }

    // Douglas-Peucker simplification after dropping points closer than the tolerance
    public final ArrayList simplify(float tolerance, List points) {
        // A null list gives a new empty list; a list of zero or one points is returned as it came,
        // not copied.
        if (points == null) {
            return new ArrayList<>();
        }
        if (points.size() < 2) {
            return (ArrayList) points;
        }
        int size = points.size();
        float toleranceSquared = tolerance * tolerance;
        ArrayList reduced = new ArrayList<>(size);
        int i = 0;
        // Fills reduced with the placeholder in second so set can write any index below size; only
        // the first count entries are ever replaced and read.
        for (int j = 0; j < size; j++) {
            reduced.add(second);
        }
        int[] marks = new int[size];
        ArrayList result = new ArrayList<>();
        for (int j = 0; j < size; j++) {
            marks[j] = 0;
        }
        reduced.set(0, points.get(0));
        int lastKept = 0;
        int current = 1;
        int count = 1;
        // First pass: a point survives only if its squared distance to the last kept point reaches
        // the squared tolerance, so a run of close points collapses onto its first one. Example:
        // tolerance 0.5 gives 0.25; in (0,0),(0.1,0),(1,1),(2,0) the second point is 0.01 away and
        // dropped.
        while (current < size) {
            if (((PointMath) first).distanceSquared(points.get(current), points.get(lastKept)) < toleranceSquared) {
                current++;
                continue;
            }
            reduced.set(count, points.get(current));
            lastKept = current;
            current++;
            count++;
        }
        int lastIndex = size - 1;
        // The last input point is always kept, even when the pass dropped it as too close; with
        // all points inside the tolerance the result is just the two ends.
        if (lastKept < lastIndex) {
            reduced.set(count, points.get(lastIndex));
            count++;
        }
        // Both ends are marked before the recursion, which only adds marks between them.
        // Continuing the example: reduced is (0,0),(1,1),(2,0), count 3 and end 2.
        int end = count - 1;
        marks[end] = 1;
        marks[0] = 1;
        simplifySegment(tolerance, reduced, 0, end, marks);
        // Collects the marked entries in input order; a point left unmarked by both passes is
        // dropped.
        for (; i < count; i++) {
            if (marks[i] == 1) {
                result.add(reduced.get(i));
            }
        }
        return result;
    }

    /**
     * One Douglas-Peucker step on start..end: finds the interior point farthest from the segment
     * and, if its squared distance exceeds the squared tolerance, marks it and recurses on both
     * halves. With no interior point (end at most start + 1) it does nothing.
     */
    public final void simplifySegment(float tolerance, ArrayList points, int start, int end, int[] marks) {
        PointMath math = (PointMath) this.first;
        int index = start + 1;
        if (end > index) {
            Object segment = math.subtract(points.get(end), points.get(start));
            double segmentLengthSquared = math.dot(segment, segment);
            int farthest = start;
            double maxDistance = 0.0;
            for (; index < end; index++) {
                double projection = math.dot(math.subtract(points.get(index), points.get(start)), segment);
                double distance;
                // projection is the dot product with the segment, so at or below 0 the nearest
                // segment point is start, at or above segmentLengthSquared it is end, and in
                // between it is the foot start + (projection / segmentLengthSquared) * segment.
                // Example: start (0,0), end (2,0), point (1,1) give projection 2 of 4, foot (1,0)
                // and squared distance 1.
                if (projection <= 0.0) {
                    distance = math.distanceSquared(points.get(index), points.get(start));
                } else if (segmentLengthSquared <= projection) {
                    distance = math.distanceSquared(points.get(index), points.get(end));
                } else {
                    Object foot = math.subtract(points.get(start), math.scale(segment, -(projection / segmentLengthSquared)));
                    distance = math.distanceSquared(points.get(index), foot);
                }
                // Only a strictly larger distance replaces the current farthest, so the first of
                // equal points is kept. In the example, 1 > 0.25 marks (1,1), and all three
                // reduced points are returned.
                if (!(distance <= maxDistance)) {
                    farthest = index;
                    maxDistance = distance;
                }
            }
            if (maxDistance > tolerance * tolerance) {
                marks[farthest] = 1;
                simplifySegment(tolerance, points, start, farthest, marks);
                simplifySegment(tolerance, points, farthest, end, marks);
            }
        }
    }

    /**
     * The version selects the base in first: 3 gets one base and every other version the other.
     * Second maps indexes 0 to 12 to encoded paths, and versions 3 and above overwrite entries 0,
     * 1 and 5, so version 4 uses those newer paths with the other base.
     */
    public PhotoLinker(int version) {
        kind = 3;
        first = version == 3 ? "9EEADi^^E4a]2E=@8:D]4@>^" : "9EEADi^^E4]2E=@8:D]4@>igccb^2E=@8:D0H63^";
        HashMap map = new HashMap<>();
        second = map;
        map.put(0, ";D@?^v6Ew6:89E");
        map.put(1, ";D@?^v6Ep=EDu@C!@:?ED");
        map.put(2, "2A:^%C24<&A=@25]24E:@?");
        map.put(3, "2A:^p55(2JA@:?E]24E:@?");
        map.put(4, "");
        map.put(5, ";D@?^8ED");
        if (version >= 3) {
            map.put(0, "DCE>^86Ew6:89E");
            map.put(1, "DCE>^86Et=6G2E:@?s2E2u@C!@:?ED");
            map.put(5, "=5D^8ED");
        }
        map.put(6, "2E=_8`D");
        map.put(7, "9EEADi^^C@FE6D]2E=@8:D]4@>^C@FE6n");
        map.put(8, "9EEADi^^E4a]2E=@8:D]4@>^=49<^4964<{2J6Cn");
        map.put(9, "9EEADi^^E4a]2E=@8:D]4@>^852=H>ED^86E(2CA65%:=6");
        map.put(10, "9EEADi^^E4a]2E=@8:D]4@>^:?5:46D^E:=6D6CG6CD];D@?");
        map.put(11, "9EEADi^^E4a]2E=@8:D]4@>^:?5:46D^:?56I024E:G60@?=J];D@?");
        map.put(12, "9EEADi^^E4a]2E=@8:D]4@>^DCE>^86Et=6G2E:@?!C@7:=6");
    }

    /**
     * The index must lie in 0..size-1, which is 0 to 12 for this table. Indexes 0 to 5 return the
     * decoded base followed by the decoded path, so the empty entry at 4 yields the base alone;
     * later indexes return the decoded path by itself. Any other index logs a warning and returns
     * null.
     */
    public final String getUrl(int index) {
        HashMap urls = (HashMap) this.second;
        int size = urls.size();
        if (index >= 0 && index < size) {
            StringBuilder builder = new StringBuilder();
            String path = (String) urls.get(index);
            if (path != null) {
                // the first entries are relative to the base url
                if (index <= 5) {
                    return builder.append(decodeChars((String) first)).append(decodeChars(path)).toString();
                }
                builder.append(decodeChars(path));
            }
            return builder.toString();
        }
        ErrorReporter.warn("Invalid atl url");
        return null;
    }

    // rotates printable ASCII characters by 47
    public static char[] decodeChars(String s) {
        // Each char from '!' to '~' (33 to 126) has 47 subtracted, or added instead when the
        // difference falls below 33, so the 94 printable characters map onto each other and
        // applying the method twice gives the input back. Other chars, including space, are copied
        // as they are. Example: code 80 becomes 33 and 33 becomes 80; the char array is appended
        // by StringBuilder as characters.
        int length = s.length();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            if ('!' <= ch && ch < '\u007f') {
                int shifted = ch - 47;
                if (shifted < 33) {
                    shifted = ch + 47;
                }
                chars[i] = (char) shifted;
            } else {
                chars[i] = ch;
            }
        }
        return chars;
    }
}
