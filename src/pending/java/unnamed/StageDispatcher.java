/*
 * Handles an event for an eka owner in one of two fixed modes chosen by the constructor: the
 * single-argument one sets mode 1, and the two-argument one sets mode 0 and ignores its marker.
 * The event is always cast to EventTarget first, so any other object throws ClassCastException.
 */
package unnamed;

public final class StageDispatcher implements Callback4 {
    public final byte mode;
    public final eka owner;

    public StageDispatcher(eka owner) {
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object obj) {
        byte mode = this.mode;

        eka owner = this.owner;
        EventTarget event = (EventTarget) obj;

        // Mode 0 rebuilds the repository state from the event's player and the repository's own
        // source, config and handler, then updates it with a player snapshot and dispatches with
        // code 0. Every other mode dispatches with code 7.
        switch (mode) {
            case 0:
                int i = qga.v0;
                final PlaybackTracks tracks = owner.a;
                PlayerWrapper playerWrapper = event.player;
                playerWrapper.getClass();
                PageRepository pageRepository = event.repository;
                pageRepository.state = PageRepository.build(playerWrapper, (PageSource) pageRepository.source, (PageConfig) pageRepository.config, (PageHandler) pageRepository.handler);
                pageRepository.update(playerWrapper.snapshot());
                event.dispatch(event.current(), 0, new OverlayController((byte) 3));
                break;
            default:
                int i2 = qga.v0;
                owner.getClass();
                event.dispatch(event.current(), 7, new MultiKindHandler((byte) 6));
                break;
        }
    }

    public StageDispatcher(eka owner, int marker) {
        this.mode = 0;
        this.owner = owner;
    }
}
