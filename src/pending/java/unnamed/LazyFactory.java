/*
 * A single Callback whose create() returns a different object for each kind value, serving as the
 * lazy initializer for many unrelated helpers. Most kinds build a fresh object on every call,
 * while kinds 21, 24, 25 and 26 hand back existing shared instances. Kinds 2, 6, 14, 19 and 20
 * return null, and any kind outside 0 to 28 builds a disk cache. The caller fixes the kind at
 * construction and decides how often create() runs.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.StatFs;

import com.miberen.mapapp.ScreenTileMapView2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.regex.Pattern;

public final class LazyFactory implements Callback {
    public final byte kind;

    public LazyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        byte variant = this.kind;
        switch (variant) {
            case 0: {
                // Sorts the registered targets with the priority comparator and emits one
                // NamedValue per entry, each pairing a new FactoryHolder with the TargetComponent
                // class reference. Each entry is only null-checked.
                List sorted = CollectionUtils.sortedWith((List) ComponentRegistry.componentTargets.getValue(), new PriorityComparator((byte) 2));
                ArrayList arrayList = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    ComponentTarget handler = (ComponentTarget) sorted.get(i);
                    handler.getClass();
                    FactoryHolder factoryHolder = new FactoryHolder(new ServiceProvider((byte) 20));
                    ClassRef classRef = ViewModelClassRef.factory.classRef(TargetComponent.class);
                    arrayList.add(new NamedValue(factoryHolder, classRef));
                }
                return arrayList;
            }
            case 1: {
                List sorted = CollectionUtils.sortedWith((List) ComponentRegistry.sdkComponentTargets.getValue(), new PriorityComparator((byte) 3));
                ArrayList arrayList = new ArrayList();
                int size = sorted.size();
                for (int i = 0; i < size; i++) {
                    SdkComponentTarget handler = (SdkComponentTarget) sorted.get(i);
                    handler.getClass();
                    // Adds one object per sorted entry: an Api28Component on API level 28 and
                    // above, otherwise a LegacyComponent.
                    arrayList.add(Build.VERSION.SDK_INT >= 28 ? new Api28Component() : new LegacyComponent());
                }
                return arrayList;
            }
            case 21:
                return SharedDefault.INSTANCE;
            case 27:
                return new TextStyleSet();
            case 26:
                return NoValue.INSTANCE;
            case 24:
                return DefaultColors.defaultPalette;
            case 7: {
                Paint paint = PaintFactory.createPaint(true);
                paint.setTextAlign(Paint.Align.CENTER);
                // Produces centered text at size 24, in the pixel units Paint uses for text size.
                paint.setTextSize(24.0f);
                return paint;
            }
            case 28:
                // Matches one or two digits, one letter from A to X, then two numeric fields of up
                // to 16 digits, dots or commas, with optional spaces between the four groups. For
                // example, "33 T 455000 5200000" yields the groups 33, T, 455000 and 5200000.
                return Pattern.compile("([0-9]{1,2}) *([A-X]{1}) *([0-9.,]{1,16}) *([0-9.,]{1,16})");
            case 8:
                return new ArrayList();
            case 16: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new SdkComponentTarget[]{new SdkComponentTarget()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The result is a read-only list holding the single new instance.
                return FileExporter2.toReadOnlyList(SequenceUtils.toList(SequenceUtils.asSequence(iterator)));
            }
            case 15: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new ComponentTarget[]{new ComponentTarget()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return FileExporter2.toReadOnlyList(SequenceUtils.toList(SequenceUtils.asSequence(iterator)));
            }
            case 4:
                return new GeoDistance();
            // Kinds 9 and 11 both yield a new identity Matrix, so each caller gets its own
            // instance.
            case 9: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new Matrix();
            }
            case 10: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new TransformState();
            }
            case 11: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new Matrix();
            }
            case 12: {
                int flags = ScreenTileMapView2.INITIAL_FLAGS;
                return new GeodesicCalculator();
            }
            case 22:
                return new PackedPoint(0L);
            case 18:
                return new FloatValue(0.0f);
            case 13:
                return new ItemCounter(0);
            case 17:
                return new SelectionState();
            case 2:
            case 6:
            case 14:
            case 19:
            case 20:
                // These kinds have no object to create and return null.
                return null;
            case 25: {
                Descriptor2 companion = DescriptorHolder.descriptor;
                return SecondaryDefaults.INSTANCE;
            }
            case 23:
                return new PackedPoint(0L);
            case 3:
                return new ItemStore();
            case 5:
                return new KeyedCache(new LinkedHashMap());
            default: {
                LocalFileSystem fileSystem = FileSystemBase.fileSystem;
                WorkDispatcher sharedDispatcher = DispatcherHolder.shared;
                BackgroundDispatcher dispatcher = BackgroundDispatcher.INSTANCE;
                FilePath directory = FileSystemBase.tempDir.child("coil3_disk_cache");
                // 10485760 bytes is 10 MiB, the size kept when the volume cannot be read.
                long maxSize = 10485760L;
                try {
                    File file = directory.toFile();
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // On a 64 GB volume, 2% is 1.28 GB, which is clamped down to 262144000. On a
                    // 200 MB volume, 2% is 4 MB, which is raised to 10485760.
                    long blockCountLong = statFs.getBlockCountLong();
                    // 2% of the volume, kept between 10 MiB and 250 MiB
                    maxSize = RangeUtils.clamp((long) (0.02 * (statFs.getBlockSizeLong() * blockCountLong)), 10485760L, 262144000L);
                } catch (Exception e) {
                }
                // Any exception from mkdir or StatFs leaves maxSize at 10 MiB, and the cache is
                // still created.
                return new DiskCacheImpl(maxSize, dispatcher, fileSystem, directory);
            }
        }
    }
}
