package unnamed;

import com.miberen.mapapp.wizard.ImportSwitchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The import switch screen's clicks (ComposeContentLambda case 1), a name the first commit calls
 * and doesn't hold: with the activity first, a format's row, which makes it the chosen format; with
 * the format first, the button, which opens the chosen format's import for the file.
 */
public final class FormatClickHandler implements Function0 {
    public final ImportSwitchActivity activity;
    public final ImportFormat format;
    public final boolean open;

    public FormatClickHandler(ImportSwitchActivity activity, ImportFormat format) {
        this.activity = activity;
        this.format = format;
        this.open = false;
    }

    public FormatClickHandler(ImportFormat format, ImportSwitchActivity activity) {
        this.activity = activity;
        this.format = format;
        this.open = true;
    }

    @Override
    public final Object invoke() {
        if (open) {
            ImportJobKt.openImport(activity, format, activity.getViewModel().selectedUri);
        } else {
            activity.getViewModel().selection.setValue(format);
        }
        return Unit.INSTANCE;
    }
}
