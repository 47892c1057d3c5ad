/*
 * Compose callback with two forms chosen by the constructor: kind 0 draws a switch row through
 * JsonUtils.drawSwitchRow, and kind 1 redraws the import activity's labeled switch. Both forms
 * capture a name, read-only and recursive flags, and a listener. target holds a String for kind 0
 * and the activity for kind 1, and invoke casts it to match.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

public final class ImportShapeLambda3 implements Function2 {

    public final byte kind;
    /**
     * Holds a String or the activity, depending on kind; a value that does not match the kind
     * would fail the cast in invoke.
     */
    public final Object target;
    public final String name;
    public final boolean readOnly;
    public final boolean recursive;
    public final Function listener;

    /**
     * Takes the name first and then target, unlike the activity constructor.
     */
    public ImportShapeLambda3(String name, String target, boolean readOnly, boolean recursive, Function listener, int ignore) {
        this.kind = 0;
        this.name = name;
        this.target = target;
        this.readOnly = readOnly;
        this.recursive = recursive;
        this.listener = listener;
    }

    public ImportShapeLambda3(JPCImportShapeActivity activity, String name, boolean readOnly, boolean recursive, Function listener, int ignore) {
        this.kind = 1;
        this.target = activity;
        this.name = name;
        this.readOnly = readOnly;
        this.recursive = recursive;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final byte kind = this.kind;
        final Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // target is the string passed second to the first constructor, and it is handed to
            // drawSwitchRow after the name.
            case 0: {
                final String num = (String) target;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Both branches pass changed flags derived from 1, not from the incoming argument,
                // which the cast only checks is an Integer.
                int flags = Bits.changedFlags(1);
                int i = flags;
                JsonUtils.drawSwitchRow(
                    this.name,
                    num,
                    this.readOnly,
                    this.recursive,
                    this.listener,
                    composer,
                    i
                );
                return unit;
            }
            default: {
                final JPCImportShapeActivity jpcImportShapeActivity = (JPCImportShapeActivity) target;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int initialState = JPCImportShapeActivity.INITIAL_STATE;
                int flags = Bits.changedFlags(1);
                jpcImportShapeActivity.drawLabeledSwitch(
                    this.name,
                    this.readOnly,
                    this.recursive,
                    this.listener,
                    composer,
                    flags
                );
                return unit;
            }
        }
    }
}
