/*
 * Bundles many unrelated callback implementations into one class with two untyped slots, first and
 * second, which each method casts to the objects it expects. The kind byte set by each constructor
 * chooses the branch only in onSuccess and onError. Every other method reads first and second
 * without checking kind, so an instance must only be used through the callback that matches the
 * objects it was built with. Several methods send JSON events to a CallbackTarget. Others step
 * text offsets through a LegendUrl while skipping whitespace, and one buffers an offline ping in
 * SQLite before asking a service to schedule its sender.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeDispatcher
implements zt5,
ResultCallback8,
q64,
ValueSource,
ed8,
ResultCallback4,
mm9,
nm9,
Callback4,
zv,
sua {

    // Selects which behaviour the shared callbacks run.
    public final byte kind;
    /**
     * Primary payload; each callback casts it to its own expected type, so a mismatched instance
     * fails with ClassCastException only when that callback runs.
     */
    public Object first;
    /**
     * Secondary payload; for the kind 17 instance it also receives the unmodifiable map cached by
     * getUnmodifiableMap.
     */
    public Object second;

    public JsBridgeDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes its arguments in second-then-first order; the boolean only selects this overload and
     * is not stored.
     */
    public JsBridgeDispatcher(Object second, Object first, boolean swapped, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public JsBridgeDispatcher(ProcessorList hosts, int[] values) {
        this.kind = 14;
        this.first = su9.y(hosts);
        this.second = values;
    }

    /**
     * Sets kind 20 and builds a poa from the context as first, then stores one process-wide yja as
     * second. The first caller creates that yja under the class lock with a single-thread
     * scheduler, a single-thread executor and the application context, and every later caller
     * reuses yja.d.
     */
    public JsBridgeDispatcher(Context context) {
        this.kind = 20;
        af2 defaults = af2.b;
        this.first = new poa(context, defaults);
        yja instance;
        synchronized (yja.class) {
            instance = yja.d;
            if (instance == null) {
                // Storing the application context keeps the long-lived singleton from holding on
                // to the caller's own context.
                Context applicationContext = context.getApplicationContext();
                instance = new yja();
                ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                instance.b = scheduledExecutorService;
                instance.c = Executors.newSingleThreadExecutor();
                instance.a = applicationContext;
                // Runs once a day.
                scheduledExecutorService.scheduleAtFixedRate(new n39(instance, (byte) 29), 0L, 86400L, TimeUnit.SECONDS);
                // Publishing yja.d inside the lock, after the executors and context are set, means
                // callers that take the same lock never see a partly built instance.
                yja.d = instance;
            }
        }
        this.second = instance;
    }

    /**
     * Sets kind 18 and fills only second, so first stays null.
     */
    public JsBridgeDispatcher(cja source) {
        this.kind = 18;
        this.second = source;
    }

    /**
     * Sets kind 17 with an empty HashMap as first, the map that getUnmodifiableMap later
     * snapshots.
     */
    public JsBridgeDispatcher() {
        this.kind = 17;
        this.first = new HashMap();
    }

    /**
     * Sets only the kind, so both slots start null until assigned.
     */
    public JsBridgeDispatcher(byte kind) {
        this.kind = kind;
    }

    private final void discardError(Throwable throwable) {}

    private final void discardFailure(Throwable throwable) {}

    private final void discardResult(Object result) {}

    /**
     * Wraps the byte array held in second into an ls9 and combines it with the array's length and
     * the value from the ValueSource in first into a kr8.
     */
    @Override
    public final av9 getValue() {
        AtomicInteger atomicInteger = GcacheAnalytics.C;
        av9 value = ((ValueSource)this.first).getValue();
        byte[] bytes = (byte[])this.second;
        return new kr8(new ls9(bytes), bytes.length, value);
    }

    /**
     * Logs the failure together with the URL string held in first, then calls c(null) on the
     * PlaceholderSubclass held in second.
     */
    @Override
    public final void handleResult(p18 error) {
        String description = error.toString();
        ClassIdMapper.T("Failed to load URL: " + (String)this.first + "\n" + description);
        ((PlaceholderSubclass)this.second).c(null);
    }

    /**
     * Repeatedly applies LegendUrl.s until the character at the new offset is not whitespace; the
     * continue jumps to the while test. A result of -1, or an offset equal to the text length,
     * returns -1 before any charAt call. Example: for the text "a b", if s yields 1 and then 2,
     * the space at 1 loops again and 2 is returned.
     */
    @Override
    public final int c(int offset) {
        CharSequence charSequence = (CharSequence)this.first;
        do {
            if ((offset = ((LegendUrl)this.second).s(offset)) != -1 && offset != charSequence.length()) continue;
            return -1;
        } while (Character.isWhitespace(charSequence.charAt(offset)));
        return offset;
    }

    /**
     * Returns a new Task2 instead of the poa task itself. The s09 listener combines the kg6.a
     * executor, a MultiHandler of kind 23 holding this dispatcher, and that new task.
     */
    @Override
    public final Task2 d() {
        Task2 source = ((poa)this.first).d();
        MultiHandler continuation = new MultiHandler(this, (byte) 23);
        am7 executor = kg6.a;
        Task2 result = new Task2();
        s09 listener = new s09(executor, continuation, result, (byte) 1);
        // The continuation completes the returned task once the source task finishes.
        source.b.p(listener);
        source.i();
        return result;
    }

    /**
     * Passes the event to the u49 in first as an onTouch call with a null view.
     */
    @Override
    public final void e(MotionEvent motionEvent) {
        ((u49)this.first).onTouch(null, motionEvent);
    }

    /**
     * Repeatedly applies LegendUrl.t and tests the character just before each result, stopping
     * once it is not whitespace. Both -1 and 0 return -1, because at offset 0 there is no
     * preceding character to read.
     */
    @Override
    public final int f(int offset) {
        do {
            offset = ((LegendUrl)this.second).t(offset);
            if (offset == -1) return -1;
            if (offset == 0) return -1;
        } while (Character.isWhitespace(((CharSequence)this.first).charAt(offset - 1)));
        return offset;
    }

    @Override
    public final JSONObject g() {
        return ((u49)this.first).r();
    }

    /**
     * Builds one rua for each position from 0 to group.a - 1, pairing it with values[position],
     * the oua in first and the tag string in second. The results collect in an array that starts
     * with capacity 4 and is copied only when mu9.d reports a capacity larger than the current
     * length. values must have at least group.a entries.
     */
    @Override
    public final ProcessorList h(int index, nj8 group, int[] values) {
        r73.I(4, "initialCapacity");
        Object[] objectArray = new Object[4];
        int position = 0;
        int size = 0;
        while (position < group.a) {
            String tag = (String)this.second;
            oua config = (oua)this.first;
            rua item = new rua(index, group, position, config, values[position], tag);
            int length = objectArray.length;
            int newSize = size + 1;
            int capacity = mu9.d(length, newSize);
            if (capacity > length) {
                objectArray = Arrays.copyOf(objectArray, capacity);
            }
            objectArray[size] = item;
            ++position;
            size = newSize;
        }
        // su9.x receives the filled count together with an array that may be longer than that
        // count.
        return su9.x(size, objectArray);
    }

    /**
     * Repeatedly applies LegendUrl.t until the character at the result itself is not whitespace,
     * whereas f tests the character before it; a result of -1 ends the search.
     */
    @Override
    public final int i(int offset) {
        do {
            if ((offset = ((LegendUrl)this.second).t(offset)) == -1) return -1;
        } while (Character.isWhitespace(((CharSequence)this.first).charAt(offset)));
        return offset;
    }

    /**
     * Checks the e49.w keys in order against the map from the u49 in first and stops at the first
     * non-null value, so onClick on the ViewGroup in second runs at most once per call. A null map
     * skips the scan.
     */
    @Override
    public final void j() {
        ProcessorList keys = e49.w;
        u49 handler = (u49)this.first;
        Map map = handler.m();
        if (map != null) {
            int count = keys.d;
            int index = 0;
            Object value;
            // Clicks only when one of the keys has a value.
            do {
                if (index >= count) {
                    return;
                }
                value = map.get((String) keys.get(index));
                index++;
            } while (value == null);
            handler.onClick((ViewGroup)this.second);
        }
    }

    /**
     * Inserts one row built from the jb9 in second into offline_buffered_pings, then asks the
     * service returned by wqa.a for scheduling. The insert stands even when the service is null or
     * the call throws, and the method returns null in every case.
     */
    @Override
    public final Object apply(Object object) {
        ib9 helper = (ib9)this.first;
        jb9 ping = (jb9)this.second;
        SQLiteDatabase database = (SQLiteDatabase)object;
        // Throws NullPointerException early if the helper is null.
        helper.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", ping.a);
        contentValues.put("gws_query_id", ping.b);
        contentValues.put("url", ping.c);
        // event_state is stored one lower than ping.d; for example, d = 1 is written as 0.
        contentValues.put("event_state", Integer.valueOf(ping.d - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        wqa manager = AdsRuntime.A.c;
        Context context = helper.a;
        mj8 service = wqa.a(context);
        if (service == null) return null;
        try {
            service.zze(new AdBinderHelper(context));
            return null;
        }
        catch (RemoteException remoteException) {
            ClassIdMapper.K("Failed to schedule offline ping sender.", remoteException);
            return null;
        }
    }

    /**
     * Repeatedly applies LegendUrl.s until the character just before the result is not whitespace;
     * a result of -1 ends the search. Unlike c, it has no end-of-text check because it reads
     * offset - 1.
     */
    @Override
    public final int l(int offset) {
        CharSequence charSequence = (CharSequence)this.first;
        do {
            if ((offset = ((LegendUrl)this.second).s(offset)) != -1) continue;
            return -1;
        } while (Character.isWhitespace(charSequence.charAt(offset - 1)));
        return offset;
    }

    /**
     * Builds the read-only snapshot on the first call and caches it in second; the synchronized
     * modifier makes concurrent first calls produce only one snapshot. Later changes to the
     * HashMap in first are not reflected, because the snapshot wraps a copy of it.
     */
    public final synchronized Map getUnmodifiableMap() {
        Map cached = (Map)this.second;
        if (cached == null) {
            cached = Collections.unmodifiableMap(new HashMap((HashMap)this.first));
            this.second = cached;
        }
        return cached;
    }

    /**
     * Kind 11 sets t on the n89 result and passes the string in first to the d field of the a99 in
     * second. Kind 10 falls out of the switch and calls o2 on the CallbackTarget result with first
     * and second. Every other kind returns without doing anything.
     */
    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            default: {
                return;
            }
            case 11: {
                ((n89)object).t = true;
                ((a99)this.second).d.b((String)this.first);
                return;
            }
            case 10: 
        }
        ((CallbackTarget)object).o2((String)this.first, (EventHandler)this.second);
    }

    /**
     * Sends an onError event whose action is the string in second. A null target in first drops
     * the event without a call, and a JSONException is only logged.
     */
    public final void dispatchError(String message) {
        try {
            JSONObject jSONObject = new JSONObject().put("message", message).put("action", (String)this.second);
            vg8 target = (CallbackTarget)this.first;
            if (target == null) return;
            target.b("onError", jSONObject);
            return;
        }
        catch (JSONException jSONException) {
            ClassIdMapper.R("Error occurred while dispatching error event.", jSONException);
            return;
        }
    }

    /**
     * Sends the screen metrics as onScreenInfoChanged, with density widened to double because
     * JSONObject.put has no float overload; first must be non-null here.
     */
    public final void dispatchScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            JSONObject jSONObject = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", (double)density).put("rotation", rotation);
            ((CallbackTarget)this.first).b("onScreenInfoChanged", jSONObject);
            return;
        }
        catch (JSONException jSONException) {
            ClassIdMapper.R("Error occurred while obtaining screen information.", jSONException);
            return;
        }
    }

    /**
     * Sends x, y, width and height as onSizeChanged; first must be non-null, and JSON errors are
     * logged rather than thrown.
     */
    public final void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject jSONObject = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((CallbackTarget)this.first).b("onSizeChanged", jSONObject);
            return;
        }
        catch (JSONException jSONException) {
            ClassIdMapper.R("Error occurred while dispatching size change.", jSONException);
            return;
        }
    }

    /**
     * Kinds 10 and 11 ignore the error. Every other kind records it on the xm9 in second, calls
     * i(false) on that xm9 and then hands it to the bn9 in first, in that order.
     */
    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            default: {
                xm9 result = (xm9)this.second;
                result.f(throwable);
                result.i(false);
                ((bn9)this.first).a(result);
                return;
            }
            case 11: 
            case 10: 
        }
    }

    /**
     * Sends the state string as onStateChanged; JSON errors are logged rather than thrown.
     */
    public final void dispatchStateChanged(String state) {
        try {
            JSONObject jSONObject = new JSONObject().put("state", state);
            ((CallbackTarget)this.first).b("onStateChanged", jSONObject);
            return;
        }
        catch (JSONException jSONException) {
            ClassIdMapper.R("Error occurred while dispatching state change.", jSONException);
            return;
        }
    }

    /**
     * Logs the mediation failure with the canonical class name of the adapter's a field. It then
     * notifies the oi8 in first three times: p1 with error.n(), E0 with code and message, and B
     * with the code alone. A RemoteException skips the remaining calls and is logged.
     */
    @Override
    public final void x(u8 error) {
        oi8 listener = (oi8)this.first;
        try {
            aj8 adapter = (aj8)this.second;
            String canonicalName = adapter.a.getClass().getCanonicalName();
            int code = error.b;
            String message = (String)error.c;
            ClassIdMapper.O(canonicalName + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + (String)error.d);
            listener.p1(error.n());
            listener.E0(code, message);
            listener.B(code);
            return;
        }
        catch (RemoteException remoteException) {
            ClassIdMapper.R("", remoteException);
            return;
        }
    }

    @Override
    public final JSONObject toJson() {
        return ((u49)this.first).l();
    }

    /**
     * Writes the fb8 request into a parcel from the gb8 proxy held in the d field of the ge9
     * connection and sends it through h1 with the value 1.
     */
    @Override
    public final void a() {
        ge9 connection = (ge9)this.first;
        fb8 request = (fb8)this.second;
        ServiceProxy serviceProxy = (gb8)connection.d;
        Parcel parcel = serviceProxy.V();
        ParcelUtils.e(parcel, request);
        serviceProxy.h1(parcel, 1);
    }

    /**
     * Calls onStreamOpened on the given listener with the mla in first and the psa in second.
     */
    @Override
    public final void invoke(Object listener) {
        ((StreamEventListener)listener).onStreamOpened((mla)this.first, (psa)this.second);
    }
}
