/*
 * Multi-role helper whose fields owner, values, holder and closed mean different things depending
 * on the constructor used. The roles are a disk-cache edit over a journal or store entry with
 * per-file written flags, an exchange over a connection, a lazily read preferences string, a
 * custom-tab intent builder, a map feature painter, an event reporter chaining work onto a task,
 * and a node list builder. Each method casts the fields to the types its role expects, so calling
 * it on an editor built for another role throws ClassCastException. In the cache roles, closed
 * marks the edit finished, and later commits or aborts throw.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class CacheEditor implements EditorContract {

    /**
     * Written as the mode field of every full event record that sendReport builds.
     */
    public static volatile byte version = 1;
    public Object owner;
    public Object values;
    public boolean closed;
    public Object holder;

    /**
     * Variant 7 prepares a map painter with a reusable bounds object and Path. Variant 8 sets up
     * empty lists with closed set. Any other value builds a custom-tab builder with instant apps
     * enabled.
     */
    public CacheEditor(byte variant) {
        switch (variant) {
            case 7:
                values = new GeoBounds();
                holder = new Path();
                return;
            case 8:
                owner = new Object();
                values = new ArrayList<>();
                holder = new ArrayList<>();
                closed = true;
                return;
            default:
                owner = new Intent("android.intent.action.VIEW");
                values = new TypeSystem((byte) 25, false);
                closed = true;
                return;
        }
    }

    /**
     * Passes a finished exchange to the owner. Bits 4 and 8 of {@code flags}
     * clear the matching pair of completion flags.
     */
    public static IOException completeEdit(
            CacheEditor editor, boolean success, IOException pendingError, int flags) {
        // Example: flags 4 with success true calls onCompletion(editor, false, false, false, true,
        // error), while flags 0 with success false gives true, true, false, false.
        boolean writeOnCancel = (flags & 4) == 0;
        boolean readOnCancel = (flags & 8) == 0;
        // The error goes through fail first, which also closes the editor, before the owner sees
        // the completion.
        if (pendingError != null) {
            editor.fail(pendingError);
        }
        return ((CacheCore) editor.owner).onCompletion(
                editor,
                readOnCancel && !success,
                writeOnCancel && !success,
                writeOnCancel && success,
                readOnCancel && success,
                pendingError);
    }

    public static CacheEditor newInstance(Context context, ExecutorService service, boolean z) {
        // The runnable chosen by z fills completion in the background. The returned editor holds
        // that task so later reports queue behind it, and z becomes closed, which makes sendReport
        // build full records.
        TaskCompletion completion = new TaskCompletion();
        if (z) {
            service.execute(new ContextRunnable(context, completion, (byte) 18));
        } else {
            service.execute(new SourceRunnable(completion, (byte) 23));
        }
        return new CacheEditor(context, service, completion.task, z);
    }

    public final void abort() {
        JournalHolder journalHolder = (JournalHolder) holder;
        // Locking the journal holder serialises this check-and-complete with commit and newSource
        // on editors that share the holder.
        synchronized (journalHolder) {
            if (closed) {
                throw new IllegalStateException("Check failed.");
            } else {
                Object obj = owner;
                // If the entry has moved on to another editor, nothing is completed, but this
                // editor is still closed, so a second abort throws.
                if (Objects2.equal(((JournalEntry) obj).currentEditor, this)) {
                    journalHolder.complete(this, false);
                }
                closed = true;
            }
        }
    }

    public final MixedRoleHolder buildCustomTabIntent() {
        Intent intent = (Intent) owner;
        // When no session is present, a null binder is stored under the session key, so the key is
        // always in the intent.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        // Here closed serves as the instant-apps flag; the constructors for this role set it to
        // true.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", closed);
        ((TypeSystem) values).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String language = LanguageUtil.getLanguage();
        // The Accept-Language header is added only for a non-empty language and never replaces one
        // already in the header bundle.
        if (!TextUtils.isEmpty(language)) {
            Bundle bundle =
                    intent.hasExtra("com.android.browser.headers")
                            ? intent.getBundleExtra("com.android.browser.headers")
                            : new Bundle();
            if (!bundle.containsKey("Accept-Language")) {
                bundle.putString("Accept-Language", language);
                intent.putExtra("com.android.browser.headers", bundle);
            }
        }
        // On API 34 and newer, options are created once, kept in holder for reuse, and have
        // identity sharing turned off. On older versions holder may stay null, and then no options
        // bundle is passed.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityOptions activityOptions = (ActivityOptions) holder;
            if (activityOptions == null) {
                activityOptions = ActivityOptionsFactory.create();
                holder = activityOptions;
            }
            ActivityOptionsHelper.setShareIdentityEnabled(activityOptions, false);
        }
        ActivityOptions activityOptions2 = (ActivityOptions) holder;
        Bundle bundle = activityOptions2 != null ? activityOptions2.toBundle() : null;
        return new MixedRoleHolder(intent, bundle, (byte) 7);
    }

    public final void commit() {
        JournalHolder journalHolder = (JournalHolder) holder;
        synchronized (journalHolder) {
            if (closed) {
                throw new IllegalStateException("Check failed.");
            } else {
                // Same close-once rule as abort, except that a current editor completes with
                // success.
                if (Objects2.equal(((JournalEntry) owner).currentEditor, this)) {
                    journalHolder.complete(this, true);
                }
                closed = true;
            }
        }
    }

    public final void commitEdit(boolean success) {
        StoreHolder storeHolder = (StoreHolder) holder;
        // Same close-once rule as commit, but it locks the store holder's lock object and uses a
        // different closed message.
        synchronized (storeHolder.lock) {
            if (closed) {
                throw new IllegalStateException("editor is closed");
            } else {
                if (Objects2.equal(((StoreEntry) owner).currentEditor, this)) {
                    storeHolder.commitStore(this, success);
                }
                closed = true;
            }
        }
    }

    /**
     * Does not check closed. A current editor either completes as failed when the holder has a
     * pending delete, or flags the entry with an error.
     */
    public final void detach() {
        JournalEntry journalEntry = (JournalEntry) owner;
        if (Objects2.equal(journalEntry.currentEditor, this)) {
            JournalHolder journalHolder = (JournalHolder) holder;
            if (journalHolder.pendingDelete) {
                journalHolder.complete(this, false);
            } else {
                journalEntry.hasError = true;
            }
        }
    }

    public final void draw(Canvas canvas, MapView3 mapView) {
        GeoBounds geoBounds = (GeoBounds) values;
        Path path = (Path) holder;
        mapView.getClass();
        FeatureStore featureStore = (FeatureStore) owner;
        // A null or empty feature store draws nothing. Otherwise the map's bounds are copied in
        // and normalised once, before every feature uses them.
        if (featureStore != null && !featureStore.isEmpty()) {
            mapView.applyBounds(geoBounds);
            geoBounds.normalize();
            for (Object o : featureStore.polygons) {
                o.getClass();
                PolygonFeature polygonFeature = (PolygonFeature) o;
                // Polygons, multipolygons and paths share the one reusable Path, and closed is
                // passed through as a drawing flag.
                GeoFeature.drawFeature(
                        polygonFeature, canvas, mapView, geoBounds, path, this.closed, 32);
            }
            for (Object o2 : featureStore.multipolygons) {
                o2.getClass();
                MultiPolygonFeature multiPolygonFeature = (MultiPolygonFeature) o2;
                GeoFeature.drawFeature(
                        multiPolygonFeature, canvas, mapView, geoBounds, path, this.closed, 32);
            }
            for (Object o3 : featureStore.paths) {
                o3.getClass();
                PathFeature pathFeature = (PathFeature) o3;
                GeoFeature.drawFeature(pathFeature, canvas, mapView, geoBounds, path, this.closed, 32);
            }
            Iterator lineIterator = featureStore.lines.iterator();
            // Any element in lines ends drawing with the error from castError, so points are drawn
            // only when lines is empty.
            if (lineIterator.hasNext()) {
                throw ConcatHelpers.castError(lineIterator);
            }
            for (Object o5 : featureStore.points) {
                o5.getClass();
                GeoFeature geoFeature = (GeoFeature) o5;
                // Points get Unit.INSTANCE in place of the Path argument.
                GeoFeature.drawFeature(
                        geoFeature, canvas, mapView, geoBounds, Unit.INSTANCE, this.closed, 32);
            }
        }
    }

    /**
     * Builds one Node for each index below nodeSource.size. Each node gets the matching entry of
     * iArr and shares one MergeState, this editor's closed flag and the config in values.
     */
    @Override
    public final FlushResult createBuffers(int i, NodeSource nodeSource, int[] iArr) {
        MergeState mergeState = new MergeState((StateOwner) owner);
        int[] iArr2 = (int[]) holder;
        int i2 = iArr2[i];
        CapacityChecks.checkNonNegative(4, "initialCapacity");
        // Starts with room for four nodes. Before each store, the array is copied to
        // Capacity.grow's size whenever that exceeds the current length.
        Node[] nodeArr = new Node[4];
        int i3 = 0;
        for (int i4 = 0; i4 < nodeSource.size; i4++) {
            boolean z = this.closed;
            ConfigOwner configOwner = (ConfigOwner) values;
            int i5 = iArr[i4];
            Node node = new Node(i, nodeSource, i4, configOwner, i5, z, mergeState);
            int length = nodeArr.length;
            int grown = Capacity.grow(length, i3 + 1);
            if (grown > length) {
                nodeArr = Arrays.copyOf(nodeArr, grown);
            }
            nodeArr[i3] = node;
            i3++;
        }
        // Only the first i3 slots are filled, so the count is passed along with the array.
        return NodeLists.fromArray(i3, nodeArr);
    }

    public final FileRef openReader(int i) {
        StoreHolder storeHolder = (StoreHolder) holder;
        // Under the store lock, file i is marked as used. Only indices 0 and 1 exist, because this
        // role's flags array has two slots.
        synchronized (storeHolder.lock) {
            if (closed) {
                throw new IllegalStateException("editor is closed");
            } else {
                ((boolean[]) values)[i] = true;
                Object file = ((StoreEntry) owner).files.get(i);
                // The file is attached to the holder's journal before the caller receives it.
                Distribution.attach(storeHolder.journal, (FileRef) file);
                return (FileRef) file;
            }
        }
    }

    public final RealConnection openTunnelConnection() {
        Connection connection = ((ConnectionOwner) holder).connection();
        RealConnection rb = connection instanceof RealConnection ? (RealConnection) connection : null;
        // Without a RealConnection the problem is reported and null is returned instead of an
        // exception.
        if (rb == null) {
            ErrorReporter.report("no connection for CONNECT tunnels");
            return null;
        } else {
            return rb;
        }
    }

    public final ByteSink newSource(int i) {
        JournalHolder journalHolder = (JournalHolder) holder;
        synchronized (journalHolder) {
            if (closed) {
                throw new IllegalStateException("Check failed.");
            } else {
                if (Objects2.equal(((JournalEntry) owner).currentEditor, this)) {
                    // Written flags are kept only for entries that are not yet readable; readable
                    // entries have a null flags array.
                    if (!((JournalEntry) owner).readable) {
                        boolean[] zArr = (boolean[]) values;
                        zArr.getClass();
                        zArr[i] = true;
                    }
                    FileRef file = (FileRef) ((JournalEntry) owner).files.get(i);
                    try {
                        FileStore fileStore = journalHolder.store;
                        fileStore.getClass();
                        file.getClass();
                        // The opened sink is wrapped together with an ActionCallback bound to this
                        // holder and editor.
                        return new ForwardingSource(
                                fileStore.openSink(file, false),
                                new ActionCallback(journalHolder, this, (byte) 19));
                    } catch (FileNotFoundException unused) {
                        return new EmptySink();
                    }
                } else {
                    return new EmptySink();
                }
            }
        }
    }

    public final Response openResponse(boolean z) throws IOException {
        try {
            Response r = ((ConnectionOwner) holder).readResponse(z);
            if (r != null) {
                // A non-null response is tagged with this editor.
                r.editor = this;
            }
            return r;
        } catch (IOException e) {
            // On a read failure the editor is closed and the connection is told before the
            // exception is rethrown.
            fail(e);
            throw e;
        }
    }

    public final void fail(IOException e) {
        // closed is set before the connection is notified, so the editor counts as finished even
        // if reporting throws.
        closed = true;
        ((ConnectionOwner) holder).connection().reportFailure((CacheCore) owner, e);
    }

    public final ChangeNotifier openTunnel() throws SocketException {
        CacheCore core = (CacheCore) owner;
        // Runs only on the first call; a repeat call reports the problem and returns null.
        if (!core.started) {
            core.started = true;
            core.scheduler.start();
            synchronized (core) {
                // Under the core's lock the exchange must have a socket, must not be reading,
                // tunnelled or closed, and must be waiting. Only then does it switch from waiting
                // to reading with the tunnel open.
                if (core.socket == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (core.reading || core.tunnelOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                if (core.closedFlag) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!core.waiting) {
                    throw new IllegalStateException("Check failed.");
                }
                core.waiting = false;
                core.reading = true;
                core.tunnelOpen = true;
            }
            Connection c = ((ConnectionOwner) holder).connection();
            c.getClass();
            RealConnection rb = (RealConnection) c;
            // A timeout of zero makes reads on the tunnel socket block with no time limit.
            rb.socket.setSoTimeout(0);
            rb.activate();
            return new ChangeNotifier(this);
        } else {
            ErrorReporter.report("Check failed.");
            return null;
        }
    }

    public final String readString() {
        // closed marks the value as loaded, so preferences are read once per editor. A missing key
        // caches null and is not read again.
        if (!closed) {
            closed = true;
            values = ((PrefsHolder) holder).getPreferences().getString((String) owner, null);
        }
        return (String) values;
    }

    public final void writeString(String str) {
        SharedPreferences.Editor editEdit = ((PrefsHolder) holder).getPreferences().edit();
        editEdit.putString((String) owner, str);
        // apply writes asynchronously, while the cached value is updated at once.
        editEdit.apply();
        values = str;
    }

    public final void reportError(int eventCode, long cacheKey, Exception exception) {
        sendReport(eventCode, cacheKey, exception, null, null);
    }

    /**
     * Takes the key before the event code, the reverse of reportError's order.
     */
    public final void reportSuccess(long cacheKey, int eventCode) {
        sendReport(eventCode, cacheKey, null, null, null);
    }

    /**
     * Builds an event record with the package name, key, version and optional
     * exception details, then chains it onto the pending task.
     */
    public final Task2 sendReport(int eventCode, long cacheKey,
                                  Exception exception, String comment, String extra) {
        // While closed is false, none of the report arguments are used. A fixed message is chained
        // onto the holder task and its result is returned.
        if (!closed) {
            Task2 task = (Task2) holder;
            ExecutorService executor = (ExecutorService) values;
            ByteMessage message = new ByteMessage((byte) 29);
            Task2 result = new Task2();
            ChainedListener listener = new ChainedListener(executor, message, result, (byte) 0);
            task.listeners.add(listener);
            task.notifyListeners();
            return result;
        }

        Context context = (Context) owner;
        RecordBuilder builder = ProtoRecord2.newBuilder();
        String name = context.getPackageName();
        // ensureMutable is called before each write, and the builder's message is read again
        // afterwards, so every setter works on the current mutable message.
        builder.ensureMutable();
        ProtoRecord2 eventRecord = (ProtoRecord2) builder.message;
        ProtoRecord2.setName(eventRecord, name);
        long keyCopy = cacheKey;
        builder.ensureMutable();
        eventRecord = (ProtoRecord2) builder.message;
        ProtoRecord2.setDistance(eventRecord, keyCopy);
        byte ver = CacheEditor.version;
        builder.ensureMutable();
        eventRecord = (ProtoRecord2) builder.message;
        ProtoRecord2.setMode(eventRecord, ver);
        // Example: an IOException stores its full printed stack trace as the title and
        // java.io.IOException as the description.
        if (exception != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            String st = sw.toString();
            builder.ensureMutable();
            ProtoRecord2.setTitle((ProtoRecord2) builder.message, st);
            String className = exception.getClass().getName();
            builder.ensureMutable();
            ProtoRecord2.setDescription((ProtoRecord2) builder.message, className);
        }
        if (extra != null) {
            builder.ensureMutable();
            ProtoRecord2.setAddress((ProtoRecord2) builder.message, extra);
        }
        if (comment != null) {
            builder.ensureMutable();
            ProtoRecord2.setComment((ProtoRecord2) builder.message, comment);
        }
        // The record's runnable is chained onto the holder task with the executor in values, and
        // the new task is returned for the caller to follow.
        Task2 task = (Task2) holder;
        ExecutorService executor = (ExecutorService) values;
        EventRunnable eventRunnable = new EventRunnable(builder, eventCode);
        Task2 result = new Task2();
        ChainedListener listener = new ChainedListener(executor, eventRunnable, result, (byte) 0);
        task.listeners.add(listener);
        task.notifyListeners();
        return result;
    }

    public CacheEditor(Object owner, ValueSource values) {
        closed = false;
        this.owner = owner;
        this.values = values;
        holder = null;
    }

    public CacheEditor(EditorTarget holder) {
        closed = false;
        owner = null;
        values = null;
        this.holder = holder;
    }

    /**
     * Binds a preferences holder to a key checked by Checks.checkKey. closed starts false, so the
     * first readString loads the value.
     */
    public CacheEditor(PrefsHolder holder, String owner) {
        this.holder = holder;
        Checks.checkKey(owner);
        this.owner = owner;
    }

    /**
     * Used by newInstance: owner is the context, values the executor, holder the pending task and
     * closed the full-record switch.
     */
    public CacheEditor(Context context, Object values, Object holder, boolean closed) {
        owner = context;
        this.values = values;
        this.holder = holder;
        this.closed = closed;
    }

    /**
     * Custom-tab role with instant apps enabled. A given session fixes the target package and adds
     * its callback binder under the session key.
     */
    public CacheEditor(TabSession session) {
        Intent intent = new Intent("android.intent.action.VIEW");
        owner = intent;
        values = new TypeSystem((byte) 25, false);
        closed = true;
        if (session != null) {
            intent.setPackage(((ComponentName) session.componentName).getPackageName());
            SessionCallback callback = (SessionCallback) session.callback;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback);
            intent.putExtras(bundle);
        }
    }

    /**
     * Store-cache role with the two-slot flags array that openReader marks.
     */
    public CacheEditor(StoreHolder holder, StoreEntry owner) {
        this.holder = holder;
        this.owner = owner;
        values = new boolean[2];
    }

    /**
     * Readable entries get no flags array; other entries get two slots that newSource marks as
     * written.
     */
    public CacheEditor(JournalHolder holder, JournalEntry owner) {
        this.holder = holder;
        this.owner = owner;
        boolean[] written;
        if (owner.readable) {
            written = null;
        } else {
            holder.getClass();
            written = new boolean[2];
        }
        this.values = written;
    }

    /**
     * Leaves every field at its default.
     */
    public CacheEditor() {}
}
