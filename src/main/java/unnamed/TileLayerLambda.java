/*
 * Composable content for the generalize screen: Compose calls invoke with a composer and change
 * flags, and it draws from the held activity and layer or skips its group.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The generalize screen's content: kind 0 its body (GeneralizeTrackScreen.screen), any other kind kind 0 in the theme. */
public final class TileLayerLambda implements Function2 {
    public final GeneralizeTrackActivity activity;
    public final TiledMapLayer layer;
    public final byte kind;

    public TileLayerLambda(GeneralizeTrackActivity activity, TiledMapLayer layer, byte kind) {
        this.activity = activity;
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        // The body runs unless the low two flag bits equal 2, in which case the group is skipped
        // and the earlier output stays.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (kind == 0) {
                GeneralizeTrackScreen.screen(activity, layer, composer, 0);
            } else {
                // The themed kind wraps a remembered kind-0 instance, so the plain screen body is
                // nested once and never recurses further.
                ThemeComposables.activityTheme(activity, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1427530413, true, new TileLayerLambda(activity, layer, (byte) 0), composer, 54), composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
