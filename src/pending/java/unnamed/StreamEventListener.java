/*
 * Declares callbacks for stream-level events, each receiving the parsed item for one event such as
 * data, headers, a reset or a ping. JsBridgeDispatcher.invoke calls onStreamOpened with its stored
 * stream and data.
 */
package unnamed;

import java.io.IOException;

public interface StreamEventListener {
    void onReset(sda reset);

    void onFailure(IOException exception);

    void onEnd();

    void onData(mla stream, int length,long position);

    void onHeaders(jea headers);

    void onGoAway(int code);

    void onSettings(Format2 settings);

    void onPushPromise(Format2 format);

    void onPing(int value);

    void onPriority(SessionCallback callback);

    void onWindowUpdate(int value);

    void onAltService(PlayerWrapper player, DiscardTask task);

    void onStreamOpened(mla stream, psa data);
}
