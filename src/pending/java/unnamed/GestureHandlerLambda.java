/*
 * One h92 handler whose kind byte picks between two reactions on a shared GestureOwner. Kind 0
 * marks the owner active and runs its listener. Any other kind moves the scope holder's primary
 * object to the owner's offsets, sends the scope, and restores the holder's saved state.
 */
package unnamed;

public final class GestureHandlerLambda implements h92 {
    public final byte kind;
    public final GestureOwner owner;

    public GestureHandlerLambda(GestureOwner gestureOwner, byte b) {
        this.kind = b;
        this.owner = gestureOwner;
    }

    @Override
    public Object h(Object obj) {
        switch (this.kind) {
            case 0:
                GestureEvent event = (GestureEvent) obj;
                this.owner.active = true;
                this.owner.listener.run();
                return t47.a;
            default:
                jk1 scope = (jk1) obj;
                ChannelSender sender = this.owner.sender;
                float x = this.owner.offsetX;
                float y = this.owner.offsetY;
                StatefulHolder holder = scope.getStateHolder();
                // The timestamp saved before the move is restored on both the normal and the
                // throwing path, so a failed send still resets the holder.
                long saved = holder.getTimestamp();
                holder.getConfigA().lock();
                try {
                    ((ProductRequest) holder.primary).moveTo(x, y, 0L);
                    sender.send(scope);
                    PaintFactory.restoreState(holder, saved);
                    return t47.a;
                } catch (Throwable th) {
                    PaintFactory.restoreState(holder, saved);
                    throw th;
                }
        }
    }
}
