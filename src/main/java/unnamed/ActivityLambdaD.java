package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The MBTiles conversion screen's pick buttons (kind 0 the first pick, 1 the retry after an error):
 * both open the document picker for any file type.
 */
public final class ActivityLambdaD implements Function0 {
    public final ActivityResultLauncher launcher;
    public final byte kind;

    public ActivityLambdaD(ActivityResultLauncher launcher, byte kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        launcher.launch(new String[]{"*/*"}, null);
        return Unit.INSTANCE;
    }
}
