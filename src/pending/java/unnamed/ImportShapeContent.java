package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

/**
 * One class serves several composable bodies; flag selects which one o() renders.
 */
public final class ImportShapeContent implements v92 {
    public final JPCImportShapeActivity activity;
    public final byte flag;

    public ImportShapeContent(JPCImportShapeActivity activity, byte flag) {
        this.flag = flag;
        this.activity = activity;
    }

    /**
     * The int argument is not stored; this constructor builds the same object as the two-argument
     * one.
     */
    public ImportShapeContent(JPCImportShapeActivity activity, int ignored, byte flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final Object o(Object composerArg, Object changedArg) {
        ec2 composer = (ec2) composerArg;
        int changed = (Integer) changedArg;
        switch (flag) {
            case 0:
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    boolean activityChanged = composer.h(activity);
                    Object onImport = composer.K();
                    // The import action is cached and only rebuilt when the activity changes or
                    // the slot is empty.
                    if (activityChanged || onImport == ComposerEmpty.a) {
                        onImport = new ImportShapeAction(activity, (byte) 2);
                        composer.f0(onImport);
                    }

                    // 805306368 and 510 are passed through as the changed and default masks for
                    // ShadowedSurfaceWithBorder.
                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) onImport,
                            null, false, null, null,
                            null, CoroutineLauncher.importContent,
                            composer, 805306368, 510);
                } else {
                    composer.Q();
                }

                return t47.a;
            case 1:
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    boolean activityChanged = composer.h(activity);
                    Object onReset = composer.K();
                    if (activityChanged || onReset == ComposerEmpty.a) {
                        onReset = new ImportShapeAction(activity, (byte) 6);
                        composer.f0(onReset);
                    }

                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) onReset,
                            null, false, null, null,
                            null, CoroutineLauncher.resetContent,
                            composer, 805306368, 510);
                } else {
                    composer.Q();
                }

                return t47.a;
            case 2:
                // drawDialog always runs with forced changed flags, without the skip check used by
                // other cases.
                activity.drawDialog(Bits.updateChangedFlags(1), composer);
                return t47.a;
            case 3:
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    boolean activityChanged = composer.h(activity);
                    Object onDismiss = composer.K();
                    if (activityChanged || onDismiss == ComposerEmpty.a) {
                        onDismiss = new ImportShapeAction(activity, (byte) 3);
                        composer.f0(onDismiss);
                    }

                    Lists2.ActionButton((Callback) onDismiss,
                            null, false, null,
                            null,
                            ComposableLambdas.create(-1247182458,
                                    new ImportShapeContent(activity, (byte) 5),
                                    composer),
                            composer, 1572864, 62);
                } else {
                    composer.Q();
                }
                return t47.a;
            case 4:
                activity.drawTopBar(Bits.updateChangedFlags(1), composer);
                return t47.a;
            case 5:
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    String contentDesc = activity.getString(R.string.back);

                    IconDefaults.CompositionIcon(PermissionHelper.backArrow(),
                            contentDesc,
                            null, 0L,
                            composer,
                            0, 12);
                } else {
                    composer.Q();
                }

                return t47.a;
            // Any flag above 5 draws the top bar, but only when composition cannot skip.
            default:
                if (composer.N(changed & 1, (changed & 3) != 2)) {
                    activity.drawTopBar(0, composer);
                } else {
                    composer.Q();
                }

                return t47.a;
        }
    }
}
