package unnamed;

import android.app.Application;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.AndroidViewModel;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * State of the voice selection screen: the voices the text-to-speech engine offers (sorted by
 * name), whether they are still loading, and the stored choice (preference "tts_voice"). Choosing
 * a voice stores it and speaks a sample with it.
 */
public final class TTSVoiceViewModel extends AndroidViewModel implements TextToSpeech.OnInitListener {
    public static final String PREF_VOICE = "tts_voice";

    public final Context context;
    public final TextToSpeech tts;
    public final SnapshotStateList voices = new SnapshotStateList();
    public final MutableState loading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selected;
    public int utteranceCounter;

    public TTSVoiceViewModel(Application app) {
        super(app);
        context = app;
        selected = SnapshotStateKt.mutableStateOf(PreferenceManager.getDefaultSharedPreferences(app).getString(PREF_VOICE, null), SnapshotStateKt.structuralEqualityPolicy());
        tts = new TextToSpeech(app, this);
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Set set = tts.getVoices();
            ArrayList list = set != null ? new ArrayList(set) : new ArrayList();
            list.sort((a, b) -> ((Voice) a).getName().compareTo(((Voice) b).getName()));
            voices.addAll(list);
        }
        loading.setValue(Boolean.FALSE);
    }

    public final void select(Voice voice) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_VOICE, voice.getName()).apply();
        selected.setValue(voice.getName());
        tts.setVoice(voice);
        // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so a new preview cuts off the one playing.
        tts.speak(context.getString(R.string.tts_sample), 0, null, String.valueOf(utteranceCounter++));
    }

    @Override
    protected void onCleared() {
        tts.shutdown();
    }
}
