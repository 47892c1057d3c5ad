/*
 * Carries per-request fields for two unrelated uses. The first constructor times a load against an
 * OwnerHolder. The second holds layout inputs together with an observable Boolean state. On
 * completion, onSuccess and onError compute the elapsed time since startTime, report it when
 * reporting is on, and, unless the owner is finished, store a ScopedVersion under the TrackedKey
 * and then notify the owner's callback. The static refresh method swaps in new layout inputs and
 * sets the state to true when any of them changed.
 */
package unnamed;

import android.os.SystemClock;

import java.util.AbstractMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class LoadTracker implements ResultCallback4 {
    // The fields hold different types depending on the constructor used.
    public Object request;
    public Object cacheKey;
    public Object label;
    public Object policy;
    public Object tag;
    public final Object state;
    /**
     * Only the first constructor sets a real start; both callbacks subtract it from
     * SystemClock.elapsedRealtime().
     */
    public long startTime;


    public LoadTracker(OwnerHolder ownerHolder, long startTime, LoadedItem loadedItem, TrackedKey trackedKey, String str, RequestBuilder2 requestBuilder2, AdLoadContext context) {
        this.startTime = startTime;
        this.request = loadedItem;
        this.cacheKey = trackedKey;
        this.label = str;
        this.policy = requestBuilder2;
        this.tag = context;
        this.state = ownerHolder;
    }

    public LoadTracker(ei3 request, DensityFactor cacheKey, LayoutResolver label, Settings2 policy, Object tag) {
        this.request = request;
        this.cacheKey = cacheKey;
        this.label = label;
        this.policy = policy;
        this.tag = tag;
        // The second form owns a fresh state starting at TRUE; refresh casts it to
        // MutableLiveValue when setting it.
        this.state = ComposeStates.stateOf(Boolean.TRUE);
        this.startTime = 0;
    }

    public static void refresh(LoadTracker loadTracker, ei3 layoutDirection, DensityFactor density, Settings2 settings2, int i) {
        // Each set bit in i keeps the stored value for that argument: 1 for layout direction, 2
        // for density, 8 for settings. For example, i = 3 keeps the first two and uses the given
        // settings. The resolver is always the stored label.
        if ((i & 1) != 0) {
            layoutDirection = (ei3) loadTracker.request;
        }
        if ((i & 2) != 0) {
            density = (DensityFactor) loadTracker.cacheKey;
        }
        LayoutResolver resolver = (LayoutResolver) loadTracker.label;
        if ((i & 8) != 0) {
            settings2 = (Settings2) loadTracker.policy;
        }
        Object obj = loadTracker.tag;
        ei3 layoutDirection2 = (ei3) loadTracker.request;
        MutableLiveValue mutableLiveValue2 = (MutableLiveValue) loadTracker.state;
        // Direction is compared by reference and the other inputs by equality; settings2 is
        // dereferenced here, so it must be non-null whenever bit 8 is clear.
        if (layoutDirection == layoutDirection2 && Objects2.areEqual(density, (DensityFactor) loadTracker.cacheKey) && Objects2.areEqual(resolver, (LayoutResolver) loadTracker.label) && settings2.equals((Settings2) loadTracker.policy)) {
            if (!Objects2.areEqual(obj, loadTracker.tag)) {
                loadTracker.tag = obj;
                mutableLiveValue2.setValue(Boolean.TRUE);
                return;
            }
            return;
        }
        // Any difference replaces all four inputs and sets the state to TRUE; the tag field is
        // left as it was.
        loadTracker.request = layoutDirection;
        loadTracker.cacheKey = density;
        loadTracker.label = resolver;
        loadTracker.policy = settings2;
        mutableLiveValue2.setValue(Boolean.TRUE);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((OwnerHolder) this.state).clock.getClass();
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        // Reporting, the result map update and the callback run under the owner's lock, so a
        // concurrent finish cannot interleave with them.
        synchronized (((OwnerHolder) this.state)) {
            if (((OwnerHolder) this.state).reportingEnabled) {
                ((OwnerHolder) this.state).reporter.report((LoadedItem) this.request, (TrackedKey) this.cacheKey, 0, null, elapsed);
            }
            if (!((OwnerHolder) this.state).finished) {
                boolean updateExisting = false;
                TrackedKey trackedKey = (TrackedKey) this.cacheKey;
                synchronized (((OwnerHolder) this.state)) {
                    ScopedVersion entry = (ScopedVersion) ((OwnerHolder) this.state).results.get(trackedKey);
                    // An existing entry whose major is 8 only has its timestamp overwritten with
                    // the elapsed time; otherwise a new entry with status 0 replaces whatever was
                    // stored.
                    if (entry != null && entry.major == 8) {
                        updateExisting = true;
                    }
                }
                if (updateExisting) {
                    ((ScopedVersion) ((OwnerHolder) this.state).results.get((TrackedKey) this.cacheKey)).timestamp = elapsed;
                } else {
                    AbstractMap map = ((OwnerHolder) this.state).results;
                    TrackedKey trackedKey2 = (TrackedKey) this.cacheKey;
                    map.put(trackedKey2, new ScopedVersion((String) this.label, trackedKey2.source, 0, elapsed, null));
                }
                ((OwnerHolder) this.state).callback.onLoadFinished((TrackedKey) this.cacheKey, elapsed, null, true);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        ((OwnerHolder) this.state).clock.getClass();
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        Integer num = null;
        // The status starts at 6 and the first matching exception type decides it: timeout 2,
        // aborted 3, cancellation 4, adapter 5. A BaseException becomes 1 only when its error info
        // code is 3 and otherwise stays 6.
        int i = 6;
        if (th instanceof TimeoutException) {
            i = 2;
            num = null;
        } else if (th instanceof LoadAbortedException) {
            i = 3;
            num = null;
        } else if (th instanceof CancellationException) {
            i = 4;
            num = null;
        } else if (th instanceof AdapterException) {
            i = 5;
            num = null;
        } else if (th instanceof BaseException) {
            if (FontFileLoader.toErrorInfo(th).code == 3) {
                i = 1;
            }
            // The numeric error code is kept only when the recordErrorCode flag is on and the
            // throwable is an ErrorInfoException carrying error info; otherwise it stays null.
            num = (!((Boolean) ConfigStore.instance.flags.get(Flags2.recordErrorCode)).booleanValue() || !(th instanceof ErrorInfoException) || ((ErrorInfoException) th).errorInfo == null) ? null : ((ErrorInfoException) th).errorInfo.code;
        }
        synchronized (((OwnerHolder) this.state)) {
            if (((OwnerHolder) this.state).reportingEnabled) {
                ((OwnerHolder) this.state).reporter.report((LoadedItem) this.request, (TrackedKey) this.cacheKey, i, th instanceof ErrorInfoException ? (ErrorInfoException) th : null, elapsed);
            }
            // When the trackLoadEvents flag is on, the event is recorded even if the owner has
            // already finished.
            if (((Boolean) ConfigStore.instance.flags.get(Flags2.trackLoadEvents)).booleanValue()) {
                ((OwnerHolder) this.state).tracker.record(((RequestBuilder2) this.policy).build((AdLoadContext) this.tag, (TrackedKey) this.cacheKey, ((TrackedKey) this.cacheKey).extras), ((TrackedKey) this.cacheKey).reportKey);
            }
            if (!((OwnerHolder) this.state).finished) {
                AbstractMap map = ((OwnerHolder) this.state).results;
                TrackedKey trackedKey = (TrackedKey) this.cacheKey;
                // Unlike onSuccess, a failure always stores a fresh entry, replacing any earlier
                // one for the key.
                map.put(trackedKey, new ScopedVersion((String) this.label, trackedKey.source, i, elapsed, num));
                ErrorInfo errorInfo = FontFileLoader.toErrorInfo(th);
                // Errors with code 3 or 0 whose cause has a domain other than
                // com.google.android.gms.ads are rewrapped as code 13 around that cause before the
                // callback sees them.
                if ((errorInfo.code == 3 || errorInfo.code == 0) && errorInfo.cause != null && !errorInfo.cause.domain.equals("com.google.android.gms.ads")) {
                    errorInfo = FontFileLoader.toErrorInfo(new ErrorInfoException(13, errorInfo.cause));
                }
                ((OwnerHolder) this.state).callback.onLoadFinished((TrackedKey) this.cacheKey, elapsed, errorInfo, false);
            }
        }
    }
}
