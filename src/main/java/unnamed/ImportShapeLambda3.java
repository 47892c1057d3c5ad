/*
 * Compose restart callback that redraws the import activity's labeled switch from the captured
 * name, read-only and recursive flags, and listener. The constructor always sets kind 1, so invoke
 * takes its default branch. That branch casts the composer argument, checks that the changed
 * argument is an Integer, and passes changed flags derived from 1 to drawLabeledSwitch before
 * returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// PARTIAL copy of src/pending/java/unnamed/ImportShapeLambda3.java: kind 1, the restart of
// JPCImportShapeActivity's labeled switch. Kind 0 (another screen's switch row, JsonUtils.drawSwitchRow)
// stays in the pending file.

public final class ImportShapeLambda3 implements Function2 {

    /**
     * Selects the branch in invoke; the only constructor sets it to 1.
     */
    public final byte kind;
    public final Object target;
    public final String name;
    public final boolean readOnly;
    public final boolean recursive;
    public final Function1 listener;

    public ImportShapeLambda3(JPCImportShapeActivity activity, String name, boolean readOnly, boolean recursive, Function1 listener, int ignore) {
        this.kind = 1;
        this.target = activity;
        this.name = name;
        this.readOnly = readOnly;
        this.recursive = recursive;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final byte kind = this.kind;
        final Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            default: {
                final JPCImportShapeActivity jpcImportShapeActivity = (JPCImportShapeActivity) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int initialState = JPCImportShapeActivity.INITIAL_STATE;
                // The Compose runtime derives the changed flags from the constant 1 rather than
                // from the incoming argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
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
