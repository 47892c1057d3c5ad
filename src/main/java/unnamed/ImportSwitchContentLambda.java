package unnamed;

import com.miberen.mapapp.wizard.ImportSwitchActivity;

import kotlin.jvm.functions.Function2;

/** The content of the import switch screen (kind 1); its composable body is ImportSwitchScreen.kt. */
public final class ImportSwitchContentLambda implements Function2 {
    public final ImportSwitchActivity activity;
    public final byte kind;

    public ImportSwitchContentLambda(ImportSwitchActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ((Function2) ImportSwitchScreenKt.importSwitchContent(activity)).invoke(composer, changed);
    }
}
