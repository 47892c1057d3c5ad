/*
 * Forwards callbacks from ten listener interfaces to up to four optional delegates. Each method
 * checks its delegates for null and calls only those that are set, so any subset may be assigned.
 * When several delegates receive one callback, the order is fixed per method and differs between
 * methods. onAttach and onDestroyView forward nothing.
 */
package unnamed;

public final class CompositeListener implements EventCallback, LoadCallback, StatusCallback, ImpressionListener, VideoEventListener, SessionListener, PlaybackListener, SettingsListener, ValueListener, StartStopListener {
    /**
     * Created at construction with this instance and code 9, before any delegate field is
     * assigned.
     */
    public final HelperListener helperListener = new HelperListener(this, (byte) 9);
    /**
     * Receives the most callbacks: start, finish, stop, pause, resume, release, dismiss, value,
     * pair and settings events, and it comes first in most shared ones.
     */
    public PrimaryDelegate primaryDelegate;
    /**
     * Only onFinish and onStop reach it, each time right after primaryDelegate.
     */
    public SecondaryDelegate secondaryDelegate;
    /**
     * Gets index, refresh, suspend, halt, selection, stop and settings callbacks; for stop and
     * settings it is called last.
     */
    public TertiaryDelegate tertiaryDelegate;
    /**
     * Gets completion, begin, end and message callbacks alone, and shares value, stop, pause,
     * resume, release and settings callbacks with others.
     */
    public QuaternaryDelegate quaternaryDelegate;

    @Override
    public final void onItemIndexChanged(int i) {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onItemIndexChanged(i);
        }
    }

    @Override
    public final void onComplete() {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onComplete();
        }
    }

    @Override
    public final void onAttach() {}

    @Override
    public final void onRefresh() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onRefresh();
        }
    }

    @Override
    public final void onBegin() {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onBegin();
        }
    }

    @Override
    public final void onEnd() {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onEnd();
        }
    }

    @Override
    public final void onSuspend() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onSuspend();
        }
    }

    @Override
    public final void onHalt() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onHalt();
        }
    }

    @Override
    public final void onDestroyView() {}

    @Override
    public final void onFinish() {
        if (primaryDelegate != null) {
            primaryDelegate.onFinish();
        }
        if (secondaryDelegate != null) {
            secondaryDelegate.onFinish();
        }
    }

    @Override
    public final void onStart() {
        if (primaryDelegate != null) {
            primaryDelegate.onStart();
        }
    }

    @Override
    public final void onValueChanged(ValueUpdate value) {
        // Here quaternaryDelegate runs before primaryDelegate, the reverse of the order in
        // onPause, onResume and onRelease.
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onValueChanged(value);
        }
        if (primaryDelegate != null) {
            primaryDelegate.onValueChanged(value);
        }
    }

    @Override
    public final void onSelectionChanged() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onSelectionChanged();
        }
    }

    @Override
    public final void onMessage(MessageType messageType, String message, String userMessage) {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onMessage(messageType, message, userMessage);
        }
    }

    @Override
    public final void onStop() {
        // Stop reaches all four delegates, in the order primary, secondary, quaternary, tertiary.
        if (primaryDelegate != null) {
            primaryDelegate.onStop();
        }
        if (secondaryDelegate != null) {
            secondaryDelegate.onStop();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onStop();
        }
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onStop();
        }
    }

    @Override
    public final void onPause() {
        if (primaryDelegate != null) {
            primaryDelegate.onPause();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onPause();
        }
    }

    @Override
    public final void onPairUpdated(String first, String second) {
        if (primaryDelegate != null) {
            primaryDelegate.onPairUpdated(first, second);
        }
    }

    @Override
    public final void onDismiss() {
        if (primaryDelegate != null) {
            primaryDelegate.onDismiss();
        }
    }

    @Override
    public final void onSettingsApplied(SettingsInfo settings) {
        if (primaryDelegate != null) {
            primaryDelegate.onSettingsApplied(settings);
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onSettingsApplied(settings);
        }
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onSettingsApplied(settings);
        }
    }

    @Override
    public final void onResume() {
        if (primaryDelegate != null) {
            primaryDelegate.onResume();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onResume();
        }
    }

    @Override
    public final void onRelease() {
        if (primaryDelegate != null) {
            primaryDelegate.onRelease();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onRelease();
        }
    }
}
