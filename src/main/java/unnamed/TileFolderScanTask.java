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

    public final AddLocalCacheLayerFragment fragment;

    public TileFolderScanTask(AddLocalCacheLayerFragment addLocalCacheLayerFragment, androidx.fragment.app.FragmentActivity owner) {
        super(owner, true);
        this.fragment = addLocalCacheLayerFragment;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        File[] fileArr = (File[]) objArr;
        fileArr.getClass();
        File file = fileArr[0];
        LayerFormState layerFormState = new LayerFormState(file);
        Pattern compile = Pattern.compile("[0-9]{1,2}");
        String[] list = file.list(new DigitNameFilter(compile));
        list.getClass();
        layerFormState.valid = list.length > 0;
        int i = 0;
        int iMax = Integer.MIN_VALUE;
        int iMin = Integer.MAX_VALUE;
        for (String str : list) {
            int i2 = Integer.parseInt(str);
            iMin = Math.min(i2, iMin);
            iMax = Math.max(i2, iMax);
        }
        layerFormState.minZoom = Math.max(0, iMin);
        layerFormState.maxZoom = Math.min(21, iMax);
        TileScanVisitor tileScanVisitor = new TileScanVisitor(layerFormState, this.fragment);
        Arrays.sort(list, new OrderComparator((byte) 6));
        int length = list.length;
        File file2;
        while (true) {
            if (i >= length) {
                file2 = null;
                break;
            }
            File file3 = new File(file, list[i]);
            FileUtils.walkFiles(file3, tileScanVisitor);
            if (tileScanVisitor.found) {
                file2 = file3;
                break;
            }
            i++;
        }
        if (file2 == null) {
            layerFormState.valid = false;
        } else {
            File file4 = this.fragment.localFile;
            if (file4 != null) {
                CharSequence absolutePath = file4.getAbsolutePath();
                Matcher matcher = Pattern.compile(File.separator).matcher(absolutePath);
                List parts;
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
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] strArr = (String[]) trimmed.toArray(new String[0]);
                if (strArr != null && strArr.length > 2) {
                    int length2 = strArr.length;
                    String str2 = strArr[length2 - 1];
                    // values are parsed but not kept
                    Long.parseLong(strArr[length2 - 2]);
                    String str3 = layerFormState.extension;
                    str3.getClass();
                    Long.parseLong(str2.substring(0, StringUtils.indexOf(str2, str3, 0, false, 6)));
                    Integer.parseInt(strArr[length2 - 3]);
                }
            }
        }
        return layerFormState;
    }

    @Override
    public final void onPostExecute(Object obj) {
        LayerFormState layerFormState = (LayerFormState) obj;
        super.onPostExecute(layerFormState);
        AddLocalCacheLayerFragment addLocalCacheLayerFragment = this.fragment;
        addLocalCacheLayerFragment.layerHolder = layerFormState;
        if (layerFormState != null) {
            File file = layerFormState.file;
            if (layerFormState.valid) {
                TextView textView = addLocalCacheLayerFragment.etPath;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPath");
                    throw null;
                }
                textView.setText(file.getAbsolutePath());
                TextView textView2 = addLocalCacheLayerFragment.etLayerName;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etLayerName");
                    throw null;
                }
                textView2.setText(file.getName());
                TextView textView3 = addLocalCacheLayerFragment.etMinZoom;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etMinZoom");
                    throw null;
                }
                textView3.setText(String.valueOf(layerFormState.minZoom));
                TextView textView4 = addLocalCacheLayerFragment.etMaxZoom;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etMaxZoom");
                    throw null;
                }
                textView4.setText(String.valueOf(layerFormState.maxZoom));
                View view = addLocalCacheLayerFragment.btTest;
                if (view != null) {
                    view.setEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btTest");
                    throw null;
                }
            }
        }
    }
}
