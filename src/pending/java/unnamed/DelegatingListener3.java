/*
 * Fans each incoming callback out to whichever of seven listener slots are filled, either by
 * calling the listener directly or by building a Parcel request and sending it with an
 * event-specific code. Every slot is an AtomicReference read fresh at each use, so listeners can
 * be stored or cleared from other threads while events arrive. Each slot call is guarded on its
 * own, so a RemoteException or NullPointerException from one listener is logged and the remaining
 * listeners for that event are still called. When a delegate is present the whole event goes to it
 * instead, and onStop2 also updates the holder's session state before notifying anyone.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingListener3 implements Callback5, Task, LifecycleListener, StatusCallback, ValueListener, FailureListener, EventSink, StartStopListener
{
    /**
     * Listener slots, one per kind of target; a null slot means that target is skipped. Each slot
     * is cast to its expected type only at the point of use, so a wrongly typed listener surfaces
     * as a ClassCastException, which the catch blocks do not handle.
     */
    public final AtomicReference closeListener;
    public final AtomicReference playListener;
    public final AtomicReference dispatchListener;
    public final AtomicReference fullScreenListener;
    public final AtomicReference invokerListener;
    public final AtomicReference appListener;
    public final AtomicReference eventListener;
    /**
     * When non-null, every callback is forwarded to it unchanged and none of this object's slots
     * are read.
     */
    public final DelegatingListener3 delegate;
    /**
     * Read only by onStop2, to reach the current session.
     */
    public final ConfigHolder2 holder;

    /**
     * All seven slots start empty, so every event is dropped until a listener is stored in a slot.
     */
    public DelegatingListener3(ConfigHolder2 holder) {
        this.closeListener = new AtomicReference();
        this.playListener = new AtomicReference();
        this.dispatchListener = new AtomicReference();
        this.fullScreenListener = new AtomicReference();
        this.invokerListener = new AtomicReference();
        this.appListener = new AtomicReference();
        this.eventListener = new AtomicReference();
        this.delegate = null;
        this.holder = holder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (this.delegate != null) {
            this.delegate.onAdDismissedFullScreenContent();
        } else {
            // The play listener is told first, then the full-screen proxy gets a request with code
            // 1; each has its own try so a failure in the first does not block the second.
            Object o = this.playListener.get();
            if (o != null) {
                try {
                    ((ViewCallback)o).onRelease();
                } catch (RemoteException e) {
                    // Remote failures are logged rather than rethrown, so neither the caller nor
                    // the later listeners are affected.
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.fullScreenListener.get();
            if (o != null) {
                try {
                    FullScreenProxy proxy = (FullScreenProxy)o;
                    // Nothing is written into the request for this event, so the code alone
                    // identifies it to the receiver.
                    proxy.sendRequest(proxy.newRequest(), 1);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final ErrorInfo error) {
        if (this.delegate != null) {
            this.delegate.onAdFailedToShowFullScreenContent(error);
        } else {
            // The code is copied before any listener runs; a null error throws here, outside every
            // try block, so no listener is called at all.
            final int code = error.code;
            Object o = this.playListener.get();
            if (o != null) {
                try {
                    ((ViewCallback)o).onRecord(error);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            // The slot is read again rather than reusing o, so if another thread swaps the
            // listener between the two calls, setState goes to the new one.
            o = this.playListener.get();
            if (o != null) {
                try {
                    ((ViewCallback)o).setState(code);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.fullScreenListener.get();
            if (o != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)o;
                    final Parcel parcel = proxy.newRequest();
                    // The integer code is the request's only payload; a receiver reads it as the
                    // first value because Parcel data is read back in write order.
                    parcel.writeInt(code);
                    proxy.sendRequest(parcel, 7);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onAdImpression() {
        if (this.delegate != null) {
            this.delegate.onAdImpression();
        } else {
            // Impressions reach only the full-screen proxy, as an empty request with code 8.
            final Object value = this.fullScreenListener.get();
            if (value != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)value;
                    proxy.sendRequest(proxy.newRequest(), 8);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (this.delegate != null) {
            this.delegate.onAdShowedFullScreenContent();
        } else {
            // Showing is reported only to the full-screen proxy, as an empty request with code 3.
            final Object value = this.fullScreenListener.get();
            if (value != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)value;
                    proxy.sendRequest(proxy.newRequest(), 3);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onAppEvent(final AppEvent event, final String s, final String s2) {
        // Both fields are read before the delegate check, so a null event throws
        // NullPointerException even when a delegate would handle it.
        final int code = event.code;
        final String name = event.name;
        if (this.delegate != null) {
            this.delegate.onAppEvent(event, s, s2);
        } else {
            // The dispatch listener gets a new AppEventData built from the name and code, not the
            // original event object.
            Object o = this.dispatchListener.get();
            if (o != null) {
                try {
                    ((FullScreenCallback)o).onAppEventReceived(new AppEventData(name, code));
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.invokerListener.get();
            if (o != null) {
                try {
                    final InvokerProxy proxy = (InvokerProxy)o;
                    final AppEventData eventData = new AppEventData(name, code);
                    // Write order is the AppEventData parcelable, then s, then s2; the receiving
                    // side must read them back in exactly this order.
                    final Parcel parcel = proxy.newRequest();
                    ParcelUtils.writeParcelable(parcel, eventData);
                    parcel.writeString(s);
                    parcel.writeString(s2);
                    proxy.sendRequest(parcel, 2);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.fullScreenListener.get();
            if (o != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)o;
                    final Parcel parcel = proxy.newRequest();
                    // Unlike the invoker request, this one carries the original event object and
                    // no strings.
                    ParcelUtils.writeParcelable(parcel, event);
                    proxy.sendRequest(parcel, 5);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.appListener.get();
            if (o != null) {
                try {
                    // Same layout as the invoker request but with the original event instead of
                    // AppEventData; both use code 2, each on its own proxy.
                    final AppEventProxy proxy = (AppEventProxy)o;
                    final Parcel parcel = proxy.newRequest();
                    ParcelUtils.writeParcelable(parcel, event);
                    parcel.writeString(s);
                    parcel.writeString(s2);
                    proxy.sendRequest(parcel, 2);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        if (this.delegate != null) {
            this.delegate.onComplete();
        } else {
            // The close slot holds another Callback5, so completion is passed on as the very same
            // call.
            final Object value = this.closeListener.get();
            if (value != null) {
                try {
                    ((Callback5)value).onComplete();
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onValueChanged(final ErrorInfo error) {
        if (this.delegate != null) {
            this.delegate.onValueChanged(error);
        } else {
            // The failure goes twice to the same slot, first as the whole object and then as its
            // code; error.code sits inside the second try, so a null error there is caught and
            // logged.
            Object o = this.dispatchListener.get();
            if (o != null) {
                try {
                    ((FullScreenCallback)o).onFailure(error);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.dispatchListener.get();
            if (o != null) {
                try {
                    ((FullScreenCallback)o).onFailureCode(error.code);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onAdRequestResult(final PaidEventInfo paidEventInfo) {
        if (this.delegate != null) {
            this.delegate.onAdRequestResult(paidEventInfo);
        } else {
            // Results go only to the event slot, with the info object passed through unchanged.
            final Object value = this.eventListener.get();
            if (value != null) {
                try {
                    ((PaidEventListener)value).onPaidEvent(paidEventInfo);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        } else {
            // The proxy request with code 2 is bracketed by the dispatch listener's start and
            // finish calls; each step has its own try, so a failure in one still lets the others
            // run.
            Object o = this.dispatchListener.get();
            if (o != null) {
                try {
                    ((FullScreenCallback)o).onPauseStarted();
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.fullScreenListener.get();
            if (o != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)o;
                    proxy.sendRequest(proxy.newRequest(), 2);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.dispatchListener.get();
            if (o != null) {
                try {
                    ((FullScreenCallback)o).onPauseFinished();
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        if (this.delegate != null) {
            this.delegate.onResume();
        } else {
            // Resuming is reported only to the full-screen proxy, as an empty request with code 6.
            final Object value = this.fullScreenListener.get();
            if (value != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)value;
                    proxy.sendRequest(proxy.newRequest(), 6);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    /**
     * No listener is notified on start, and the delegate is not consulted either.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        } else {
            // Only the dispatch listener is told; no proxy request is sent for this stop.
            final Object value = this.dispatchListener.get();
            if (value != null) {
                try {
                    ((FullScreenCallback)value).onStopRequested();
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }

    @Override
    public final void onStop2() {
        if (this.delegate != null) {
            this.delegate.onStop2();
        } else {
            // A missing session is skipped and the listeners are still notified.
            final SessionRef session = this.holder.session;
            if (session != null) {
                final SessionState state = (SessionState) session.state;
                // Status and refresh happen under the state's own lock, so other code
                // synchronizing on that object sees them as one step.
                synchronized (state) {
                    state.status = 1;
                    state.refresh();
                }
            }
            // Listeners are told only after the session state has been updated.
            Object o = this.dispatchListener.get();
            if (o != null) {
                try {
                    ((FullScreenCallback)o).onStopped();
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }

            o = this.fullScreenListener.get();
            if (o != null) {
                try {
                    final FullScreenProxy proxy = (FullScreenProxy)o;
                    proxy.sendRequest(proxy.newRequest(), 4);
                } catch (RemoteException e) {
                    CoordsPrefs.logError("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    CoordsPrefs.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", e);
                }
            }
        }
    }
}
