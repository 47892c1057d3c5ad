/*
 * Receives audio focus changes and posts each one, with its focus code, to the given Handler as a
 * DispatchTask2. Handling then runs on that handler's thread.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final FocusOwner owner;
    public final Handler handler;

    public AudioFocusListener(FocusOwner cb, Handler handler) {
        this.owner = cb;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        this.handler.post(new DispatchTask2(this, i, (byte) 8));
    }
}
