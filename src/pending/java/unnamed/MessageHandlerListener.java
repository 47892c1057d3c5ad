/*
 * On each source update, removes any pending message 2 from the player's handler and then queues
 * message 22. The period and track arguments are ignored.
 */
package unnamed;

public final class MessageHandlerListener implements SourceListener {
    public final PlayerHolder handlerOwner;

    public MessageHandlerListener(PlayerHolder playerHolder) {
        this.handlerOwner = playerHolder;
    }

    @Override // unnamed.SourceListener
    public final void onSourceUpdated(PrimaryPeriod primaryPeriod, PlaybackTracks playbackTracks) {
        MessageHandler handler = ((PlaybackEngine) this.handlerOwner.player).handler;
        handler.handler.removeMessages(2);
        handler.sendEmptyMessage(22);
    }
}
