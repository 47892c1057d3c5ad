/*
 * A single callback class whose kind byte, fixed at construction, selects what h does with its
 * argument against a shared Brush2 state. Most kinds store the argument into the state after a
 * cast. Others derive the value to store, push the state's zoom values into zoom controls, or
 * invoke a function held in the state. h returns t47.a except in kind 11, which returns that
 * function's result as a Float.
 */
package unnamed;

import com.miberen.mapapp.ui.SMZoomControls;

import java.util.List;

public final class StateUpdater implements h92 {

    public final byte kind;
    public final Brush2 stateFlow;

    public StateUpdater(Brush2 stateFlow, byte kind) {
        this.kind = kind;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object h(Object invokeObj) {
        byte kind = this.kind;
        t47 unit = t47.a;
        Brush2 stateFlow = this.stateFlow;
        switch (kind) {

            case 0:
                di3 coordinates = (di3) invokeObj;
                stateFlow.setValue(coordinates);
                break;
            case 1:
                di3 coordinates1 = (di3) invokeObj;
                stateFlow.setValue(coordinates1);
                break;
            case 2:
                ConditionalValue value = (ConditionalValue) invokeObj;
                // Stores alternate when useAlternate is set and primary otherwise.
                stateFlow.setValue(value.useAlternate ? value.alternate : value.primary);
                break;
            case 3:
                List list = (List) invokeObj;
                // Only kind 3 checks for a null stateFlow; a null list argument is still stored.
                if (stateFlow != null) {
                    stateFlow.setValue(list);
                }
                break;
            case 4:
                FocusChange focusChange = (FocusChange) invokeObj;
                // On gaining focus, the value is rebuilt through im6.a with a range packed from 0
                // to the length of its a.b, for example 0 to 5 for length 5. Losing focus leaves
                // the value unchanged.
                if (focusChange.isFocused()) {
                    stateFlow.setValue(
                            im6.a((im6) stateFlow.getValue(), null, DateParser.packRange(0, ((im6) stateFlow.getValue()).a.b.length()), 5));
                }
                break;
            case 5:
                im6 fieldValue = (im6) invokeObj;

                stateFlow.setValue(fieldValue);
                break;
            case 6:
                SMZoomControls controls = (SMZoomControls) invokeObj;
                // The state is read again for each property, so each one reflects the state as it
                // is at that moment.
                controls.setZoomLevel(((ZoomState) stateFlow.getValue()).zoomLevel);
                controls.setIsZoomInEnabled(((ZoomState) stateFlow.getValue()).zoomInEnabled);
                break;
            case 7:
                im6 fieldValue2 = (im6) invokeObj;

                stateFlow.setValue(fieldValue2);
                break;
            case 8:
                di3 coordinates2 = (di3) invokeObj;
                stateFlow.setValue(coordinates2);
                break;
            case 9:
                im6 fieldValue3 = (im6) invokeObj;

                stateFlow.setValue(fieldValue3);
                break;
            case 10:
                String str = (String) invokeObj;

                stateFlow.setValue(str);
                break;
            case 11:
                // The state must hold an h92, and its result must be a Number; it is narrowed to a
                // float.
                Number number = (Number) ((h92) stateFlow.getValue()).h((Float) invokeObj);
                return Float.valueOf(number.floatValue());
            // Any other kind, including negative bytes, passes the argument cast to lm4 to the h92
            // held in the state.
            default:
                ((h92) stateFlow.getValue()).h((lm4) invokeObj);
                break;
        }
        return unit;
    }
}
