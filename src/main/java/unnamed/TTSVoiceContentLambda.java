package unnamed;

import com.miberen.mapapp.prefs.TTSVoiceSelectionActivity;

import kotlin.jvm.functions.Function2;

/** The content of the voice selection screen (kind 0); its composable body is TTSVoiceScreen.kt. */
public final class TTSVoiceContentLambda implements Function2 {
    public final TTSVoiceSelectionActivity activity;
    public final byte kind;

    public TTSVoiceContentLambda(TTSVoiceSelectionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ((Function2) TTSVoiceScreenKt.ttsVoiceContent(activity)).invoke(composer, changed);
    }
}
