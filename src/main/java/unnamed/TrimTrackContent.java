package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.jpc.TrimTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable bodies for the trim-track screen: kind 0 draws the map and a header row, and any
 * other kind wraps kind 0 in the theme.
 */
public final class TrimTrackContent implements Function2 {

    public final byte kind;
    public final TrimTrackActivity activity;
    public final TiledMapLayer track;
    public final double startValue;
    public final double endValue;
    public final int index;

    public TrimTrackContent(TrimTrackActivity activity, TiledMapLayer track, double d, double d2, int i, byte b) {
        this.kind = b;
        this.activity = activity;
        this.track = track;
        this.startValue = d;
        this.endValue = d2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Unit unit = Unit.INSTANCE;
        int value = ((Integer) intObj).intValue();
        switch (kind) {
            case 0:
                final TrimTrackActivity trimTrackActivity = activity;
                final TiledMapLayer tileSource4 = track;
                final double d = startValue;
                final double d2 = endValue;
                final int i = index;

                final Composer composer = (Composer) composerObj;
                int i2 = TrimTrackActivity.$stable;

                if (composer.shouldExecute((value & 3) != 2, value & 1)) {
                    // The map view is composed before the row, so the row is drawn on top of it.
                    trimTrackActivity.showMapView(tileSource4, trimTrackActivity, d, d2, i, composer, 0);
                    Modifier modifier = PaddingModifiers.padding(TrimTrackScreen.fillWidth(), 16.0f, 16.0f, 16.0f, 16.0f, 0);
                    String name;
                    if (tileSource4 != null) {
                        name = tileSource4.getName(trimTrackActivity);
                    } else {
                        name = null;
                    }
                    // When there is no track or it has no name, the fixed title "Trim Track" is
                    // shown.
                    if (name == null) {
                        name = "Trim Track";
                    }
                    // A weighted spacer fills the leftover width and pushes the placeholder to the
                    // far end of the row.
                    TrimTrackScreen.headerRow(modifier, name, new ShowPlaceholderLambda(trimTrackActivity, 0, (byte) 19), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                TrimTrackActivity trimTrackActivity2 = activity;
                TiledMapLayer tileSource42 = track;
                double d3 = startValue;
                double d4 = endValue;
                int i3 = index;
                Composer composer2 = (Composer) composerObj;
                int value2 = ((Integer) intObj).intValue();
                int i4 = TrimTrackActivity.$stable;
                if (composer2.shouldExecute((value2 & 3) != 2, value2 & 1)) {
                    ThemeComposables.activityTheme(trimTrackActivity2, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-2000610239, true, new TrimTrackContent(trimTrackActivity2, tileSource42, d3, d4, i3, (byte) 0), composer2, 54), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
