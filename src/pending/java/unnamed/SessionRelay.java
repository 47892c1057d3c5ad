/*
 * Stands in for many small callback interfaces at once. The kind byte, or the constructor used,
 * decides which interface methods are meaningful for an instance. The single delegate field holds
 * whatever that role acts on and is cast to the required type at each call. Most methods just
 * forward to the delegate. A few do real work: choosing a security provider, relaying a billing
 * activity result, sending JSON events through a parcel, or parsing caption service descriptors.
 * Calling a method whose cast does not match the stored delegate throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SessionRelay implements h40, i40, kt2, qp8, o19, ps8, w29, c8, jf9, pn4, n7a, mq9, o49 {

    // Selects which of the merged callback behaviours this instance performs.
    public final byte kind;
    /**
     * Each constructor stores a different kind of value here. Examples: the hk8 list for kind 6,
     * the jea event for kind 22, and a Callback3 for instances built by create.
     */
    public final Object delegate;

    public SessionRelay(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Calls settings.f() and then wraps each IBinder entry from settings.e() as an hk8. Other
     * entries, and binders for which S3 yields null, are skipped. A RemoteException from either
     * step is logged through rb0.R and construction continues, so the stored list may be empty or
     * partial.
     */
    public SessionRelay(hd8 settings) {
        this.kind = 6;
        ArrayList<hk8> res = new ArrayList();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            settings.f();
        } catch (RemoteException e) {
            rb0.R("", e);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            List<?> contentList = settings.e();
            for (Object content : contentList) {
                ld8 nativeContent = null;
                if (content instanceof IBinder) {
                    IBinder binder = (IBinder) content;
                    nativeContent = dd8.S3(binder);
                }

                if (nativeContent != null) {
                    res.add(new hk8(nativeContent));
                }
            }

        } catch (RemoteException e) {
            rb0.R("", e);
        }


        this.delegate = res;
    }

    public SessionRelay(mla owner, jea event) {
        this.kind = 22;
        this.delegate = event;
    }

    /**
     * Wraps the callback in a kind-22 Callback3 and stores that wrapper as the delegate of a
     * kind-18 relay.
     */
    public static SessionRelay create(ss9 callback) {
        return new SessionRelay(new Callback3(callback, (byte) 22), (byte) 18);
    }

    @Override
    public final void a_4() {
        // Kind 5 reports a "Cannot get Javascript Engine" error to the pp8 delegate. Every other
        // kind clears the we9 owner's m under the owner's lock, undoing what e stored.
        switch (kind) {
            case 5:
                zo2 error = new zo2("Cannot get Javascript Engine");
                ((pp8) this.delegate).d(error);
                return;
            default:
                we9 owner = (we9) this.delegate;
                synchronized (owner) {
                    owner.m = null;
                }
                return;
        }
    }

    @Override
    public final void f(Exception exception) {
        uo9 source = (uo9) this.delegate;
        // Throwing an InterruptedException clears the thread's interrupt flag, so the flag is set
        // again before the failure goes to source.c with code 2025 and -1.
        if (exception instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        ((q) source.c).r(2025, -1L, exception);
    }

    @Override
    public final void V(int i) {
        ((bf2) this.delegate).V(i);
    }

    @Override
    public final void W() {
        ((bf2) delegate).W();
    }

    @Override
    public final void b(long j, int i) {
        ((oha) this.delegate).h.s(System.currentTimeMillis() - j, i);
    }

    @Override
    public final void c(int i, long j, String str) {
        ((oha) this.delegate).h.t(i, System.currentTimeMillis() - j, null, null, str);
    }

    @Override
    public final void r(Object result) {
        b8 activityResult = (b8) result;
        ProxyBillingActivityV2 proxyActivity = (ProxyBillingActivityV2) this.delegate;
        int resultCode = activityResult.a;
        Intent resultIntent = activityResult.b;
        // The billing response code comes from the result intent through dp8.e. It is separate
        // from the activity's resultCode.
        int i = dp8.e(resultIntent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyActivity.p;
        if (resultReceiver != null) {
            Bundle extras = null;
            if (resultIntent != null) {
                extras = resultIntent.getExtras();
            }

            // The receiver gets that response code plus the intent's extras, or null extras when
            // there is no intent. Nothing is sent when p is null.
            resultReceiver.send(i, extras);
        }

        // Only a non-success outcome is logged. resultCode -1 with response 0 stays silent, and
        // any other combination logs both values.
        if (resultCode != -1 || i != 0) {
            dp8.h("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + i);
        }

        // The proxy activity finishes in every case, after the receiver has been notified.
        proxyActivity.finish();
    }

    @Override
    public final void e(zw8 result) {
        we9 owner = (we9) delegate;
        yv8 pending = (yv8) result;
        // Under the owner's lock, any previously stored entry gets K2 on its wrapper, with a kz8
        // built from a null Context. Only then is the new entry stored and started with a(), so
        // the owner holds at most one at a time.
        synchronized (owner) {
            zw8 previous = ((we9) delegate).m;
            if (previous != null) {
                a4 wrapper = previous.c;
                wrapper.getClass();
                wrapper.K2(new kz8((Context) null));
            }

            ((we9) delegate).m = pending;
            pending.a();

        }
    }

    @Override
    public final Object q(String str) throws GeneralSecurityException {
        // Providers are tried in this fixed order, and any that are not installed are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }

        Exception e = null;
        for (Object provider : arrayList) {
            try {
                // Returns the first r7a.e result that does not throw. A later provider is tried
                // only after an earlier one fails.
                return ((r7a)this.delegate).e(str, (Provider)provider);
            } catch (Exception exc) {
                // Only the first failure is kept as the cause, which is the error from the
                // earliest installed provider. If no provider is installed, the cause is null.
                if (e == null) {
                    e = exc;
                }
            }
        }

       throw new GeneralSecurityException("No good Provider found.", e);
    }

    @Override
    public final void A(String str, int extra, String str2, boolean flag) {
        ((m88) this.delegate).e();
    }

    @Override
    public final void k_2(Object obj) {
        // The kind picks the argument type. Kind 8 passes the va9 delegate to W0, kind 9 passes
        // the hsa delegate to j, kind 16 passes source.b to target.k, and any other kind hands the
        // jea delegate to ola.a.
        if (kind == 8) {
            ((az8)obj).W0((va9) delegate);
        } else if (kind == 9) {
            ((e09)obj).j((hsa) delegate);
        } else if (kind == 16) {
            om9 source = (om9) delegate;
            vm9 target = (vm9)obj;
            sm9 first = (sm9) source.a;
            target.k(source.b);
        } else {
            ((ola) obj).a((jea) delegate);
        }
    }

    /**
     * Puts the value and the string "nativeObjectNotCreated" on a "creation" event and dispatches
     * it the same way as any other event.
     */
    public final void onCreationFailed(long value) {
        bq event = new bq("creation");
        event.a = value;
        event.c = "nativeObjectNotCreated";
        sendEvent(event);
    }

    /**
     * Failures are unwrapped into one exception type. Anything thrown by v1 is wrapped as hl9, and
     * an hl9 from b or v1 is rethrown as a v29 carrying the hl9's cause.
     */
    @Override
    public final void s(boolean z, Context context, ez8 callback) throws v29 {
        Object adapter = ((zb9) delegate).b;
        try {
            ((pl9) adapter).b(z);
            pl9 typedAdapter = (pl9) adapter;

            try {
                typedAdapter.a.v1(new cm4(context));
            } catch (Throwable th) {
                throw new hl9(th);
            }

        } catch (hl9 adapterException) {
            throw new v29(adapterException.getCause());
        }
    }

    /**
     * Serialises the event to JSON with bq.J, logs it, and writes the string into a parcel
     * obtained from controller.V(). The parcel is then sent through h1 with code 1.
     */
    public final void sendEvent(bq event) {
        String json = bq.J(event);
        String msg = "Dispatching AFMA event on publisher webview: ";
        rb0.S(msg.concat(json));

        wf8 controller = ((wf8)delegate);

        Parcel parcel = controller.V();
        parcel.writeString(json);
        controller.h1(parcel, 1);
    }

    /**
     * Walks the sample as a sequence of units, each opening with a tag byte and a length byte.
     * After every unit it jumps to the offset computed from that length, so units with unknown
     * tags are skipped whole.
     */
    public final List parseCaptions(g08 sample) {
        t99 parsableBytes = new t99(sample.c);
        List cc = (kv9) delegate;

        while (parsableBytes.n() > 0) {
            int userDataStartPosition = parsableBytes.t();
            int remainingBytes = parsableBytes.t();
            int nextUnitPosition = parsableBytes.b + remainingBytes;
            String captionMimeType = null;

            switch (userDataStartPosition) {
                // Tag 134 replaces the result with a fresh list, so the last such unit wins. With
                // no tag 134 at all, the delegate list from construction is returned.
                case 134: {
                    cc = new ArrayList();
                    // The low five bits hold the service count. For example, a byte of 0xE3 gives
                    // 3 services.
                    int numberOfServices = parsableBytes.t() & 31;
                    for (int i = 0; i < numberOfServices; i++) {
                        String language = parsableBytes.b(3, StandardCharsets.UTF_8);
                        int captionServiceFlags = parsableBytes.t();
                        boolean isDigital = (captionServiceFlags & 128) != 0;
                        int captionServiceNumber;
                        // Bit 7 marks a CEA-708 service numbered by the low six bits, so 0x85
                        // gives service 5. Without that bit, the service is CEA-608 with number 1.
                        if (isDigital) {
                            captionMimeType = "application/cea-708";
                            captionServiceNumber = captionServiceFlags & 63;
                        } else {
                            captionMimeType = "application/cea-608";
                            captionServiceNumber = 1;
                        }
                        // This byte is kept for its bit 6, and the byte after it is skipped.
                        byte readByte = (byte) parsableBytes.t();
                        parsableBytes.k(1);
                        List<byte[]> initializationData2 = null;
                        if (isDigital) {
                            byte[] emptyBytes = b09.a;
                            boolean isEasyReaderFlagSet;
                            // For CEA-708 services, bit 6 becomes one byte of initialization data,
                            // 1 or 0. CEA-608 services get no initialization data.
                            isEasyReaderFlagSet = (readByte & 64) != 0;
                            initializationData2 = Collections.singletonList(new byte[]{isEasyReaderFlagSet ? (byte) 1 : (byte) 0});
                        }
                        mva formatBuilder = new mva();
                        formatBuilder.b(captionMimeType);
                        formatBuilder.d = language;
                        formatBuilder.F = captionServiceNumber;
                        formatBuilder.o = initializationData2;
                        cc.add(new sq7(formatBuilder));
                    }
                    break;
                }
                default:
                    break;
            }
            // Jumps to the offset computed before the switch ran, regardless of how many bytes the
            // case consumed.
            parsableBytes.j(nextUnitPosition);
        }
        return cc;
    }

    @Override
    public final Map g() {
        return (HashMap) delegate;
    }

    /**
     * Collects every string from the gt9 delegate's iterator over the input into a list the caller
     * cannot modify. The input must be non-null.
     */
    public final List splitToList(CharSequence charSequence) {
        charSequence.getClass();
        Iterator it = ((gt9)delegate).d(this, charSequence);
        ArrayList result = new ArrayList();
        while (((ft9)it).hasNext()) {
            result.add((String)it.next());
        }

        return Collections.unmodifiableList(result);
    }

    @Override
    public final void M(uw0 status) {
        bq repo = (bq) delegate;
        // Clears f and d while holding repo.c, then wakes every thread waiting on that same lock
        // object.
        synchronized (repo.c) {
            repo.f = null;
            if (repo.d != null) {
                repo.d = null;
            }
            repo.c.notifyAll();
        }
    }

}
