/*
 * Scans a chosen folder to see whether it holds a tile cache. Subfolders named by digits are taken
 * as zoom levels, and their lowest and highest numbers, clamped to 0..21, become the layer's zoom
 * range. The zoom folders are then walked in sorted order with a visitor until one holds a tile;
 * if none does, the result is marked invalid. onPostExecute stores the result on the fragment and,
 * when it is valid, fills the path, name and zoom fields and enables the test button.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TileFolderScanTask extends BaseAsyncTask {

    /**
     * Fragment that supplies the local file checked during the scan and whose form receives the
     * result.
     */
    public final AddLocalCacheLayerFragment fragment;

    public TileFolderScanTask(AddLocalCacheLayerFragment addLocalCacheLayerFragment, androidx.fragment.app.FragmentActivity owner) {
        super(owner, true);
        this.fragment = addLocalCacheLayerFragment;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        File[] files = (File[]) params;
        files.getClass();
        // Only the first folder in the arguments is scanned.
        File file = files[0];
        LayerFormState layerFormState = new LayerFormState(file);
        // Pattern for one or two digits; DigitNameFilter uses it to pick the zoom folder names.
        Pattern zoomPattern = Pattern.compile("[0-9]{1,2}");
        String[] list = file.list(new DigitNameFilter(zoomPattern));
        // File.list returns null when the path is not a directory or cannot be read; the state is
        // then returned as the constructor left it.
        if (list == null) {
            return layerFormState;
        }
        // A layer counts as valid only if at least one zoom folder exists; the walk below can
        // still clear this.
        layerFormState.valid = list.length > 0;
        int i = 0;
        // The bounds start at opposite extremes so the first name sets both; with an empty list
        // they keep these extremes, which the clamps below leave unchanged, and valid is then
        // false.
        int maxZoom = Integer.MIN_VALUE;
        int minZoom = Integer.MAX_VALUE;
        for (String name : list) {
            int zoom = Integer.parseInt(name);
            minZoom = Math.min(zoom, minZoom);
            maxZoom = Math.max(zoom, maxZoom);
        }
        // Clamps to 0..21: folders 3, 15 and 24 give a minimum of 3 and a maximum of 21.
        layerFormState.minZoom = Math.max(0, minZoom);
        layerFormState.maxZoom = Math.min(21, maxZoom);
        TileScanVisitor tileScanVisitor = new TileScanVisitor(layerFormState, this.fragment);
        // The names are sorted with comparator kind 6 before the walk, so the first folder in that
        // order holding a tile becomes foundDir.
        Arrays.sort(list, new OrderComparator((byte) 6));
        int length = list.length;
        File foundDir;
        while (true) {
            if (i >= length) {
                foundDir = null;
                break;
            }
            File zoomDir = new File(file, list[i]);
            // The visitor shares the state and the fragment; after each folder walk its found flag
            // tells whether a tile was seen, and the loop stops at the first such folder.
            FileUtils.walkFiles(zoomDir, tileScanVisitor);
            if (tileScanVisitor.found) {
                foundDir = zoomDir;
                break;
            }
            i++;
        }
        // No zoom folder yielded a tile, so the layer is rejected even though zoom folders exist.
        if (foundDir == null) {
            layerFormState.valid = false;
        } else {
            // This extra check runs only when the fragment holds a local file.
            File localFile = this.fragment.localFile;
            if (localFile != null) {
                CharSequence absolutePath = localFile.getAbsolutePath();
                Matcher matcher = Pattern.compile(File.separator).matcher(absolutePath);
                List parts;
                // With no separator the whole path is one segment. Otherwise the text between
                // matches becomes the segments, so a leading separator yields an empty first
                // segment: "/a/b" gives "", "a", "b".
                if (!matcher.find()) {
                    parts = java.util.Collections.singletonList(absolutePath.toString());
                } else {
                    ArrayList pieces = new ArrayList<>(10);
                    int start = 0;
                    do {
                        pieces.add(absolutePath.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    pieces.add(absolutePath.subSequence(start, absolutePath.length()).toString());
                    parts = pieces;
                }
                // trailing empty path segments are dropped
                Collection trimmed = java.util.Collections.emptyList();
                if (!parts.isEmpty()) {
                    // Walks back from the end and stops at the first non-empty segment; its index
                    // plus one is how many parts are kept. For example, "a", "b", "", "" keeps two
                    // parts. If every part is empty, trimmed stays empty.
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] segments = (String[]) trimmed.toArray(new String[0]);
                // At least three segments are needed so that the three trailing indexes exist.
                if (segments != null && segments.length > 2) {
                    int segmentCount = segments.length;
                    String fileName = segments[segmentCount - 1];
                    // values are parsed but not kept
                    Long.parseLong(segments[segmentCount - 2]);
                    String extension = layerFormState.extension;
                    // getClass only null-checks the extension before it is searched for.
                    extension.getClass();
                    // The last segment is cut before the extension and parsed as a long, the
                    // second-to-last as a long and the third-to-last as an int. A non-numeric
                    // segment throws NumberFormatException, which ends this method without
                    // returning the state.
                    Long.parseLong(fileName.substring(0, StringUtils.indexOf(fileName, extension, 0, false, 6)));
                    Integer.parseInt(segments[segmentCount - 3]);
                }
            }
        }
        return layerFormState;
    }

    @Override
    public final void onPostExecute(Object result) {
        // The scan result is stored on the fragment even when it is invalid or null, so the
        // fragment always holds the latest scan; only a valid result fills the form.
        LayerFormState layerFormState = (LayerFormState) result;
        super.onPostExecute(layerFormState);
        AddLocalCacheLayerFragment addLocalCacheLayerFragment = this.fragment;
        addLocalCacheLayerFragment.layerHolder = layerFormState;
        if (layerFormState != null) {
            File file = layerFormState.file;
            if (layerFormState.valid) {
                TextView pathView = addLocalCacheLayerFragment.etPath;
                // Each view field is checked before use; a field not yet set throws
                // UninitializedPropertyAccessException naming it, so the throw null that follows
                // is never reached.
                if (pathView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPath");
                    throw null;
                }
                pathView.setText(file.getAbsolutePath());
                TextView layerNameView = addLocalCacheLayerFragment.etLayerName;
                if (layerNameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etLayerName");
                    throw null;
                }
                layerNameView.setText(file.getName());
                TextView minZoomView = addLocalCacheLayerFragment.etMinZoom;
                if (minZoomView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etMinZoom");
                    throw null;
                }
                // The fields show the clamped zoom values, for example 3 and 21.
                minZoomView.setText(String.valueOf(layerFormState.minZoom));
                TextView maxZoomView = addLocalCacheLayerFragment.etMaxZoom;
                if (maxZoomView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etMaxZoom");
                    throw null;
                }
                maxZoomView.setText(String.valueOf(layerFormState.maxZoom));
                // The test button is enabled only after a valid scan; an invalid scan leaves it as
                // it was.
                View testButton = addLocalCacheLayerFragment.btTest;
                if (testButton != null) {
                    testButton.setEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btTest");
                    throw null;
                }
            }
        }
    }
}
