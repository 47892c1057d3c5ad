/*
 * Draws one slot of an altitude reference chip as Compose content. Each instance is built for one
 * slot, and invoke reads only the fields that slot needs.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slots of an altitude reference chip: kind 1 its label (the reference's name), kind 0 its leading
 * icon (a check mark while the reference is selected).
 */
public final class ProfileLambda implements Function2 {
    public final byte kind;
    public final AltitudeReferenceItem mode;
    public final boolean selected;
    public final AltitudeSettingsActivity activity;

    public ProfileLambda(byte kind, AltitudeReferenceItem mode, boolean selected) {
        this.kind = kind;
        this.mode = mode;
        this.selected = selected;
        this.activity = null;
    }

    /**
     * mode stays null here, so an instance from this constructor is only good for the icon slot
     * (kind 0).
     */
    public ProfileLambda(boolean selected, AltitudeSettingsActivity activity) {
        this.kind = 0;
        this.mode = null;
        this.selected = selected;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (kind == 1) {
            Sender.text(mode.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else if (selected) {
            // Giving the check-mark branch and the empty branch different replace-group keys (-1
            // and -2) lets Compose tell them apart when the selection flips.
            composer.startReplaceGroup(-1);
            IconComposables.icon(CheckKt.getCheck(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-2);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
