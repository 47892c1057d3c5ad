/*
 * Bundles several separate jobs that share five loosely typed fields, whose meaning depends on
 * which constructor ran. The size constructor tracks per-slot activity: client holds counts,
 * receivers the last seen flags and lock the change codes that computeChanges returns. The
 * no-argument constructor prepares a screen on, off and user-present receiver that register
 * installs once. The Context and Looper constructor wraps a remote service client that onReset
 * notifies and release disconnects. The five-argument constructor serves type nullability
 * inference. Each method casts the fields to the layout it expects, so it must be used on an
 * instance built by the matching constructor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class ScreenStateMonitor implements ListenerCallbacks, EventCallback {

    public Object receivers;
    public boolean released;
    public Object client;
    public boolean registered;
    public Object lock;

    /**
     * Both flags stay false here, and computeChanges reports only while registered is true and
     * released is false.
     */
    public ScreenStateMonitor(int size) {
        this.client = new long[size];
        this.receivers = new boolean[size];
        this.lock = new int[size];
        Arrays.fill((long[]) this.client, 0L);
        Arrays.fill((boolean[]) this.receivers, false);
    }

    /**
     * The argument named released is stored in registered, and skipDeclaredMembers in released;
     * receivers holds the ResolverContext that collectTypeAnnotations reads.
     */
    public ScreenStateMonitor(TypeContainer events, boolean released, ResolverContext context, ApplicabilityType typeMapper, boolean skipDeclaredMembers) {
        this.registered = released;
        this.receivers = context;
        this.client = events;
        this.lock = typeMapper;
        this.released = skipDeclaredMembers;
    }

    /**
     * receivers starts as a weak-keyed map used by unregister, and client is the
     * DispatchingReceiver that register installs.
     */
    public ScreenStateMonitor() {
        this.registered = false;
        this.receivers = new WeakHashMap();
        this.client = new DispatchingReceiver(this, (byte) 10);
    }

    /**
     * lock gets its own monitor because onReset and release synchronize on it; receivers keeps the
     * ClientIdentity whose package name onReset sends.
     */
    public ScreenStateMonitor(Context context, Looper looper, ClientIdentity pendingIntent) {
        this.lock = new Object();
        this.registered = false;
        this.released = false;
        this.receivers = pendingIntent;
        this.client = new RemoteServiceClient(12800000, (ListenerCallbacks) this, (EventCallback) this, context, looper);
    }

    /**
     * Returns null for anything that is not a JavaTypeParameter, for a parameter with no upper
     * bounds, and when every upper bound is an error type; the first bound that is not an error
     * type starts the real work.
     */
    public final NullabilityInfo inferFlexibility(TypeParameterRef type) {
        if (type instanceof JavaTypeParameter) {
            List upperBounds = ((TypeParameterBase) type).getUpperBounds();
            if (!upperBounds.isEmpty()) {
                Iterator it = upperBounds.iterator();
                while (it.hasNext()) {
                    if (!ColorMatrices.isError((TypeRef) it.next())) {
                        // Keeps the bounds that carry their own nullability, judged by
                        // inferNullability returning non-null.
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : upperBounds) {
                            if (inferNullability((TypeRef) obj) != null) {
                                arrayList.add(obj);
                            }
                        }
                        ConvertedList boundsConverter = new ConvertedList(upperBounds, this);
                        // The converted bounds are created through LazyFactory2 with LazyMode.NONE
                        // and read only in the branch where no bound carries its own nullability.
                        InputMethodManagerLazy convertedBounds = LazyFactory2.create(LazyMode.NONE, boundsConverter);
                        List bounds;
                        // If any original bound has its own nullability, the original bounds are
                        // judged as they are; otherwise the converted bounds are used, and an
                        // empty converted list gives null.
                        if (!arrayList.isEmpty()) {
                            if (!arrayList.iterator().hasNext()) {
                                return new NullabilityInfo(Nullability.FORCE_FLEXIBILITY, false);
                            }
                            bounds = upperBounds;
                        } else {
                            if (((List) convertedBounds.getValue()).isEmpty()) {
                                return null;
                            }
                            List list = (List) convertedBounds.getValue();
                            if (!list.iterator().hasNext()) {
                                return new NullabilityInfo(Nullability.FORCE_FLEXIBILITY, true);
                            }
                            bounds = (List) convertedBounds.getValue();
                        }
                        // nullable only when every bound is nullable
                        Nullability nullability = Nullability.NULLABLE;
                        Iterator it2 = bounds.iterator();
                        while (it2.hasNext()) {
                            if (!ColorMatrices.isNullableType((TypeRef) it2.next())) {
                                nullability = Nullability.NOT_NULL;
                                break;
                            }
                        }
                        // The second flag is true when the converted bounds were taken, so two
                        // bounds with no nullability of their own whose converted forms are both
                        // nullable give NULLABLE with true.
                        return new NullabilityInfo(nullability, bounds != upperBounds);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs once: while registered is true, later calls return at once. The application context is
     * preferred, and the given context is used when it is null. released is loaded from the
     * KEEP_RECEIVER_REGISTERED flag and later decides what unregister does.
     */
    public final synchronized void register(Context context) {
        if (this.registered) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Context context2 = applicationContext == null ? context : applicationContext;
        this.lock = context2;
        Flags2.initialize(context2);
        this.released = ((Boolean) ConfigStore.INSTANCE.flags.get(Flags2.KEEP_RECEIVER_REGISTERED)).booleanValue();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // The three-argument registerReceiver with flags 4 is used only on API 33 and above with
        // the RECEIVER_NOT_EXPORTED config flag on; otherwise the two-argument form is used.
        if (((Boolean) ConfigStore.INSTANCE.flags.get(Flags2.RECEIVER_NOT_EXPORTED)).booleanValue() && Build.VERSION.SDK_INT >= 33) {
            Context context3 = (Context) this.lock;
            context3.registerReceiver((DispatchingReceiver) this.client, intentFilter, 4);
        } else {
            Context context4 = (Context) this.lock;
            context4.registerReceiver((DispatchingReceiver) this.client, intentFilter);
        }
        // Set last, so a registration that throws leaves registered false and a later call tries
        // again.
        this.registered = true;
    }

    /**
     * When released is true the receiver is only dropped from the weak map and stays registered
     * with the system; otherwise it is unregistered from the given context.
     */
    public final synchronized void unregister(Context context, DispatchingReceiver receiver) {
        if (this.released) {
            ((WeakHashMap) this.receivers).remove(receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onPositionChanged(int cause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
    }

    /**
     * Runs at most once per instance, because released is checked and set under lock. Any
     * exception from the remote call is swallowed, and release runs in the finally block either
     * way.
     */
    @Override
    public final void onReset() {
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            this.released = true;
            try {
                try {
                    BinderProxyBase service = ((RemoteService) ((RemoteServiceClient) this.client).getService());
                    String packageName = ((ClientIdentity) this.receivers).getPackageName();
                    Parcel parcel = service.obtainParcel();
                    ParcelUtils.writeParcelable(parcel, new ServiceRequest(1, packageName));
                    service.transact(parcel, 2);
                } catch (Exception e) {
                }
            } finally {
                release();
            }
        }
    }

    /**
     * Disconnects only a client that is connected or still connecting, then flushes pending Binder
     * commands while still holding lock.
     */
    public final void release() {
        synchronized (this.lock) {
            if (((RemoteServiceClient) this.client).isConnected() || ((RemoteServiceClient) this.client).isConnecting()) {
                ((RemoteServiceClient) this.client).disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

    /**
     * After one report it sets released and clears registered, so later calls return null until
     * both flags are reset from outside. The same int array is returned each time and rewritten on
     * the next call.
     */
    public final synchronized int[] computeChanges() {
        if (!this.registered || this.released) {
            return null;
        }
        for (int i = 0; i < ((long[]) this.client).length; i++) {
            // A slot counts as active when its count is above zero: a slot that was false with
            // count 3 gives 1, and one that was true with count 0 gives 2.
            boolean active = ((long[]) this.client)[i] > 0;
            boolean[] previous = (boolean[]) this.receivers;
            // 1 = became active, 2 = became inactive, 0 = unchanged
            if (active != previous[i]) {
                ((int[]) this.lock)[i] = active ? 1 : 2;
            } else {
                ((int[]) this.lock)[i] = 0;
            }
            // Storing the new state makes the next call compare against this one.
            previous[i] = active;
        }
        this.released = true;
        this.registered = false;
        return (int[]) this.lock;
    }

    /**
     * Checks the upper bound first, so a flexible type whose upper bound is nullable gives
     * NULLABLE even when its lower bound is not. Otherwise a nullable lower bound gives null and a
     * non-nullable one gives NOT_NULL; a non-flexible type is checked as itself in both steps.
     */
    public static Nullability inferNullability(TypeRef type) {
        DelegatingType flexible = ColorMatrices.asFlexible(type);
        SimpleTypeRef upperIfFlexible = flexible != null ? ColorMatrices.upperBound(flexible) : null;
        if (upperIfFlexible == null) {
            upperIfFlexible = ColorMatrices.asSimple(type);
        }
        if (ColorMatrices.isMarkedNullable(upperIfFlexible)) {
            return Nullability.NULLABLE;
        }
        DelegatingType flexible2 = ColorMatrices.asFlexible(type);
        SimpleTypeRef lowerIfFlexible = flexible2 != null ? ColorMatrices.lowerBound(flexible2) : null;
        if (lowerIfFlexible == null) {
            lowerIfFlexible = ColorMatrices.asSimple(type);
        }
        if (ColorMatrices.isMarkedNullable(lowerIfFlexible)) {
            return null;
        }
        return Nullability.NOT_NULL;
    }

    /**
     * Resolves qualifier defaults from the context's lazy tertiary value against the receiver's
     * annotations, wraps the receiver in a root TypeNode, and flattens the root and its
     * descendants into a list, with children supplied by a MappingFunction of kind 3.
     */
    public final ArrayList collectTypeAnnotations(TypeRef receiver) {
        ResolverContext resolverContext = (ResolverContext) this.receivers;
        QualifierDefaults defaults = (QualifierDefaults) ((InputMethodManagerLazy) resolverContext.tertiary).getValue();
        QualifierResolver qualifierResolver = (QualifierResolver) ((ResolverComponents) resolverContext.primary).qualifierResolver;
        QualifierDefaults filtered = qualifierResolver.resolveDefaults(defaults, ((Request2) receiver).getAnnotations());
        TypeNode root = new TypeNode(receiver, filtered, null);
        MappingFunction children = new MappingFunction(this, (byte) 3);
        ArrayList result = new ArrayList(1);
        collectDescendants(root, result, children);
        return result;
    }

    /**
     * Adds each node before its children, so the list is in pre-order; a null child iterable ends
     * that branch. Recursion depth follows tree depth, so a very deep tree can overflow the stack.
     */
    public static void collectDescendants(Object obj, ArrayList arrayList, MappingFunction childrenOf) {
        arrayList.add(obj);
        Iterable iterable = (Iterable) childrenOf.apply(obj);
        if (iterable == null) {
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            collectDescendants(it.next(), arrayList, childrenOf);
        }
    }
}
