/*
 * Callback whose action is chosen by kind. Kind 0 returns a new ChannelEvent for the channel with
 * code 5, kind 1 flips the channel's mode between Cursor and None, and any other kind resets the
 * channel; the last two return the unit instance.
 */
package unnamed;

public final class StateCallback implements ComposeLambda0 {
    public final byte kind;
    public final Channel channel;

    public StateCallback(Channel channel, byte kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(final Object it) {
        byte kind = this.kind;
        UnitValue done = UnitValue.INSTANCE;
        Channel channel = this.channel;
        switch (kind) {
            case 0:
                return new ChannelEvent(channel, (byte) 5);
            case 1: {
                // Toggles between the cursor mode and no mode
                CursorMode current = (CursorMode) channel.mode.getValue();
                CursorMode cursor = CursorMode.Cursor;
                // Any current mode other than Cursor, including a null value, switches to Cursor.
                channel.setMode(current == cursor ? CursorMode.None : cursor);
                return done;
            }
            default:
                channel.reset();
                return done;
        }
    }
}
