package unnamed;

import androidx.compose.runtime.Composer;

import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// PARTIAL copy of src/pending/java/unnamed/ComposeLambda2.java: kind 17 (the label of a mode tab of
// the generalize screen), mended against the served Compose runtime (MapLayerProvider.describe is
// TrackMode.labelFor). The other kinds stay in the pending file.

/**
 * Two-argument lambda holding two captured values whose roles depend on kind; each case casts them
 * to its own types.
 */
public final class ComposeLambda2 implements Function2 {
    public final Object first;
    public final Object second;
    public final byte kind;

    @Override
	public Object invoke(Object arg1, Object arg2) {
		switch (this.kind) {
            case 17:
                TrackMode mode = (TrackMode)this.first;
                GeneralizeTrackActivity activity = (GeneralizeTrackActivity)this.second;
                Composer composer = (Composer)arg1;
                int changed = ((Integer)arg2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Sender.text(mode.labelFor(activity), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

	public ComposeLambda2(Object first, Object second, byte kind) {
		super();
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
