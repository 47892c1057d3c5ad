/*
 * Runs one small task on a single target object, selected by the kind byte fixed at construction.
 * execute casts target to the type its case expects, does the work, and returns the result. Cases
 * run only for their effect return Unit, and any kind without its own case dismisses the target as
 * a dialog. Tasks range from building a memory cache and listing class-path roots to cancelling
 * jobs, dispatching layout callbacks and probing for window extensions. Every Throwable, checked
 * ones included, reaches the caller unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.mapapp.wizard.ImportSwitchActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

public final class TaskDispatcher implements Callback {
    public final byte kind;
    public final Object target;

    public TaskDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute() {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                // Sizes an in-memory cache as a share of the app's memory class: 20% normally, 15%
                // on a low-RAM device. If the ActivityManager lookup throws, the 20% share stays.
                case 0: {
                    MemoryCache memoryCache = null;
                    Context context = (Context) ((ContextHolder) this.target).value;
                    double percent = 0.2;
                    try {
                        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
                        if (activityManager.isLowRamDevice()) {
                            percent = 0.15;
                        }
                    } catch (Exception ignored) {
                    }
                    if (0.0 <= percent && percent <= 1.0) {
                        WeakCache weakCache = new WeakCache((byte) 9);
                        // The 256 MB fallback is kept when reading the memory class throws; with
                        // the large-heap flag set, the larger class is used.
                        int memoryClassMb = 256;
                        try {
                            ActivityManager manager = context.getSystemService(ActivityManager.class);
                            // 0x100000 is the large-heap application flag
                            memoryClassMb = (context.getApplicationInfo().flags & 0x100000) != 0
                                    ? manager.getLargeMemoryClass()
                                    : manager.getMemoryClass();
                        } catch (Exception ignored) {
                        }
                        // Megabytes become bytes by a shift of 20; for 256 MB at 0.2, 268435456 ×
                        // 0.2 truncates to 53687091 bytes.
                        long maxSize = (long) (percent * ((long) memoryClassMb << 20));
                        // A positive byte budget gets a size-bounded cache, otherwise a
                        // FallbackCache; either one shares the same weak cache with the
                        // MemoryCache.
                        StrongCache strongCache = maxSize > 0L
                                ? new SizedCache(maxSize, weakCache)
                                : new FallbackCache(weakCache, (byte) 11);
                        memoryCache = new MemoryCache(strongCache, weakCache);
                    } else {
                        ArgumentErrors.fail("percent must be in the range [0.0, 1.0].");
                    }
                    return memoryCache;
                }
                case 1: {
                    Activity activity = (ImportSwitchActivity) this.target;
                    activity.finish();
                    return unit;
                }
                case 2: {
                    return ContentConverters.convert(((ContentSource) this.target).getContent());
                }
                case 3: {
                    // Kinds 3 and 4 both get the input method service from the held view's context
                    // and differ only in the holder type.
                    return (InputMethodManager) ((View) ((StatefulHolder) this.target).value)
                            .getContext().getSystemService("input_method");
                }
                case 4: {
                    return (InputMethodManager) ((View) ((SizedCache) this.target).value)
                            .getContext().getSystemService("input_method");
                }
                case 5: {
                    ProgressSource source = (ProgressSource) this.target;
                    return ((ProgressSnapshot) source).progress;
                }
                case 6: {
                    PercentHolder holder = (PercentHolder) this.target;
                    // Turns a 0–100 percentage into a fraction, so 45 becomes 0.45.
                    return holder.percent / 100.0F;
                }
                case 7: {
                    // Kinds 7 and 8 narrow the value to int, dropping any fraction.
                    return (int) ((MapViewModel2) this.target).size;
                }
                case 8: {
                    return (int) ((PageCounterMapActivity) this.target).relativeY;
                }
                case 9: {
                    Range range = (Range) this.target;
                    // The cast makes the division floating-point: current 3 of total 4 gives 0.75.
                    return (float) range.current / range.total;
                }
                case 10: {
                    ToggleHolder holder = (ToggleHolder) this.target;
                    // The pending action is cancelled only once the visibility state reads false;
                    // while visible it is left alone.
                    if (!(Boolean) holder.visible.getValue()) {
                        PendingAction action = holder.pendingAction;
                        if (action != null) {
                            action.cancel();
                        }
                    }
                    return unit;
                }
                case 11: {
                    ExportJob job = ((ExporterHolder) this.target).job;
                    // With no job stored, this case only returns Unit.
                    if (job != null) {
                        Jobs.cancel(job);
                    }
                    return unit;
                }
                case 12: {
                    InputConnectionHolder holder = (InputConnectionHolder) this.target;
                    // Passing false asks for a connection that is not a full editor.
                    return new BaseInputConnection(holder.view, false);
                }
                case 13: {
                    ManagedValuesStore store = (ManagedValuesStore) ((TrackerHolder) this.target).tracker.store;
                    // A disposed store is skipped; a second entry fails, and entered is set only
                    // after enter() returns.
                    if (!store.disposed) {
                        if (store.entered) {
                            StateErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                        }
                        store.enter();
                        store.entered = true;
                    }
                    return unit;
                }
                case 14: {
                    return new SourceAdapter((SourceHolder) this.target);
                }
                case 15: {
                    MessageListActivity activity = (MessageListActivity) this.target;
                    MessageViewModel viewModel = activity.getViewModel();
                    ActivityCallback callback = new ActivityCallback(activity, (byte) 16);
                    Context applicationContext = viewModel.application.getApplicationContext();
                    Scope scope = ViewModelScopes.scopeOf(viewModel);
                    Coroutines.launch(scope, MainDispatcher.INSTANCE, null,
                            new SuspendBlock(viewModel, applicationContext, callback, null, (byte) 6), 2);
                    return unit;
                }
                case 16: {
                    NodeTracker tracker = (NodeTracker) this.target;
                    // Cleared before the lists are processed, so a new update can be scheduled
                    // during this pass.
                    tracker.updateScheduled = false;
                    HashSet<CompatNode> toUpdate = new HashSet<>();
                    NodeVector removed = tracker.removed;
                    if (removed != null) {
                        Object[] items = removed.items;
                        int size = removed.size;
                        for (int i = 0; i < size; i++) {
                            TreeNode layoutNode = (TreeNode) items[i];
                            NodeVector removedKeys = tracker.removedKeys;
                            if (removedKeys == null) {
                                removedKeys = new NodeVector();
                                tracker.removedKeys = removedKeys;
                            }
                            // Each node's key is read from a parallel vector at the same index;
                            // that key vector is created empty if it was never set.
                            LocalKey key = (LocalKey) removedKeys.get(i);
                            ModifierNode head = (ModifierNode) layoutNode.nodes.head;
                            // Only consumers of nodes that are still attached are invalidated.
                            if (head.attached) {
                                NodeTracker.invalidateConsumers(head, key);
                            }
                        }
                        // Both the node list and its key list are cleared after the pass, so the
                        // next run starts empty.
                        removed.clear();
                        NodeVector removedKeys = tracker.removedKeys;
                        if (removedKeys != null) {
                            removedKeys.clear();
                        }
                    }
                    NodeVector inserted = tracker.inserted;
                    if (inserted != null) {
                        Object[] items = inserted.items;
                        int size = inserted.size;
                        for (int i = 0; i < size; i++) {
                            ModifierNode node = (CompatNode) items[i];
                            NodeVector insertedKeys = tracker.insertedKeys;
                            if (insertedKeys == null) {
                                insertedKeys = new NodeVector();
                                tracker.insertedKeys = insertedKeys;
                            }
                            LocalKey key = (LocalKey) insertedKeys.get(i);
                            if (node.attached) {
                                NodeTracker.invalidateConsumers(node, key);
                            }
                        }
                        inserted.clear();
                        NodeVector insertedKeys = tracker.insertedKeys;
                        if (insertedKeys != null) {
                            insertedKeys.clear();
                        }
                    }
                    for (CompatNode node : toUpdate) {
                        node.updateConsumer();
                    }
                    return unit;
                }
                case 17: {
                    NavigationRequest request = (NavigationRequest) this.target;
                    // Coordinates come from the first point of the request.
                    Location location = new Location("");
                    List points = request.points;
                    location.setLatitude(((LatLon) ListUtils.firstElement(points)).latitude);
                    location.setLongitude(((LatLon) ListUtils.firstElement(points)).longitude);
                    return location;
                }
                case 18: {
                    return ((NestedScrollDispatcher) this.target).coroutineScope;
                }
                case 19: {
                    return ((NestedScrollModifierNode) this.target).getCoroutineScope();
                }
                case 20: {
                    return (SuspendState) ((SuspendStateHolder) this.target).owner.state.getValue();
                }
                case 21: {
                    return new BackCallbackDispatcher((BackNavigationHandler) this.target);
                }
                case 22: {
                    return ((ScrollState) this.target).isScrollInProgress();
                }
                case 23: {
                    return Snapshot.takeReadOnly((Snapshot) this.target);
                }
                case 24: {
                    ResponseHolder holder = (ResponseHolder) this.target;
                    // The response body is wrapped in a forwarding source bound to the holder and
                    // then buffered.
                    ByteSource source = holder.response.openSource();
                    ForwardingSource forwarding = new ForwardingSource(source, holder);
                    return new SourceBuffer(forwarding);
                }
                case 25: {
                    // Gives 1.0 once the value reaches 1 and 0.3 otherwise; a NaN value also gives
                    // 0.3 because the comparison is false.
                    return !(((FloatSupplier) this.target).value() >= 1.0F) ? 0.3F : 1.0F;
                }
                case 26: {
                    OnPositionedDispatcher dispatcher = (OnPositionedDispatcher) this.target;
                    // pendingTask is cleared before dispatching, so dispatch can post a new one;
                    // the trace section closes in finally even when dispatch throws.
                    dispatcher.pendingTask = null;
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        dispatcher.dispatch();
                    } finally {
                        Trace.endSection();
                    }
                    return unit;
                }
                case 27: {
                    ClassPathScanner scanner = (ClassPathScanner) this.target;
                    ClassLoader classLoader = scanner.classLoader;
                    VirtualFileSystem fileSystem = scanner.fileSystem;
                    Enumeration<URL> resources = classLoader.getResources("");
                    List<URL> urls = Collections.list(resources);
                    ArrayList<RootEntry> roots = new ArrayList<>();
                    for (URL url : urls) {
                        RootEntry root;
                        // Only URLs with the file protocol become directory roots; any other URL
                        // is skipped.
                        if (!Equality.areEqual(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            FilePath path = PathUtils.fromFile(new File(url.toURI()));
                            root = new RootEntry(fileSystem, path);
                        }
                        if (root != null) {
                            roots.add(root);
                        }
                    }
                    // Jars on the class path are found through their manifest entries.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    List<URL> manifestUrls = Collections.list(manifests);
                    ArrayList<RootEntry> jarRoots = new ArrayList<>();
                    for (URL url : manifestUrls) {
                        String location = url.toString();
                        int separator;
                        RootEntry root;
                        // For a location such as jar:file:/a/b.jar!/META-INF/MANIFEST.MF, the text
                        // between the prefix and the "!" is file:/a/b.jar, which is opened as a
                        // zip file system rooted at ROOT.
                        if (StringPrefixes.startsWith(location, "jar:file:", false)
                                && (separator = StringIndexes.lastIndexOf(location, "!", 0, 6)) != -1) {
                            // strip the "jar:" prefix and everything from the entry separator on
                            ZipFileSystem zip = ZipFiles.open(
                                    PathUtils.fromFile(new File(URI.create(location.substring(4, separator)))),
                                    fileSystem, new EntryPredicate((byte) 0));
                            FilePath rootPath = ClassPathScanner.ROOT;
                            root = new RootEntry(zip, rootPath);
                        } else {
                            root = null;
                        }
                        if (root != null) {
                            jarRoots.add(root);
                        }
                    }
                    // Directory roots come before jar roots in the returned list.
                    return ListUtils.concat(roots, jarRoots);
                }
                case 28: {
                    ClassLoader classLoader = (ClassLoader) ((LoaderHolder) this.target).value;
                    // When the extensions classes are absent, loading throws, and execute rethrows
                    // that error instead of returning false.
                    Class<?> providerClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    Method getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions", (Class<?>[]) null);
                    Class<?> extensionsClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions");
                    // True only when the method returns exactly WindowExtensions and is also
                    // public.
                    return getWindowExtensions.getReturnType().equals(extensionsClass)
                            && Modifier.isPublic(getWindowExtensions.getModifiers());
                }
                default: {
                    ((DismissibleDialog) this.target).dismiss();
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, so checked exceptions from reflection, URI parsing
            // or I/O surface without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the same object is thrown with no
        // checked-exception declaration; the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
