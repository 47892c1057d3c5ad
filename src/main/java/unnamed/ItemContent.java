package unnamed;

import android.speech.tts.Voice;

import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * One row of the voice list (kind 7), a name ActionHandler2's list of voices calls and holds
 * nowhere, written from its caller: the voice at the row's index as a selectable row, the stored
 * voice chosen; a click chooses that voice.
 */
public final class ItemContent implements Function4 {
    public final List list;
    public final TTSVoiceSelectionActivity activity;
    public final byte kind;

    public ItemContent(List list, TTSVoiceSelectionActivity activity, byte kind) {
        this.list = list;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        Voice voice = (Voice) list.get((Integer) index);
        TTSVoiceViewModel viewModel = activity.getViewModel();
        Function0 onClick = () -> {
            viewModel.select(voice);
            return Unit.INSTANCE;
        };
        ColorMatrices.selectableItem(voice.getName(), voice.getName().equals(viewModel.selected.getValue()), onClick, (androidx.compose.runtime.Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
