/*
 * Accessibility helper function whose kind byte picks the behaviour. Kind 0 forwards an
 * AccessibilityEvent to the view's parent, and any other kind refreshes scroll observation for a
 * scope.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class EventHandler2 implements UnaryFunction {

    public final byte kind;

    public final ComposeAccessibilityDelegate delegate;

    public EventHandler2(ComposeAccessibilityDelegate delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        ComposeAccessibilityDelegate delegate = this.delegate;
        if (i == 0) {
            AccessibilityEvent accessibilityEvent = (AccessibilityEvent) obj;
            View view = delegate.view;
            // Returns the parent's boolean answer, which tells the caller whether the event was
            // sent.
            return view.getParent().requestSendAccessibilityEvent(view, accessibilityEvent);
        }
        ScrollObservationScope scope = (ScrollObservationScope) obj;
        // Only scopes still listed in allScopes are observed. The update action runs under the
        // view's snapshot observer, keyed by the scope, with onScrollChanged as the change
        // handler.
        if (scope.allScopes.contains(scope)) {
            ViewSnapshotObserver snapshotObserver = delegate.view.getSnapshotObserver();
            EventHandler2 onScrollChanged = delegate.onScrollChanged;
            ScrollUpdateAction action = new ScrollUpdateAction(scope, delegate, (byte) 2);
            snapshotObserver.observer.observeReads(scope, onScrollChanged, action);
        }
        return UnitValue.INSTANCE;
    }
}
