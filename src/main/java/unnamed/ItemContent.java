package unnamed;

import android.speech.tts.Voice;

import androidx.compose.runtime.Composer;

import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A lazy list's row, a name ActionHandler2's lists call and hold nowhere, written from its callers.
 * Kind 6 (the list of maps to compare): the fragment's row for the map at the row's index; a tap on
 * it keeps the list's position for the next opening and closes the dialog. Kind 7 (the voice list):
 * the voice at the row's index as a selectable row, the stored voice chosen; a click chooses it.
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
