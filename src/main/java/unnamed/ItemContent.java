package unnamed;

import android.speech.tts.Voice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * A lazy list's row, a name ActionHandler2's lists call and hold nowhere, written from its callers.
 * Kind 6 (the list of maps to compare): the fragment's row for the map at the row's index; a tap on
 * it keeps the list's position for the next opening and closes the dialog. Kind 7 (the voice list):
 * the voice at the row's index as a selectable row, the stored voice chosen; a click chooses it. Kind
 * 3 (the move screen's folders): the folder's name; a tap opens it as the target (ComputeTask kind 11).
 */
public final class ItemContent implements Function4<Object, Object, Composer, Object, Object> {
    public final List items;
    public final Object owner;
    public final byte kind;

    public ItemContent(List items, Object owner, byte kind) {
        this.items = items;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Composer composer, Object changed) {
        if (kind == 3) {
            JPCMoveDBItemActivity activity = (JPCMoveDBItemActivity) owner;
            FolderItem folder = (FolderItem) items.get((Integer) index);
            Function2 headline = (Function2) ComposableLambdaKt.rememberComposableLambda(-1893120424, true, (Function2) (c, flags) -> {
                Sender.text(folder.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 262142);
                return Unit.INSTANCE;
            }, composer, 54);
            MaterialBridges.listItem(headline, Clickables.clickable(Modifier.Companion, false, null, new ComputeTask(folder, activity, (byte) 11), 15), null, null, null, null, null, composer, 6, 0);
            return Unit.INSTANCE;
        }
        if (kind == 7) {
            TTSVoiceSelectionActivity activity = (TTSVoiceSelectionActivity) owner;
            Voice voice = (Voice) items.get((Integer) index);
            TTSVoiceViewModel viewModel = activity.getViewModel();
            Function0 onClick = () -> {
                viewModel.select(voice);
                return Unit.INSTANCE;
            };
            ColorMatrices.selectableItem(voice.getName(), voice.getName().equals(viewModel.selected.getValue()), onClick, composer, 0);
            return Unit.INSTANCE;
        }
        MapLayersFragment fragment = (MapLayersFragment) owner;
        LayerOptions layer = (LayerOptions) items.get((Integer) index);
        Function1<LayerOptions, Unit> onClick = chosen -> {
            fragment.getViewModel().saveScrollPosition();
            fragment.dismiss();
            return Unit.INSTANCE;
        };
        fragment.LayerItemContent(layer, onClick, composer, 0);
        return Unit.INSTANCE;
    }
}
