/*
 * Supplies one view-model lookup piece from the activity, chosen by kind: 0 gives the default
 * ViewModelProvider.Factory, 1 the ViewModelStore, and any other kind the default CreationExtras.
 * The numbering differs from FragmentViewModelSource, so a kind value does not carry over between
 * the two.
 */
package unnamed;

import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource3 implements Function0 {
    public final byte kind;
    public final TTSVoiceSelectionActivity activity;

    public ViewModelSource3(TTSVoiceSelectionActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
