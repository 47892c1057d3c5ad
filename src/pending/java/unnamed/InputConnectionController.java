/*
 * Bridges a text-input modifier node to a platform input session. Lifecycle callbacks start or
 * cancel the input job and refresh or dispose the keyboard controller. Value, location and
 * rectangle callbacks push text state into the session and its live edit connections through the
 * input method manager. The input job runs as a coroutine in the node's scope and is launched only
 * while a node is set and attached. An optional event channel is created lazily behind a flag and
 * closed on pause.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;

public final class InputConnectionController implements NavigationCallbacks {
    /**
     * This node's scope hosts the input job, and its composition local supplies the keyboard
     * controller. removeModifier clears it.
     */
    public TextInputModifierNode modifierNode;
    public LaunchedJob inputJob;
    public InputSession session;
    public EventChannel channel;

    @Override
    public final void onStart() {
        // Starts the job with no action, unlike onInstruction, which passes one.
        startInputJob(null);
    }

    @Override
    public final void onStop() {
        TextInputModifierNode node = this.modifierNode;
        if (node != null) {
            // The controller is looked up from the node each time; a missing node or controller
            // makes this a no-op.
            KeyboardController controller = (KeyboardController) ActivityRegistry.currentValueOf(node, LocalSettings.KEYBOARD_CONTROLLER);
            if (controller != null) {
                ((LifecycleObserverAdapter) controller).refresh();
            }
        }
    }

    @Override
    public final void onPause() {
        ResultCallback job = this.inputJob;
        if (job != null) {
            // Cancels the running job before dropping the reference, then closes the event channel
            // when the flag provides one.
            job.cancel(null);
        }
        this.inputJob = null;
        MessageChannel eventChannel = getOrCreateChannel();
        if (eventChannel != null) {
            ((EventChannel) eventChannel).close();
        }
    }

    @Override
    public final void onRouteUpdate(TextFieldValue oldValue, TextFieldValue newValue) {
        InputSession inputSession = this.session;
        if (inputSession != null) {
            // changed compares the incoming selection and composition with the session's stored
            // value, not with oldValue. It must be computed before that stored value is
            // overwritten.
            boolean changed = (ColorValue.rangesEqual(inputSession.value.selection, newValue.selection) && ComposeUtils.areEqual(inputSession.value.composition, newValue.composition)) ? false : true;
            inputSession.value = newValue;
            int size = inputSession.connections.size();
            for (int i = 0; i < size; i++) {
                EditConnection connection = (EditConnection) ((WeakReference) inputSession.connections.get(i)).get();
                if (connection != null) {
                    connection.value = newValue;
                }
            }
            CursorAnchorMonitor monitor = inputSession.cursorAnchor;
            // The cached layout inputs belong to the old value, so they are cleared under the
            // monitor lock; onLocationUpdate refills them.
            synchronized (monitor.lock) {
                monitor.value = null;
                monitor.offsetMapping = null;
                monitor.layoutResult = null;
                monitor.innerRect = null;
                monitor.decorationRect = null;
            }
            // When the value is unchanged, only a selection or composition change is reported,
            // using -1 for both composition ends when there is no composition.
            if (ComposeUtils.areEqual(oldValue, newValue)) {
                if (changed) {
                    InputMethodManagerWrapper inputMethod = inputSession.inputMethod;
                    int selectionStart = ColorValue.min(newValue.selection);
                    int selectionEnd = ColorValue.max(newValue.selection);
                    ColorValue composition = inputSession.value.composition;
                    int compositionStart = composition != null ? ColorValue.min(composition.packed) : -1;
                    ColorValue compositionRange = inputSession.value.composition;
                    inputMethod.getManager().updateSelection((View) inputMethod.view, selectionStart, selectionEnd, compositionStart, compositionRange != null ? ColorValue.max(compositionRange.packed) : -1);
                    return;
                }
                return;
            }
            // A text change, or a composition change with the same selection, restarts input. For
            // example, old "ab" and new "abc" restarts, while moving only the cursor falls through
            // to the per-connection update. A null oldValue never restarts.
            if (oldValue != null && (!ComposeUtils.areEqual(oldValue.annotated.text, newValue.annotated.text) || (ColorValue.rangesEqual(oldValue.selection, newValue.selection) && !ComposeUtils.areEqual(oldValue.composition, newValue.composition)))) {
                InputMethodManagerWrapper inputMethod = inputSession.inputMethod;
                inputMethod.getManager().restartInput((View) inputMethod.view);
                return;
            }
            int connectionCount = inputSession.connections.size();
            for (int i2 = 0; i2 < connectionCount; i2++) {
                EditConnection connection = (EditConnection) ((WeakReference) inputSession.connections.get(i2)).get();
                if (connection != null) {
                    TextFieldValue current = inputSession.value;
                    InputMethodManagerWrapper inputMethod = inputSession.inputMethod;
                    // Inactive connections are skipped. Active ones receive the value, extracted
                    // text if they asked to monitor it, and the new selection and composition.
                    if (connection.active) {
                        connection.value = current;
                        if (connection.extractedTextMonitor) {
                            int token = connection.extractedTextToken;
                            ExtractedText extractedText = DynamiteLoader.toExtractedText(current);
                            inputMethod.getManager().updateExtractedText((View) inputMethod.view, token, extractedText);
                        }
                        ColorValue composition = current.composition;
                        long selection = current.selection;
                        int compositionStart = composition != null ? ColorValue.min(composition.packed) : -1;
                        ColorValue compositionRange = current.composition;
                        int compositionEnd = compositionRange != null ? ColorValue.max(compositionRange.packed) : -1;
                        int selectionStart = ColorValue.min(selection);
                        int selectionEnd = ColorValue.max(selection);
                        inputMethod.getManager().updateSelection((View) inputMethod.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
                    }
                }
            }
        }
    }

    @Override
    public final void onInstruction(TextFieldValue value, EditCommandHandler commandHandler, ImeOptions imeOptions, TrackerEventHandler tracker) {
        // The lambda carries the value, this controller and the handlers into the newly started
        // job.
        startInputJob(new ScopeLambda(value, this, commandHandler, imeOptions, tracker, (byte) 1));
    }

    @Override
    public final void onFinish() {
        TextInputModifierNode node = this.modifierNode;
        if (node != null) {
            KeyboardController controller = (KeyboardController) ActivityRegistry.currentValueOf(node, LocalSettings.KEYBOARD_CONTROLLER);
            // Mirrors onStop, but disposes the keyboard controller instead of refreshing it.
            if (controller != null) {
                ((LifecycleObserverAdapter) controller).dispose();
            }
        }
    }

    @Override
    public final void onProgress(Offset rect) {
        InputSession inputSession = this.session;
        if (inputSession != null) {
            // The float rectangle is rounded to whole pixels and always stored. The view is asked
            // to bring a copy of it on screen only while no connections exist.
            inputSession.focusedRect = new Rect(MathUtils.roundToInt(rect.left), MathUtils.roundToInt(rect.top), MathUtils.roundToInt(rect.right), MathUtils.roundToInt(rect.bottom));
            if (inputSession.connections.isEmpty()) {
                Rect focused = inputSession.focusedRect;
                if (focused != null) {
                    inputSession.view.requestRectangleOnScreen(new Rect(focused));
                }
            }
        }
    }

    @Override
    public final void onLocationUpdate(TextFieldValue value, OffsetMapping offsetMapping, LayoutResult layoutResult, LayoutCoordinatesHolder coordinates, Offset innerRect, Offset decorationRect) {
        InputSession inputSession = this.session;
        if (inputSession != null) {
            CursorAnchorMonitor monitor = inputSession.cursorAnchor;
            // Layout inputs are stored under the lock. They are recomputed at once when continuous
            // monitoring is on or a one-time update was requested.
            synchronized (monitor.lock) {
                monitor.value = value;
                monitor.offsetMapping = offsetMapping;
                monitor.layoutResult = layoutResult;
                monitor.innerRect = innerRect;
                monitor.decorationRect = decorationRect;
                if (monitor.monitorEnabled) {
                    monitor.update();
                } else if (monitor.immediateRequested) {
                    monitor.update();
                }
            }
        }
    }

    /**
     * Returns the existing channel, or creates and keeps one only when USE_EVENT_CHANNEL is on.
     * Otherwise it returns null, which onPause checks for.
     */
    public final MessageChannel getOrCreateChannel() {
        EventChannel eventChannel = this.channel;
        if (eventChannel != null) {
            return eventChannel;
        }
        if (TextInputFlags.USE_EVENT_CHANNEL) {
            return this.channel = CoroutineUtils.createChannel(2, OverflowPolicy.DROP_LATEST);
        }
        return null;
    }

    public final void startInputJob(ScopeLambda action) {
        ComposeNode node = this.modifierNode;
        if (node == null) {
            return;
        }
        // The block is built before the attached check. With a detached node no job is launched
        // and inputJob becomes null.
        AsyncTaskCoroutine block = new AsyncTaskCoroutine(action, this, node, null, (byte) 2);
        LaunchedJob job = null;
        if (!node.attached) {
            node = null;
        }
        if (node != null) {
            CoroutineScope scope = node.getCoroutineScope();
            RouteCoroutine launched = new RouteCoroutine(node, block, null, (byte) 3);
            // UNDISPATCHED runs the coroutine on the calling thread until its first suspension.
            job = CoroutineUtils.launch(scope, null, CoroutineStart.UNDISPATCHED, launched, 1);
        }
        this.inputJob = job;
    }

    public final void removeModifier(TextInputModifierNode node) {
        TextInputModifierNode current = this.modifierNode;
        // A mismatch is reported, but the node is cleared anyway.
        if (current != node) {
            Logger2.reportStateError("Expected textInputModifierNode to be " + node + " but was " + current);
        }
        this.modifierNode = null;
    }
}
