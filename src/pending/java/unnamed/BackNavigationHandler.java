/*
 * Connects a back-press callback to a navigation dispatcher that is created lazily. attach hooks a
 * handler into that dispatcher for a lifecycle owner, starting it disabled and leaving a
 * LifecycleHandlerObserver to follow the lifecycle. registerDispatcher feeds the dispatcher from
 * the platform OnBackInvokedDispatcher. Both reach the dispatcher through getHandler, which
 * creates the holder on first use.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackNavigationHandler {
    public final Runnable onBackInvoked;
    public final LazyValue lazyDispatcher;

    public BackNavigationHandler(Runnable onBackInvoked) {
        this.onBackInvoked = onBackInvoked;
        TaskDispatcher init = new TaskDispatcher(this, (byte) 21);
        this.lazyDispatcher = new LazyValue(init);
    }

    public final void attach(LifecycleSource lifecycleOwner, NavigationOwner dispatcherOwner) {
        ComponentLifecycle lifecycle = lifecycleOwner.getLifecycle();
        // The cast requires the lifecycle to be a ComponentLifecycleRegistry, and an owner that is
        // already destroyed gets nothing registered.
        if (((ComponentLifecycleRegistry) lifecycle).state != LifecycleState.DESTROYED) {
            NavigationHandler navHandler = dispatcherOwner.createNavigationEventHandler$activity(new OwnerBinding(lifecycleOwner, dispatcherOwner));
            navHandler.setEnabled(false);
            NavigationDispatcherHolder parent = this.getHandler();
            NavigationDispatcher.addHandler(parent.dispatcher, navHandler);
            LifecycleHandlerObserver observer = new LifecycleHandlerObserver(navHandler, this, lifecycle);
            lifecycle.addObserver(observer);
            // Closing the owner removes the observer, so it stops reacting to this lifecycle.
            dispatcherOwner.addCloseable$activity(() -> lifecycle.removeObserver(observer));
        }
    }

    public final NavigationDispatcherHolder getHandler() {
        return (NavigationDispatcherHolder) this.lazyDispatcher.getValue();
    }

    public final void registerDispatcher(OnBackInvokedDispatcher dispatcher) {
        this.getHandler().dispatcher.addInput(new BackInvokedInput(dispatcher, 0), 1);
        this.getHandler().dispatcher.addInput(new BackInvokedInput(dispatcher, 1000000), 0);
    }


}
