/*
 * Callbacks for player lifecycle events, metadata, progress with stream position, and track
 * changes.
 */
package unnamed;

import android.os.Bundle;

public interface PlayerEventListener {
    void onStart();
    void onStop();
    void onPause();
    void onRelease();
    void onMetadata(Bundle metadata);
    void onProgress(int status, int percent, int extra, long streamPosition);
    void onTrackChange(int trackType, TrackInfo trackInfo, long timestamp);
}
