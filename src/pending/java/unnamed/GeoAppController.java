/*
 * Gathers many unrelated roles into one class. Each constructor sets kind and fills the four
 * untyped slots, primary to quaternary, with that role's objects, and each method casts the slots
 * to the types its role put there. The roles shown include a platform notification builder, a lazy
 * singleton of four helpers, a call dispatcher with ready and running deques, a bitmap cache with
 * a pending-key set, a key-entry set indexed by output prefix, a tree renderer with per-class
 * visitors, annotation argument collectors, an arrival-time estimator and a coordinate format
 * list. A method works only on an instance whose constructor filled the slots it casts.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The static instance is the singleton that getInstance publishes. The interfaces are served by
 * different roles: the typed visit callbacks by the renderer and the annotation callbacks by the
 * collector roles.
 */
public final class GeoAppController implements sg3, qg3, rg3, h46, ti7, pe7 {
    public static GeoAppController instance;
    // Selects which role this instance plays; each constructor sets it.
    public byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Copies the template builder's fields onto a new Notification.Builder for the template's
     * channel id. The context goes in primary, the platform builder in secondary and the template
     * in tertiary; quaternary gets a Bundle that gathers the extras and the car-extension copy.
     */
    public GeoAppController(ok4 builder) {
        this.kind = 24;
        this.quaternary = new Bundle();
        this.tertiary = builder;
        Context context = builder.a;
        ArrayList people = builder.t;
        ArrayList personList = builder.c;
        ArrayList invisibleActions = builder.d;
        primary = context;
        String channelId = builder.q;
        Notification.Builder platformBuilder = new Notification.Builder(context, channelId);
        this.secondary = platformBuilder;
        Notification notification = builder.s;
        // Each flag bit of the template Notification feeds its own setter. For example, flags 0x12
        // turns on ongoing and auto-cancel, leaves only-alert-once off and passes false as the
        // full-screen high-priority argument.
        platformBuilder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView)
                .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0)
                .setAutoCancel((notification.flags & 0x10) != 0).setDefaults(notification.defaults)
                .setContentTitle(builder.e).setContentText(builder.f)
                .setContentInfo(null).setContentIntent(builder.g).setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & 0x80) != 0).setNumber(0)
                .setProgress(builder.l, builder.m, builder.n);
        IconCompat largeIcon = builder.h;
        platformBuilder.setLargeIcon(largeIcon == null ? null : w37.B(largeIcon, context));
        platformBuilder.setSubText(null).setUsesChronometer(false).setPriority(builder.i);
        // Every visible action becomes a platform action whose extras copy carries
        // allowGeneratedReplies true, semanticAction 0 and the action's showsUserInterface value.
        // The calls under each SDK_INT test run only from that API level upward.
        for (kk4 action : (ArrayList<kk4>) builder.b) {
            IconCompat iconCompat = action.a();
            Bundle actionExtras = action.a;
            Icon icon = iconCompat != null ? w37.B(iconCompat, null) : null;
            CharSequence title = action.e;
            PendingIntent actionIntent = action.f;
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(icon, title, actionIntent);
            // A new Bundle copies the action's extras, so the keys written below do not land in
            // the action's own bundle.
            Bundle extras = new Bundle(actionExtras);
            extras.putBoolean("android.support.allowGeneratedReplies", true);
            actionBuilder.setAllowGeneratedReplies(true);
            extras.putInt("android.support.action.semanticAction", 0);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {
                kv.r(actionBuilder);
            }
            if (sdkInt >= 29) {
                ts.s(actionBuilder);
            }
            if (sdkInt >= 31) {
                hj.g(actionBuilder);
            }
            if (sdkInt >= 37) {
                qi.a(actionBuilder);
                qi.c(actionBuilder);
            }
            extras.putBoolean("android.support.action.showsUserInterface", action.c);
            actionBuilder.addExtras(extras);
            ((Notification.Builder) this.secondary).addAction(actionBuilder.build());
        }
        // The template's extras are merged into quaternary before the car extensions are added to
        // it.
        Bundle builderExtras = builder.p;
        if (builderExtras != null) {
            ((Bundle) this.quaternary).putAll(builderExtras);
        }
        ((Notification.Builder) this.secondary).setShowWhen(builder.j);
        ((Notification.Builder) this.secondary).setLocalOnly(builder.o);
        ((Notification.Builder) this.secondary).setGroup(null);
        ((Notification.Builder) this.secondary).setSortKey(null);
        ((Notification.Builder) this.secondary).setGroupSummary(false);
        ((Notification.Builder) this.secondary).setCategory(null);
        ((Notification.Builder) this.secondary).setColor(0);
        ((Notification.Builder) this.secondary).setVisibility(0);
        ((Notification.Builder) this.secondary).setPublicVersion(null);
        ((Notification.Builder) this.secondary).setSound(notification.sound, notification.audioAttributes);
        // Below API 28, the names derived from the person list are placed ahead of the plain
        // people strings in one collection, which is then copied back into a list.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList names;
            if (personList == null) {
                names = null;
            } else {
                int size = personList.size();
                names = new ArrayList<>(size);
                Iterator iterator = personList.iterator();
                if (iterator.hasNext()) {
                    throw si3.g(iterator);
                }
            }
            if (names != null) {
                if (people == null) {
                    people = names;
                } else {
                    int size = names.size();
                    int capacity = people.size() + size;
                    kx merged = new kx(capacity);
                    merged.addAll(names);
                    merged.addAll(people);
                    people = new ArrayList<>(merged);
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            for (String person : (ArrayList<String>) people) {
                ((Notification.Builder) this.secondary).addPerson(person);
            }
        }
        // Invisible actions are written under the car extensions bundle, keyed by their position
        // as a string, so two actions land under "0" and "1". The same actions bundle goes into
        // both the template's extras and the copy kept in quaternary. A missing template extras
        // Bundle is created and stored back on the template first.
        if (invisibleActions.size() > 0) {
            Bundle extras = builder.p;
            if (extras == null) {
                extras = new Bundle();
                builder.p = extras;
            }
            Bundle carExtensions = extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle actionsBundle = new Bundle();
            for (int index = 0; index < invisibleActions.size(); index++) {
                String key = Integer.toString(index);
                kk4 action = (kk4) invisibleActions.get(index);
                Bundle actionBundle = new Bundle();
                IconCompat iconCompat = action.a();
                Bundle actionExtras = action.a;
                // An action without an icon records 0 as its icon.
                actionBundle.putInt("icon", iconCompat != null ? iconCompat.b() : 0);
                actionBundle.putCharSequence("title", action.e);
                actionBundle.putParcelable("actionIntent", action.f);
                Bundle extrasCopy = new Bundle(actionExtras);
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", true);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", action.c);
                actionBundle.putInt("semanticAction", 0);
                actionsBundle.putBundle(key, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", actionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
            Bundle currentExtras = builder.p;
            if (currentExtras == null) {
                currentExtras = new Bundle();
                builder.p = currentExtras;
            }
            currentExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            ((Bundle) this.quaternary).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        ((Notification.Builder) this.secondary).setExtras(builder.p);
        ((Notification.Builder) this.secondary).setRemoteInputHistory((CharSequence[]) null);
        ((Notification.Builder) this.secondary).setBadgeIconType(0);
        ((Notification.Builder) this.secondary).setSettingsText(null);
        ((Notification.Builder) this.secondary).setShortcutId(null);
        ((Notification.Builder) this.secondary).setTimeoutAfter(0L);
        ((Notification.Builder) this.secondary).setGroupAlertBehavior(0);
        // With a non-empty channel id, the legacy sound, defaults, lights and vibration are
        // cleared on the builder.
        if (!TextUtils.isEmpty(builder.q)) {
            ((Notification.Builder) this.secondary).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            Iterator iterator = personList.iterator();
            if (iterator.hasNext()) {
                throw si3.g(iterator);
            }
        }
        if (sdkInt >= 29) {
            ts.q((Notification.Builder) this.secondary, builder.r);
            ts.r((Notification.Builder) this.secondary);
        }
        if (sdkInt >= 36) {
            g6.e((Notification.Builder) this.secondary);
        }
    }

    /**
     * Lazily creates the single instance under the class lock, using the empty kind 0 constructor
     * and four helpers built from the application context. Later calls return that same instance
     * and ignore their arguments, so the first caller's provider is the one kept.
     */
    public static synchronized GeoAppController getInstance(Context context, jg6 iNetworkInfoProvider) {
        GeoAppController geoAppController = instance;
        if (geoAppController == null) {
            geoAppController = new GeoAppController((byte) 0, false);
            Context applicationContext = context.getApplicationContext();
            geoAppController.primary = new a70(applicationContext, iNetworkInfoProvider);
            geoAppController.secondary = new b70(applicationContext, iNetworkInfoProvider);
            geoAppController.tertiary = new ji4(applicationContext, iNetworkInfoProvider);
            geoAppController.quaternary = new n86(applicationContext, iNetworkInfoProvider);
            instance = geoAppController;
        }
        return geoAppController;
    }

    /**
     * Bit 4 of mask replaces variant with -1, e.g. variant 3 with mask 4 gives -1. The key is
     * built from "r" and id, and the size is the dip32 dimension in pixels.
     */
    public static Bitmap getCachedBitmapR(GeoAppController cache, Context context, long id, int variant, int mask) {
        int resolvedVariant = (mask & 4) != 0 ? -1 : variant;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dip32);
        return cache.getCachedBitmap(context, fy0.i("r", id), id, resolvedVariant, i14.Square, dimensionPixelSize);
    }

    /**
     * Follows the same lookup as getCachedBitmap but uses the "t" key and a loader built with byte
     * 1. A cached bitmap is returned at once; otherwise the key is marked pending, a load job is
     * launched once and null is returned.
     */
    public static Bitmap getCachedBitmapT(GeoAppController cache, Context context, long id, int variant, int mask) {
        int resolvedVariant = (mask & 4) != 0 ? -1 : variant;
        i14 shape = i14.Square;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dip32);
        String key = fy0.i("t", id);
        Bitmap bitmap = (Bitmap) ((gh3) cache.secondary).get(key);
        if (bitmap != null) {
            return bitmap;
        }
        if (!((HashSet) cache.tertiary).contains(key)) {
            g14 loader = new g14(context, (byte) 1);
            synchronized ((HashSet) cache.tertiary) {
                ((HashSet) cache.tertiary).add(key);
            }
            j61.s((g01) cache.quaternary, null, null,
                    new r14(cache, key, resolvedVariant, context, id, dimensionPixelSize, shape, loader, null), 3);
        }
        return null;
    }

    // Removes finished calls, moves ready calls into the running set and starts them on the executor.
    public static void updateCalls(GeoAppController dispatcher, vb5 readyCall, yb5 finishedCall, vb5 finishedAsyncCall, int mask) {
        // Bits 1, 2 and 4 of mask null out readyCall, finishedCall and finishedAsyncCall in turn,
        // so mask 3 keeps only finishedAsyncCall. Secondary holds ready calls, tertiary running
        // async calls and quaternary the other in-flight calls. Finishing a call that is absent
        // from its deque throws IllegalStateException.
        if ((mask & 1) != 0) {
            readyCall = null;
        }
        if ((mask & 2) != 0) {
            finishedCall = null;
        }
        if ((mask & 4) != 0) {
            finishedAsyncCall = null;
        }
        TimeZone timeZone = bo7.a;
        // Shutdown is read before the lock is taken, and all executor hand-offs happen after the
        // lock is released.
        boolean shutdown = dispatcher.getExecutor().isShutdown();
        ci7 result;
        synchronized (dispatcher) {
            if (finishedCall != null && !((ArrayDeque) dispatcher.quaternary).remove(finishedCall)) {
                throw new IllegalStateException("Call wasn't in-flight!");
            }
            if (finishedAsyncCall != null) {
                // The shared per-host counter drops before the call leaves the running deque.
                finishedAsyncCall.b.decrementAndGet();
                if (!((ArrayDeque) dispatcher.tertiary).remove(finishedAsyncCall)) {
                    throw new IllegalStateException("Call wasn't in-flight!");
                }
            }
            if (readyCall != null) {
                ((ArrayDeque) dispatcher.secondary).add(readyCall);
                // A newly ready call adopts the counter of any running or ready call to the same
                // host, so all calls to one host count against a single number.
                vb5 existingCall = dispatcher.findMatchingCall(readyCall.c.b.a.d);
                if (existingCall != null) {
                    readyCall.b = existingCall.b;
                }
            }
            if ((finishedCall != null || finishedAsyncCall != null) && (shutdown || ((ArrayDeque) dispatcher.tertiary).isEmpty())) {
                ((ArrayDeque) dispatcher.quaternary).isEmpty();
            }
            if (!shutdown) {
                ArrayList executable = new ArrayList<>();
                Iterator iterator = ((ArrayDeque) dispatcher.secondary).iterator();
                while (iterator.hasNext()) {
                    vb5 call = (vb5) iterator.next();
                    // Promotion stops once 64 async calls are running, and a call whose host
                    // counter is already 5 or more stays queued. Example: with 63 running and the
                    // first ready call's host at 5, that call is skipped and the next eligible
                    // call fills the last slot.
                    if (((ArrayDeque) dispatcher.tertiary).size() >= 64) {
                        break;
                    }
                    if (call.b.get() < 5) {
                        iterator.remove();
                        call.b.incrementAndGet();
                        executable.add(call);
                        ((ArrayDeque) dispatcher.tertiary).add(call);
                    }
                }
                result = new ci7(executable, (byte) 8);
            } else {
                // When the executor is shut down, the ready calls are taken through uq0.Y0 and the
                // deque is cleared. Each of those calls is then failed below with an "executor
                // rejected" InterruptedIOException.
                List executable = uq0.Y0((ArrayDeque) dispatcher.secondary);
                ((ArrayDeque) dispatcher.secondary).clear();
                result = new ci7(executable, (byte) 8);
            }
        }
        int size = ((List) result.b).size();
        for (int index = 0; index < size; index++) {
            vb5 call = (vb5) ((List) result.b).get(index);
            if (call != readyCall) {
                yb5 pendingCall = call.c;
            }
            if (shutdown) {
                InterruptedIOException exception = new InterruptedIOException("executor rejected");
                exception.initCause(null);
                yb5 realCall = call.c;
                realCall.i(exception);
                call.a.u(realCall, exception);
            } else {
                Executor executor = dispatcher.getExecutor();
                yb5 realCall = call.c;
                try {
                    try {
                        // A successful hand-off skips the finishing step. A rejected one fails the
                        // call with an InterruptedIOException whose cause is the rejection, then
                        // runs updateCalls with mask 3 so the call leaves the running deque and
                        // the freed slots are refilled.
                        executor.execute(call);
                        continue;
                    } catch (RejectedExecutionException e) {
                        InterruptedIOException exception = new InterruptedIOException("executor rejected");
                        exception.initCause(e);
                        yb5 rejectedCall = call.c;
                        rejectedCall.i(exception);
                        call.a.u(rejectedCall, exception);
                    }
                } catch (Throwable e) {
                    // Any other throwable still removes the call from the running deque before it
                    // is rethrown.
                    GeoAppController owner = realCall.a.a;
                    updateCalls(owner, null, null, call, 3);
                    throw e;
                }
                GeoAppController owner = realCall.a.a;
                updateCalls(owner, null, null, call, 3);
            }
        }
    }

    /**
     * Looks for name plus suffix in the thumbs folder of the cache directory, creating the folder
     * if needed. A decodable file of exactly the requested width is returned; any other file is
     * deleted and the fallback's result is used, e.g. a 64-pixel-wide file requested at 128 is
     * removed. Any exception along the way returns null.
     */
    public static Bitmap loadCachedThumb(Context context, String name, String suffix, int width, f92 fallback) {
        try {
            File thumbsDir = new File(context.getCacheDir(), "thumbs");
            if (!thumbsDir.exists()) {
                thumbsDir.mkdir();
            }
            File thumbFile = new File(thumbsDir, name.concat(suffix));
            if (thumbFile.exists()) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
                    if (bitmap != null && bitmap.getWidth() == width) {
                        return bitmap;
                    }
                } catch (Exception e) {
                }
                thumbFile.delete();
            }
            return (Bitmap) fallback.a();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A, B, H, l and y pass straight to the visitor in primary, which is where the kind 3
     * constructor stores it.
     */
    @Override
    public final rg3 A(of4 name) {
        return ((vx7) this.primary).A(name);
    }

    @Override
    public final void B(of4 name, ro0 enumClassId, of4 enumEntryName) {
        ((vx7) this.primary).B(name, enumClassId, enumEntryName);
    }

    /**
     * Each typed visit callback routes through visitNode, so a visitor registered for the node's
     * class runs instead of the default walk over its children.
     */
    @Override
    public final void C(eq3 node) {
        visitNode(node);
    }

    @Override
    public final void D(ar3 node) {
        visitNode(node);
    }

    @Override
    public final void E(ap2 node) {
        visitNode(node);
    }

    /**
     * In the socket role, quaternary and tertiary hold the two objects the constructor built
     * around this instance; F and j return them.
     */
    @Override
    public final b16 F() {
        return (p91) this.quaternary;
    }

    @Override
    public final void G(k80 node) {
        visitNode(node);
    }

    @Override
    public final qg3 H(ro0 classId, of4 name) {
        return ((vx7) this.primary).H(classId, name);
    }

    /**
     * Builds through the loader inside tertiary's registry and collects into the list in
     * secondary, as the kind 1 constructor arranges.
     */
    @Override
    public final qg3 I(ro0 classId, qe5 source) {
        return ((bq) ((f3a) this.tertiary).a).D(classId, source, (ArrayList) this.secondary);
    }

    @Override
    public final void J(uo0 value) {
        ((ArrayList) this.primary).add(new da3(new ba3(value)));
    }

    /**
     * Works only while secondary, the prefix map, is non-null; a null map is reported as use after
     * build. At least one of the two primitives is required, and only keys with ENABLED status are
     * accepted.
     */
    public final void addPrimitive(Object fullPrimitive, Object primitive, ee3 key, boolean asPrimary) throws GeneralSecurityException {
        if ((ConcurrentHashMap) this.secondary != null) {
            if (fullPrimitive == null && primitive == null) {
                xz1.v("at least one of the `fullPrimitive` or `primitive` must be set");
                return;
            }
            if (key.A() == pd3.ENABLED) {
                ConcurrentHashMap entries = (ConcurrentHashMap) this.secondary;
                Integer keyId = key.y();
                // RAW output keys carry no id requirement; every other prefix type passes the key
                // id.
                Integer idRequirement = key.z() == nr4.RAW ? null : keyId;
                v23 parsedKey = me4.b.a(r85.a(key.x().z(), key.x().A(), key.x().y(), key.z(), idRequirement));
                // The prefix depends on the output prefix type's ordinal: 1 gives byte 1 followed
                // by the 4-byte big-endian id, 2 and 4 give byte 0 followed by the id, 3 uses
                // bx0.j as it stands, and any other ordinal is rejected. Example: ordinal 1 with
                // id 5 gives 01 00 00 00 05.
                int ordinal = key.z().ordinal();
                byte[] prefix;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            prefix = bx0.j;
                        } else {
                            if (ordinal != 4) {
                                xz1.v("unknown output prefix type");
                                return;
                            }
                            prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.y()).array();
                        }
                    } else {
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.y()).array();
                    }
                } else {
                    prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.y()).array();
                }
                pd3 status = key.A();
                nr4 prefixType = key.z();
                int id = key.y();
                String keyType = key.x().z();
                b45 entry = new b45(fullPrimitive, primitive, prefix, status, prefixType, id, keyType, parsedKey);
                ArrayList list = new ArrayList<>();
                list.add(entry);
                byte[] entryPrefix = entry.c;
                // The map key holds a copy of the prefix, so later writes to entry.c cannot alter
                // the key. An existing list for the same prefix is replaced by a new unmodifiable
                // list holding the old entries followed by this one.
                byte[] prefixCopy = Arrays.copyOf(entryPrefix, entryPrefix.length);
                c45 prefixKey = new c45(prefixCopy);
                List existing = (List) entries.put(prefixKey, Collections.unmodifiableList(list));
                if (existing != null) {
                    ArrayList merged = new ArrayList<>();
                    merged.addAll(existing);
                    merged.add(entry);
                    entries.put(prefixKey, Collections.unmodifiableList(merged));
                }
                // Only one primary entry may be set; a second request is reported as an error and
                // tertiary keeps the first entry.
                if (asPrimary) {
                    if ((b45) this.tertiary == null) {
                        this.tertiary = entry;
                        return;
                    }
                    wt1.p("you cannot set two primary primitives");
                }
                return;
            }
            xz1.v("only ENABLED key is allowed");
            return;
        }
        wt1.p("addPrimitive cannot be called after build");
    }

    /**
     * Uses node.e, the next sibling that visitChildren follows. When a sibling exists, the text is
     * made to end in a line break and then gets another, leaving a blank line, e.g. "abc" becomes
     * "abc\n\n".
     */
    public final void newlineIfHasNext(bj4 node) {
        if (node.e != null) {
            ensureNewline();
            ((g56) this.tertiary).a('\n');
        }
    }

    /**
     * Requires key size in primary, tag size in secondary, hash type in tertiary and variant in
     * quaternary; a missing one is reported through xz1.v and null is returned. Keys need at least
     * 16 bytes and tags at least 10, with a tag ceiling per hash: 20 for SHA1, 28 for SHA224, 32
     * for SHA256, 48 for SHA384 and 64 for SHA512. Example: a 24-byte tag passes with SHA224 and
     * throws with SHA1.
     */
    public final sj2 buildParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.primary;
        if (keySize != null) {
            if ((Integer) this.secondary != null) {
                if ((yd) this.tertiary != null) {
                    if ((he) this.quaternary != null) {
                        if (keySize.intValue() < 16) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes",
                                    (Integer) this.primary));
                        }
                        Integer tagSize = (Integer) this.secondary;
                        int tagBytes = tagSize;
                        yd hashType = (yd) this.tertiary;
                        if (tagBytes < 10) {
                            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                                    tagSize));
                        }
                        if (hashType == yd.f) {
                            if (tagBytes > 20) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                        tagSize));
                            }
                        } else if (hashType == yd.g) {
                            if (tagBytes > 28) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                        tagSize));
                            }
                        } else if (hashType == yd.h) {
                            if (tagBytes > 32) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                        tagSize));
                            }
                        } else if (hashType == yd.m) {
                            if (tagBytes > 48) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                        tagSize));
                            }
                        } else {
                            if (hashType != yd.n) {
                                xz1.v("unknown hash type; must be SHA256, SHA384 or SHA512");
                                return null;
                            }
                            if (tagBytes > 64) {
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                        tagSize));
                            }
                        }
                        return new sj2((Integer) this.primary, (Integer) this.secondary, (he) this.quaternary, (yd) this.tertiary);
                    }
                    xz1.v("variant is not set");
                    return null;
                }
                xz1.v("hash type is not set");
                return null;
            }
            xz1.v("tag size is not set");
            return null;
        }
        xz1.v("key size is not set");
        return null;
    }

    /**
     * Keeps the first four parts of the defaults in secondary and replaces the fifth with one
     * built from the options in quaternary. When tertiary holds no registry, one made of five
     * eq1.a entries is used instead.
     */
    public final hc5 build() {
        Context context = (Context) this.primary;
        qp2 defaults = (qp2) this.secondary;
        yw1 options = (yw1) this.quaternary;
        zw1 zw = new zw1(j78.R(options.a));
        dz1 first = defaults.a;
        r21 second = defaults.b;
        r21 third = defaults.c;
        i16 fourth = defaults.d;
        qp2 merged = new qp2(first, second, third, fourth, zw);
        lp2 lp = new lp2(this, (byte) 0);
        ad6 lazyFirst = new ad6(lp);
        dw0 dw = new dw0((byte) 13);
        ad6 lazySecond = new ad6(dw);
        yt0 registry = (yt0) this.tertiary;
        if (registry == null) {
            eq1 empty = eq1.a;
            registry = new yt0(empty, empty, empty, empty, empty);
        }
        ec5 ec = new ec5(context, merged, lazyFirst, lazySecond, registry);
        return new hc5(ec);
    }

    // Depth-first walk that appends each node after its dependencies.
    public final void sortTopologically(Object node, ArrayList sorted, HashSet visiting) {
        // Visiting holds the nodes on the current path, so meeting one of them again means a
        // cycle, which is reported. Nodes already in sorted are skipped. Example: with edges A→B
        // and B→C, starting at A yields [C, B, A].
        if (sorted.contains(node)) {
            return;
        }
        if (!visiting.contains(node)) {
            visiting.add(node);
            ArrayList edges = (ArrayList) ((g06) this.secondary).get(node);
            if (edges != null) {
                int size = edges.size();
                for (int index = 0; index < size; index++) {
                    sortTopologically(edges.get(index), sorted, visiting);
                }
            }
            visiting.remove(node);
            sorted.add(node);
            return;
        }
        ug4.u("This graph contains cyclic dependencies");
    }

    /**
     * If any change reports c() as true, the dispatch is cancelled instead. Otherwise the layout
     * coordinates in primary are required and the event is dispatched at their offset. While the
     * state stays Dispatching, a true consume calls a() on every change, and the event target
     * receives the inverse of filter.c.
     */
    public final void dispatchEvent(g15 event, boolean consume) {
        u15 filter = (u15) this.quaternary;
        List changes = event.a;
        int size = changes.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            if (((o15) changes.get(i)).c()) {
                cancelDispatch(event);
                return;
            }
        }
        jj4 coordinates = (jj4) this.primary;
        if (coordinates != null) {
            s23.f0(event, coordinates.N(0L), new t13(this, filter, (byte) 20), false);
            if ((t15) this.secondary == t15.Dispatching) {
                if (consume) {
                    int changeCount = changes.size();
                    for (; index < changeCount; index++) {
                        ((o15) changes.get(index)).a();
                    }
                }
                bva target = event.b;
                if (target != null) {
                    target.b = !filter.c;
                }
            }
            return;
        }
        wt1.p("layoutCoordinates not set");
    }

    /**
     * Adds a line break only when the text is non-empty and does not already end in one, so
     * repeated calls add at most one.
     */
    public final void ensureNewline() {
        g56 builder = (g56) this.tertiary;
        StringBuilder text = builder.a;
        if (text.length() > 0 && '\n' != text.charAt(text.length() - 1)) {
            builder.a('\n');
        }
    }

    /**
     * Built on first use under the instance lock, with no core threads, no thread limit, a
     * 60-second idle timeout and a SynchronousQueue. Each task therefore goes straight to an idle
     * thread or a new one.
     */
    public final synchronized ExecutorService getExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.primary;
        if (executor == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            String threadName = bo7.b + " Dispatcher";
            ao7 threadFactory = new ao7(threadName, false);
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
            this.primary = executor;
        }
        return executor;
    }

    /**
     * Only x86 extensions count. An a value of 0 or 1 adds a processor built with that byte to
     * secondary, and any other value adds a factory to primary. A null argument is reported.
     */
    public final void addExtensions(Iterable extensions) {
        if (extensions != null) {
            for (hw1 extension : (Iterable<hw1>) extensions) {
                if (extension instanceof x86) {
                    switch (((x86) extension).a) {
                        case 0:
                            {
                                w86 processor = new w86((byte) 0);
                                ((ArrayList) this.secondary).add(processor);
                                continue;
                            }
                        case 1:
                            {
                                w86 processor = new w86((byte) 1);
                                ((ArrayList) this.secondary).add(processor);
                                continue;
                            }
                        default:
                            {
                                l80 factory = new l80((byte) 6);
                                ((ArrayList) this.primary).add(factory);
                                continue;
                            }
                    }
                }
            }
            return;
        }
        ug4.j("extensions must not be null");
    }

    /**
     * Running calls in tertiary are searched before ready calls in secondary. The first call whose
     * host matches is returned, or null if none does.
     */
    public final vb5 findMatchingCall(String host) {
        Iterator running = ((ArrayDeque) this.tertiary).iterator();
        while (running.hasNext()) {
            vb5 call = (vb5) running.next();
            if (cx2.d(call.c.b.a.d, host)) {
                return call;
            }
        }
        Iterator ready = ((ArrayDeque) this.secondary).iterator();
        while (ready.hasNext()) {
            vb5 call = (vb5) ready.next();
            if (cx2.d(call.c.b.a.d, host)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Looks up through quaternary with a key object built from classId and arguments.
     */
    public final db4 lookup(ro0 classId, List arguments) {
        return (db4) ((au3) this.quaternary).h(new dk4(classId, arguments));
    }

    /**
     * Ordinals 0 to 5 each choose a built-in formatter; 5 is the projection formatter, which takes
     * the item's d field. When none is chosen, an item absent from quaternary, or mapped to null
     * there, gives the unknown-type label.
     */
    public final String formatCoordinate(Context context, z01 format, double latitude, double longitude) {
        HashMap customFormatters = (HashMap) this.quaternary;
        int ordinal = format.a.ordinal();
        g40 formatter;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                formatter = null;
                            } else {
                                formatter = new e11(context, format.d);
                            }
                        } else {
                            formatter = new g11((byte) 0);
                        }
                    } else {
                        formatter = new g11((byte) 1);
                    }
                } else {
                    formatter = new f11(context, "epsg:4326", (byte) 1);
                }
            } else {
                formatter = new f11(context, "epsg:4326", (byte) 0);
            }
        } else {
            formatter = new e11(context, "epsg:4326");
        }
        if (formatter != null) {
            return formatter.b(latitude, longitude, " ");
        }
        if (customFormatters.containsKey(format)) {
            if (customFormatters.get(format) == null) {
                return context.getString(R.string.unknown_type);
            }
            ug4.q();
            return null;
        }
        return context.getString(R.string.unknown_type);
    }

    /**
     * Scans the list in secondary for the first item of the given type, and returns null when none
     * matches.
     */
    public final z01 findFormat(y01 type) {
        for (z01 format : (List<z01>) this.secondary) {
            if (format.a == type) {
                return format;
            }
        }
        return null;
    }

    /**
     * Missing or null preferences fall back to the latlon key and epsg:4326. UTM and MGRS come
     * from secondary whatever the reference, NZTM becomes a fresh Proj4 item with code 2193, and
     * the lat/lon variants apply only under epsg:4326.
     */
    public final z01 getDefaultFormat(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String formatKey = defaultSharedPreferences.getString("pref_def_coord_format", "pref_def_coords_latlon");
        if (formatKey == null) {
            formatKey = "pref_def_coords_latlon";
        }
        String reference = defaultSharedPreferences.getString("pref_def_coord_ref", "epsg:4326");
        if (reference == null) {
            reference = "epsg:4326";
        }
        int hashCode = formatKey.hashCode();
        y01 proj4 = y01.Proj4;
        if (hashCode != -331880058) {
            if (hashCode != -331831952) {
                if (hashCode == 1097680931 && formatKey.equals("pref_def_coords_utm")) {
                    return findFormat(y01.UTM);
                }
            } else if (formatKey.equals("pref_def_coords_nztm")) {
                return new z01(proj4, "", false, 2193);
            }
        } else if (formatKey.equals("pref_def_coords_mgrs")) {
            return findFormat(y01.MGRS);
        }
        if ("epsg:4326".equals(reference)) {
            int latLonHashCode = formatKey.hashCode();
            if (latLonHashCode != -1769385645) {
                if (latLonHashCode != -1143269705) {
                    if (latLonHashCode == -57076960 && formatKey.equals("pref_def_coords_latlon.dm")) {
                        return findFormat(y01.LatLonDegMin);
                    }
                } else if (formatKey.equals("pref_def_coords_latlon")) {
                    return findFormat(y01.LatLon);
                }
            } else if (formatKey.equals("pref_def_coords_latlon.dms")) {
                return findFormat(y01.LatLonDegMinSec);
            }
        }
        gy3.w(context).o(context);
        int code;
        // Four references map to their numeric codes, and any other gives -1 and a null result.
        // Example: key pref_def_coords_latlon.dms with epsg:27700 yields a Proj4 item with code
        // 27700.
        switch (reference) {
            case "epsg:27700":
                code = 27700;
                break;
            case "epsg:4267":
                code = 4267;
                break;
            case "epsg:4283":
                code = 4283;
                break;
            case "epsg:4326":
                code = 4326;
                break;
            default:
                code = -1;
                break;
        }
        if (code != -1) {
            boolean geographic = t55.h(code);
            return new z01(proj4, "", geographic, code);
        }
        return null;
    }

    /**
     * The suffix appears only for a non-zero datum: 27, 83 and 84 name NAD27, NAD83 and WGS84. For
     * any other datum, t55.d is applied to that value and its result is matched the same way, with
     * 27 keeping the initial NAD27.
     */
    public final String getCrsLabel(Context context, int code) {
        String name = t55.e(context, code);
        StringBuilder builder = new StringBuilder(name);
        int datum = t55.d(code);
        if (datum != 0) {
            builder.append(" (");
            String label = "NAD27";
            String known;
            if (datum != 0) {
                if (datum == 27) {
                    known = "NAD27";
                } else if (datum == 83) {
                    known = "NAD83";
                } else if (datum == 84) {
                    known = "WGS84";
                } else {
                    known = null;
                }
            } else {
                known = null;
            }
            if (known != null) {
                label = known;
            } else {
                int fallback = t55.d(datum);
                if (fallback != 0) {
                    if (fallback != 27) {
                        if (fallback == 83) {
                            label = "NAD83";
                        } else if (fallback == 84) {
                            label = "WGS84";
                        } else {
                            label = null;
                        }
                    }
                } else {
                    label = null;
                }
            }
            builder.append(label);
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    public final void a(ze0 node) {
        visitNode(node);
    }

    /**
     * Returns a cached bitmap at once. Otherwise, unless the key is already pending in tertiary,
     * it marks the key pending and launches a load job through quaternary, then returns null.
     * putCachedBitmap later stores the result and clears the pending mark.
     */
    public final Bitmap getCachedBitmap(Context context, String key, long id, int variant, i14 shape, int size) {
        Bitmap bitmap = (Bitmap) ((gh3) this.secondary).get(key);
        if (bitmap != null) {
            return bitmap;
        }
        if (!((HashSet) this.tertiary).contains(key)) {
            g14 loader = new g14(context, (byte) 0);
            synchronized ((HashSet) this.tertiary) {
                ((HashSet) this.tertiary).add(key);
            }
            j61.s((g01) this.quaternary, null, null, new r14(this, key, variant, context, id, size, shape, loader, null), 3);
        }
        return null;
    }

    /**
     * Ends a collection, depending on the role. Kind 1 stores its list under its name in the
     * registry, but only when the list is non-empty. Kind 3 ends the nested visitor and adds one
     * wrapped value to the parent's list. Any other kind, as set up by the kind 4 constructor,
     * records its elements as an argument.
     */
    @Override
    public final void b() {
        switch (this.kind) {
            case 1:
                {
                    ArrayList arrayList = (ArrayList) this.secondary;
                    if (!arrayList.isEmpty()) {
                        ((HashMap) ((f3a) this.tertiary).b).put((o74) this.primary, arrayList);
                    }
                    return;
                }
            case 3:
                {
                    ((vx7) this.secondary).b();
                    ((ArrayList) ((GeoAppController) this.tertiary).primary).add(new is((yr) uq0.P0((ArrayList) this.quaternary)));
                    return;
                }
            default:
                {
                    vx7 visitor = (vx7) this.quaternary;
                    of4 name = (of4) this.tertiary;
                    ArrayList elements = (ArrayList) this.primary;
                    // A matching parameter stores the values with its type under the name.
                    // Otherwise, when the name is "value" and visitor.d accepts visitor.f, the
                    // inner values of the is elements go into visitor.g and all other elements are
                    // dropped.
                    z87 parameter = ug5.C(name, (db4) visitor.e);
                    if (parameter != null) {
                        HashMap arguments = (HashMap) visitor.c;
                        List values = w37.g(elements);
                        xg3 type = parameter.getType();
                        arguments.put(name, new j37(values, type));
                    } else if (((bq) visitor.d).z((ro0) visitor.f) && cx2.d(name.b(), "value")) {
                        ArrayList annotations = new ArrayList<>();
                        for (Object element : elements) {
                            if (element instanceof is) {
                                annotations.add(element);
                            }
                        }
                        Collection target = (List) visitor.g;
                        for (is annotation : (ArrayList<is>) annotations) {
                            target.add((yr) annotation.a);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Starts a nested collector. The visitor obtained from the loader in secondary and the new
     * kind 3 child share arrayList, which the child's b() later reads.
     */
    @Override
    public final qg3 c(ro0 classId) {
        ArrayList arrayList = new ArrayList<>();
        vx7 visitor = ((bq) this.secondary).B(classId, u46.I, arrayList);
        return new GeoAppController(visitor, this, arrayList);
    }

    @Override
    public final void d(xk2 node) {
        visitNode(node);
    }

    public final int length() {
        return ((g56) this.tertiary).a.length();
    }

    @Override
    public final void e(lq4 node) {
        visitNode(node);
    }

    /**
     * Calls the service while holding the lock in primary, so calls from several threads reach it
     * one at a time. A RemoteException ends the call without a result.
     */
    public final void sendToService(String value) {
        Bundle extras = new Bundle();
        synchronized (this.primary) {
            try {
                xm2 service = (xm2) this.secondary;
                u41 callback = (u41) this.tertiary;
                ((vm2) service).V(callback, value, extras);
            } catch (RemoteException e) {
                return;
            }
        }
    }

    @Override
    public final void f(ki2 node) {
        visitNode(node);
    }

    @Override
    public final void g(vk2 node) {
        visitNode(node);
    }

    /**
     * The bitmap is stored before the pending mark is cleared, so a caller that misses the bitmap
     * still finds the mark. The listener in primary is notified with the token in between.
     */
    public final void putCachedBitmap(Bitmap bitmap, String key, int token) {
        ((gh3) this.secondary).put(key, bitmap);
        ((v92) this.primary).o(Boolean.TRUE, token);
        synchronized ((HashSet) this.tertiary) {
            ((HashSet) this.tertiary).remove(key);
        }
    }

    @Override
    public final void h(ch6 node) {
        visitNode(node);
    }

    @Override
    public final void i(m96 node) {
        visitNode(node);
    }

    /**
     * The spans cover the range from start to the current end of the text.
     */
    public final void setSpans(int start, Object spans) {
        g56 builder = (g56) this.tertiary;
        g56.c(builder, spans, start, builder.a.length());
    }

    @Override
    public final t46 j() {
        return (q91) this.tertiary;
    }

    /**
     * The span factory is looked up by the node's exact class, and a node class without one gets
     * no spans.
     */
    public final void applySpans(bj4 node, int start) {
        Class nodeClass = node.getClass();
        t34 configuration = (t34) this.primary;
        a56 factory = configuration.g.p(nodeClass);
        if (factory != null) {
            setSpans(start, factory.a(configuration, (pk) this.secondary));
        }
    }

    @Override
    public final void k(ds2 node) {
        visitNode(node);
    }

    /**
     * A cancel is dispatched only while the state is Dispatching, and it needs layout coordinates.
     * After that, or when not dispatching, the state becomes NotDispatching.
     */
    public final void cancelDispatch(g15 event) {
        if ((t15) this.secondary == t15.Dispatching) {
            jj4 coordinates = (jj4) this.primary;
            if (coordinates == null) {
                wt1.p("layoutCoordinates not set");
                return;
            }
            long offset = coordinates.N(0L);
            u15 filter = (u15) this.quaternary;
            s23.f0(event, offset, new fg2(filter, (byte) 25), true);
        }
        this.secondary = t15.NotDispatching;
    }

    @Override
    public final void l(of4 name, Object value) {
        ((vx7) this.primary).l(name, value);
    }

    // Updates the smoothed speed and derives the remaining-time estimate from it.
    public final void updateEstimate(Location location, double distance, hm1 result) {
        // At speeds above 0.8 the average becomes 0.98 of itself plus 0.02 of the speed. At or
        // below that speed, only the due time in quaternary is recomputed from the last duration.
        // Estimates go into result, or a new object when it is null, and are mirrored into
        // quaternary.
        zv1 average = (zv1) this.tertiary;
        hm1 last = (hm1) this.quaternary;
        ua1 clock = (ua1) this.secondary;
        hm1 estimate;
        if (result == null) {
            estimate = new hm1();
        } else {
            estimate = result;
        }
        if (location.getSpeed() > 0.8F) {
            long age = location.getTime() - clock.a;
            long remaining = ((vl5) this.primary).r;
            em1 state = em1.NORMAL;
            // The estimate uses the time left directly when the tracker reports a positive
            // remaining time, the time left is above 180000 ms and the fix age is below 180000 ms.
            // For example, remaining 600000 and age 60000 give 540000.
            if (remaining > 0L) {
                long left = remaining - age;
                if (left > 180000L && age < 180000L) {
                    float weighted = location.getSpeed() * 0.02F;
                    average.a = 0.98F * average.a + weighted;
                    estimate.e = left;
                    long due = estimate.d = clock.a(left);
                    estimate.a = true;
                    estimate.b = state;
                    gm1 source = estimate.c = gm1.TimeDelta;
                    last.a = true;
                    last.b = state;
                    last.c = source;
                    last.d = due;
                    last.e = estimate.e;
                    return;
                }
            }
            // Otherwise the duration is the distance over the average, in ms. With average 10 and
            // speed 20 the average becomes 10.2, and 1020 over 10.2 gives 100000.
            float weighted = location.getSpeed() * 0.02F;
            long due = estimate.d = clock.a(estimate.e = (long) (distance / (average.a = 0.98F * average.a + weighted) * 1000.0));
            estimate.a = true;
            estimate.b = state;
            gm1 source = estimate.c = gm1.SpeedAvg;
            last.a = true;
            last.b = state;
            last.c = source;
            last.d = due;
            last.e = estimate.e;
            return;
        }
        last.d = clock.a(last.e);
    }

    @Override
    public final void m(go6 node) {
        visitNode(node);
    }

    /**
     * Visitors in quaternary are keyed by exact node class, so a subclass without its own entry
     * falls back to walking its children.
     */
    public final void visitNode(bj4 node) {
        z34 visitor = (z34) ((Map) this.quaternary).get(node.getClass());
        if (visitor != null) {
            visitor.a(this, node);
        } else {
            visitChildren(node);
        }
    }

    @Override
    public final void n(cy1 node) {
        visitNode(node);
    }

    public final void visitChildren(bj4 parent) {
        bj4 next;
        for (bj4 child = parent.b; child != null; child = next) {
            // Next is read before the child is visited, so the walk continues from the sibling the
            // child had when it was reached.
            next = child.e;
            child.a(this);
        }
    }

    @Override
    public final void o(sp1 node) {
        visitNode(node);
    }

    /**
     * Sets the clusterer's l to the list entry at tertiary's a index, then calls P on quaternary;
     * both arguments are unused.
     */
    @Override
    public final void o0(Object value, boolean selected) {
        nb2 clusterer = (nb2) this.primary;
        en2 entry = (en2) ((List) this.secondary).get(((tn) this.tertiary).a);
        clusterer.l = entry;
        ((ym1) this.quaternary).P();
    }

    @Override
    public final void p(zh2 node) {
        visitNode(node);
    }

    /**
     * Collects under the base name plus "@" and the index, e.g. "point@2". The list for that name
     * is created and stored on first use, then shared by later calls.
     */
    public final vx7 visitIndexed(int index, ro0 classId, qe5 source) {
        o74 baseName = (o74) this.primary;
        o74 indexedName = new o74(new StringBuilder(baseName.a).append('@').append(index).toString());
        f3a registry = (f3a) this.quaternary;
        HashMap entries = (HashMap) registry.b;
        List list = (List) entries.get(indexedName);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(indexedName, list);
        }
        return ((bq) registry.a).D(classId, source, list);
    }

    @Override
    public final void q(xh1 node) {
        visitNode(node);
    }

    /**
     * Converts the value to a constant through the loader. A value it cannot convert is recorded
     * as an st1 holding a message with the argument name, so the list gains one entry per call.
     */
    @Override
    public final void r(Object value) {
        ArrayList arrayList = (ArrayList) this.primary;
        bq loader = (bq) this.secondary;
        of4 name = (of4) this.tertiary;
        lx0 constant = ge0.D0((hb4) loader.c, value);
        if (constant == null) {
            String message = "Unsupported annotation argument: " + name;
            constant = new st1(message);
        }
        arrayList.add(constant);
    }

    @Override
    public final void s(uv4 node) {
        visitNode(node);
    }

    @Override
    public final void t(dq0 node) {
        visitNode(node);
    }

    /**
     * Only the socket role describes itself by its socket.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                return ((Socket) this.primary).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void u(l46 node) {
        visitNode(node);
    }

    @Override
    public final void v(aq3 node) {
        visitNode(node);
    }

    @Override
    public final void w(ro0 classId, of4 entryName) {
        ((ArrayList) this.primary).add(new zs1(classId, entryName));
    }

    @Override
    public final void x(m41 node) {
        visitNode(node);
    }

    @Override
    public final void y(of4 name, uo0 value) {
        ((vx7) this.primary).y(name, value);
    }

    @Override
    public final void z(c41 node) {
        visitNode(node);
    }

    /**
     * This generic role stores the four slots as given, along with the caller's kind.
     */
    public GeoAppController(Object primary, Object secondary, Object tertiary, Object quaternary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * The kind 22 estimator keeps the tracker in primary, a ua1 clock in secondary, the speed
     * average in tertiary and the last estimate in quaternary, whose a starts false.
     */
    public GeoAppController(vl5 tracker) {
        this.kind = 22;
        this.primary = tracker;
        this.secondary = new ua1((byte) 1);
        this.tertiary = new zv1();
        hm1 initial = new hm1();
        initial.a = false;
        this.quaternary = initial;
    }

    /**
     * For kind 23, tertiary and quaternary hold two values that storage builds from ck4 over this
     * instance, one for each selector byte.
     */
    public GeoAppController(fu3 storage, gb4 source) {
        this.kind = 23;
        this.primary = storage;
        this.secondary = source;
        this.tertiary = storage.b(new ck4(this, (byte) 0));
        this.quaternary = storage.b(new ck4(this, (byte) 1));
    }

    /**
     * The kind 7 format list has five standard items in secondary, one Proj4 item per supported
     * code in tertiary labelled by getCrsLabel, an empty map in quaternary and the settings' o
     * result in primary. The static dma.V is set true when the checker's i returns true, and it is
     * checked only while it is false.
     */
    public GeoAppController(androidx.fragment.app.FragmentActivity activity) {
        this.kind = 7;
        z01[] formats = new z01[5];
        String latLonLabel = activity.getApplicationContext().getString(R.string.coords_latlon);
        y01 latLon = y01.LatLon;
        formats[0] = new z01(latLon, latLonLabel, true, -1);
        y01 latLonDegMin = y01.LatLonDegMin;
        formats[1] = new z01(latLonDegMin, "DDD MMM.MM", true, -1);
        String latLonDmsLabel = activity.getApplicationContext().getString(R.string.coords_latlon_dms);
        y01 latLonDegMinSec = y01.LatLonDegMinSec;
        formats[2] = new z01(latLonDegMinSec, latLonDmsLabel, true, -1);
        y01 utm = y01.UTM;
        formats[3] = new z01(utm, "UTM (WGS84)", false, -1);
        y01 mgrs = y01.MGRS;
        formats[4] = new z01(mgrs, "MGRS/USNG (WGS84)", false, -1);
        this.secondary = wn7.L(formats);
        this.tertiary = new ArrayList<>();
        this.quaternary = new HashMap<>();
        Context applicationContext = activity.getApplicationContext();
        fy3 settings = gy3.w(applicationContext);
        this.primary = settings.o(applicationContext);
        Integer[] codes = settings.c();
        if (codes != null) {
            // A null code array leaves tertiary empty.
            for (Integer code : codes) {
                int value = code;
                String label = getCrsLabel(applicationContext, value);
                ArrayList projections = (ArrayList) this.tertiary;
                y01 proj4 = y01.Proj4;
                projections.add(new z01(proj4, label, false, value));
            }
        }
        b15 layers = settings.m(applicationContext);
        Application application = activity.getApplication();
        if (!dma.V) {
            Context appContext = application.getApplicationContext();
            ff2 checker = gy3.w(appContext).h(application);
            if (checker.i(appContext)) {
                dma.V = true;
            }
        }
        ArrayList list = new ArrayList<>();
        Iterator iterator = layers.a.iterator();
        if (iterator.hasNext()) {
            Object item = iterator.next();
            si3.x(item);
            throw null;
        }
        if (!list.isEmpty() && uq0.t0(list) != null) {
            ug4.q();
            throw null;
        }
    }

    /**
     * The kind 19 bitmap cache keeps the listener in primary, a gh3 store in secondary and the
     * pending-key set in tertiary. Quaternary holds the gy3.b result that getCachedBitmap launches
     * its jobs on.
     */
    public GeoAppController(Context context, v92 listener) {
        this.kind = 19;
        this.primary = listener;
        this.secondary = new gh3(context);
        this.tertiary = new HashSet<>();
        h91 dispatcher = ch1.a;
        this.quaternary = gy3.b(qw3.a);
    }

    /**
     * For kind 26, primary lists the builder's factories first, then the zh1.q entry for each type
     * in the builder's set, in that set's order. The builder's processors go to secondary and its
     * tertiary list goes to quaternary.
     */
    public GeoAppController(GeoAppController builder) {
        this.kind = 26;
        ArrayList factories = (ArrayList) builder.primary;
        Set types = (LinkedHashSet) builder.quaternary;
        LinkedHashSet defaults = zh1.p;
        ArrayList list = new ArrayList<>();
        list.addAll(factories);
        for (Class type : (Set<Class>) types) {
            list.add(zh1.q.get(type));
        }
        this.primary = list;
        this.tertiary = new dp1((byte) 21);
        this.quaternary = (ArrayList) builder.tertiary;
        ArrayList processors = (ArrayList) (this.secondary = (ArrayList) builder.secondary);
        f3a parser = new f3a(processors, Collections.EMPTY_MAP, false);
        new wt2(parser);
    }

    /**
     * Kind 9 keeps the socket in primary and an AtomicInteger in secondary. Tertiary and
     * quaternary hold two wrappers around this instance, which j and F return.
     */
    public GeoAppController(Socket socket) throws IOException {
        this.kind = 9;
        this.primary = socket;
        this.secondary = new AtomicInteger();
        this.tertiary = new q91(this);
        this.quaternary = new p91(this);
    }

    /**
     * Kind 12 sets up the three deques that updateCalls uses, ready in secondary and in-flight in
     * tertiary and quaternary, leaving primary for getExecutor to fill. The default case gives
     * sortTopologically its g06 edge map in secondary.
     */
    public GeoAppController(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.secondary = new ArrayDeque<>();
                this.tertiary = new ArrayDeque<>();
                this.quaternary = new ArrayDeque<>();
                return;
            case 14:
                this.primary = new Path();
                this.secondary = new w();
                this.tertiary = new m0();
                this.quaternary = new m0();
                return;
            case 25:
                this.primary = new ArrayList<>();
                this.secondary = new ArrayList<>();
                this.tertiary = new ArrayList<>();
                this.quaternary = zh1.p;
                return;
            default:
                this.primary = new a25(10);
                this.secondary = new g06(0);
                this.tertiary = new ArrayList<>();
                this.quaternary = new HashSet<>();
                return;
        }
    }

    /**
     * The state starts as Unknown, and primary stays null until layout coordinates are set;
     * dispatchEvent and cancelDispatch report it until then.
     */
    public GeoAppController(u15 filter) {
        this.kind = 27;
        this.quaternary = filter;
        this.secondary = t15.Unknown;
    }

    /**
     * In the kind 20 renderer, configuration and props feed applySpans, the text builder backs
     * ensureNewline and length, and the visitor map drives visitNode; the last argument is not
     * kept.
     */
    public GeoAppController(t34 configuration, pk props, g56 builder, Map visitors, n59 unused) {
        this.kind = 20;
        this.primary = configuration;
        this.secondary = props;
        this.tertiary = builder;
        this.quaternary = visitors;
    }

    /**
     * Leaves all four slots null for the caller to fill, as getInstance does.
     */
    public GeoAppController(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Reads the entry count from the table vector that a(6) locates, using 0 when it is absent,
     * and reserves two chars per entry because Character.toChars writes up to two. Each entry's id
     * goes to slot index*2, its codepoint length must be positive, and the entry is added to the
     * root over 0 to length-1. Example: 3 entries give a char[6].
     */
    public GeoAppController(Typeface typeface, da4 metadataList) {
        this.kind = 21;
        this.quaternary = typeface;
        this.primary = metadataList;
        this.tertiary = new ea4(1024);
        int listOffset = metadataList.a(6);
        int capacity;
        if (listOffset != 0) {
            int vectorOffset = listOffset + metadataList.a;
            int vectorStart = ((ByteBuffer) metadataList.d).getInt(vectorOffset) + vectorOffset;
            capacity = ((ByteBuffer) metadataList.d).getInt(vectorStart);
        } else {
            capacity = 0;
        }
        this.secondary = new char[capacity << 1];
        int countOffset = metadataList.a(6);
        int count;
        if (countOffset != 0) {
            int vectorOffset = countOffset + metadataList.a;
            int vectorStart = ((ByteBuffer) metadataList.d).getInt(vectorOffset) + vectorOffset;
            count = ((ByteBuffer) metadataList.d).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            p37 metadata = new p37(this, index);
            oy3 idTable = metadata.b();
            int idOffset = idTable.a(4);
            Character.toChars(idOffset != 0 ? ((ByteBuffer) idTable.d).getInt(idOffset + idTable.a) : 0, (char[]) this.secondary, index << 1);
            oy3 lengthTable = metadata.b();
            int lengthOffset = lengthTable.a(16);
            int codepointCount;
            if (lengthOffset != 0) {
                int vectorOffset = lengthOffset + lengthTable.a;
                int vectorStart = ((ByteBuffer) lengthTable.d).getInt(vectorOffset) + vectorOffset;
                codepointCount = ((ByteBuffer) lengthTable.d).getInt(vectorStart);
            } else {
                codepointCount = 0;
            }
            if (codepointCount <= 0) {
                wt1.o("invalid metadata codepoint length");
                throw null;
            }
            ea4 root = (ea4) this.tertiary;
            oy3 codepointTable = metadata.b();
            int codepointOffset = codepointTable.a(16);
            int codepointLength;
            if (codepointOffset != 0) {
                int vectorOffset = codepointOffset + codepointTable.a;
                int vectorStart = ((ByteBuffer) codepointTable.d).getInt(vectorOffset) + vectorOffset;
                codepointLength = ((ByteBuffer) codepointTable.d).getInt(vectorStart);
            } else {
                codepointLength = 0;
            }
            root.a(metadata, 0, codepointLength - 1);
        }
    }

    /**
     * Primary is a fresh lock object that sendToService synchronizes on.
     */
    public GeoAppController(xm2 service, u41 callback, ComponentName componentName) {
        this.kind = 8;
        this.primary = new Object();
        this.secondary = service;
        this.tertiary = callback;
        this.quaternary = componentName;
    }

    /**
     * Tertiary starts null, so build uses the empty registry unless one is set.
     */
    public GeoAppController(Context context) {
        this.kind = 16;
        this.primary = context.getApplicationContext();
        this.secondary = qp2.f;
        this.tertiary = null;
        this.quaternary = new yw1();
    }

    /**
     * The kind 28 popup keeps the menu in primary, the anchor in secondary and the helper in
     * tertiary, and the menu's e callback is built over this instance.
     */
    public GeoAppController(Context context, View anchor) {
        this.kind = 28;
        this.secondary = anchor;
        u74 menu = new u74(context);
        this.primary = menu;
        menu.e = new le2(this, (byte) 14);
        o84 helper = new o84(context, menu, anchor, false, R.attr.popupMenuStyle, 0);
        this.tertiary = helper;
        helper.f = 0;
        helper.j = new h25();
    }

    /**
     * The registry sits in both tertiary and quaternary, the name in primary and the collected
     * list in secondary, which b() stores under the name.
     */
    public GeoAppController(f3a registry, o74 name) {
        this.kind = 1;
        this.quaternary = registry;
        this.kind = 1;
        this.tertiary = registry;
        this.primary = name;
        this.secondary = new ArrayList<>();
    }

    public GeoAppController(a53 first, v27 second, pj3 third) {
        this.kind = 18;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = new rn8(this, second);
    }

    /**
     * Primary gathers the constants that r, w and J add, which b() then records under the name in
     * tertiary.
     */
    public GeoAppController(bq loader, of4 name, vx7 visitor) {
        this.kind = 4;
        this.secondary = loader;
        this.tertiary = name;
        this.quaternary = visitor;
        this.primary = new ArrayList<>();
    }

    /**
     * The visitor fills both primary, for delegation, and secondary, which b() ends.
     */
    public GeoAppController(vx7 visitor, GeoAppController parent, ArrayList arguments) {
        this.kind = 3;
        this.secondary = visitor;
        this.tertiary = parent;
        this.quaternary = arguments;
        this.primary = visitor;
    }

    public GeoAppController(String unused) {
        this.kind = 5;
        this.primary = new ArrayList<>();
        this.secondary = new ArrayList<>();
        this.tertiary = new ArrayList<>();
        this.quaternary = new ArrayList<>();
    }

    /**
     * Primary maps each entry under a key built from its d field, keeps the entries' order and is
     * sized to at least 16. Secondary and tertiary hold two values computed from the owner's
     * storage.
     */
    public GeoAppController(be1 owner) {
        this.kind = 10;
        this.quaternary = owner;
        Iterable entries = owner.e.B;
        int capacity = c34.R(wq0.k0(entries, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map map = new LinkedHashMap<>(initialCapacity);
        for (Object element : entries) {
            a75 entry = (a75) element;
            map.put(r63.q((qf4) owner.q.b, entry.d), element);
        }
        this.primary = map;
        be1 current = (be1) this.quaternary;
        this.secondary = ((rd1) current.q.a).a.c(new r4(this, current, (byte) 7));
        fu3 storage = ((rd1) ((be1) this.quaternary).q.a).a;
        a5 compute = new a5(this, (byte) 10);
        this.tertiary = new du3(storage, compute);
    }

    /**
     * The prefix map starts empty, and addPrimitive fills it while it is non-null; primary keeps
     * the type.
     */
    public GeoAppController(Class type) {
        this.kind = 29;
        this.secondary = new ConcurrentHashMap<>();
        this.primary = type;
        this.quaternary = kb4.b;
    }
}
