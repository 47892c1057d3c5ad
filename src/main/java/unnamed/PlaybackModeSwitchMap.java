package unnamed;

/** Switch map over the track animation's end-of-track modes (ordinal to case); mode 1 resumes. */
public final class PlaybackModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$s24 = {0, 1};

    private PlaybackModeSwitchMap() {
    }
}
