/*
 * Captures a snapshot of one pointer event: the platform classification, button state, meta state
 * and a small action kind code. Each of the first three is read from the MotionEvent held by the
 * source when there is one, and falls back to 0. The kind instead falls back to scanning the
 * pointer changes. currentEvent re-reads the source on every call and is called once per field in
 * the constructor.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class PointerActionClassifier {
    public final int buttonState;
    public final int classification;
    public byte actionKind;
    public final int metaState;
    public final TaskResult pointerSource;
    public final List pointers;

    public PointerActionClassifier(List changes, TaskResult event) {
        this.pointers = changes;
        this.pointerSource = event;

       int sdk = Build.VERSION.SDK_INT;
        MotionEvent currentEvent = null;
        // getClassification exists only from API 29, so older levels record 0.
        if (sdk >= 29) {
            currentEvent = currentEvent();

            if (currentEvent != null) {

                classification = currentEvent.getClassification();
            }else {
                classification = 0;
            }
        } else {
            classification = 0;
        }

      currentEvent = currentEvent();
        if (currentEvent != null) {
            buttonState = currentEvent.getButtonState();
        }else {
            buttonState = 0;
        }

        currentEvent = currentEvent();
        if (currentEvent != null) {
            metaState = currentEvent.getMetaState();
        }else{
            metaState = 0;
        }

        MotionEvent currentEvent2 = currentEvent();
        byte actionKind = 0;

        if(currentEvent2 != null){
            int kind = 0;
            int twoFingerSwipe;
            // Gesture classifications are checked only from API 34, where 3 is a two-finger swipe
            // and 5 a pinch. The swipe check takes precedence over pinch.
            if (sdk >= 34) {
                twoFingerSwipe = currentEvent2.getClassification() == 3 ? 1:0;
            } else {
                twoFingerSwipe = 0;
            }

            int pinch;
            if (sdk >= 34) {
                pinch = currentEvent2.getClassification() == 5 ? 1:0;
            } else {
                pinch = 0;
            }
            // By masked action: down and pointer-down give 1, up and pointer-up give 2, and move
            // and hover-move give 3. A pinch turns these into 7, 9 and 8, and a two-finger swipe
            // into 10, 12 and 11. Scroll gives 6, hover enter gives 4 and hover exit gives 5.
            // Example: ACTION_POINTER_DOWN during a pinch gives 7.
            switch (currentEvent2.getActionMasked()) {
                case 0: {
                    if (twoFingerSwipe == 0) {
                        if (pinch != 0) {
                            kind = 7;
                        }else {
                            kind = 1;
                        }
                    }else{
                        kind = 10;
                    }
                    actionKind = (byte)kind;
                    break;
                }
                case 1: {
                    if (twoFingerSwipe == 0) {
                        if (pinch != 0) {
                            kind = 9;
                        }else{
                            kind = 2;
                        }
                    }else{
                        kind = 12;
                    }
                    actionKind = (byte)kind;
                    break;
                }
                case 2:
                case 7:{
                    if (twoFingerSwipe == 0) {
                        if (pinch == 0) {
                            kind = 3;
                        }else{
                            kind = 8;
                        }
                    }else{
                        kind = 11;
                    }
                    actionKind = (byte)kind;
                    break;
                }
                case 5:{
                    if (twoFingerSwipe == 0) {
                        if (pinch == 0) {
                            kind = 1;
                        }else{
                            kind = 7;
                        }
                    }else{
                        kind = 10;
                    }
                    actionKind = (byte)kind;
                    break;
                }
                case 6: {
                    if (twoFingerSwipe == 0) {
                        if (pinch == 0) {
                            kind = 2;
                        }else{
                            kind = 9;
                        }
                    }else{
                        kind = 12;
                    }
                    actionKind = (byte)kind;
                    break;
                }
                case 8:{
                    actionKind = 6;
                    break;
                }
                case 9:{
                    actionKind = 4;
                    break;
                }
                case 10: {
                    actionKind = 5;
                    break;
                }

                // Unlisted actions, such as cancel, keep the initial kind of 0.
                default: {
                    break;
                }
            }
        }else{
            // Without a platform event the kind follows the first pointer change that was released or pressed.
            int count = this.pointers.size();
            int index = 0;
            // Starting at 3 means an empty list, or one where no change was pressed or released,
            // yields 3. Release is tested before press for each change. Example: the changes
            // [moved, pressed, released] give 1.
            int kind = 3;
            while (true) {
                if (index >= count) {
                    break;
                }

                Object change = this.pointers.get(index);
                if (ShapeListDropdown.isReleased(((o15)change))) {
                    kind = 2;
                    break;
                }
                if (!ShapeListDropdown.isPressed(((o15)change))) {
                    ++index;
                    continue;
                }

                kind = 1;
                break;
            }
            actionKind = (byte)kind;
        }
        this.actionKind = actionKind;
    }

    /**
     * Returns the event stored in the source's EventHolder, or null when no source was given; a
     * secondary of any other type throws ClassCastException.
     */
    public final MotionEvent currentEvent() {
        MotionEvent motionEvent;
        TaskResult event = this.pointerSource;
        if (event != null) {
            motionEvent = (MotionEvent)((EventHolder) event.secondary).event;
        } else {
            motionEvent = null;
        }

        return motionEvent;
    }
}
