package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.ImportSwitchActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The content of the import switch screen (kind 1), a name the first commit calls and doesn't
 * hold: empty while the file's format is found; when its name doesn't tell, a card with the first
 * commit's format choice (ComposeContentLambda case 1).
 */
public final class ImportSwitchContentLambda implements Function2 {
    public final ImportSwitchActivity activity;
    public final byte kind;

    public ImportSwitchContentLambda(ImportSwitchActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PickerViewModel viewModel = activity.getViewModel();
            if (!((List) viewModel.uiState.getValue()).isEmpty()) {
                composer.startReplaceGroup(-1516300341);
                CardKt.Card(PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16.0f), null, null, null, null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(1374412021, true, new ComposeContentLambda(viewModel.uiState, activity, (byte) 1), composer, 54),
                        composer, 196614, 30);
            } else {
                composer.startReplaceGroup(-1516186103);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
