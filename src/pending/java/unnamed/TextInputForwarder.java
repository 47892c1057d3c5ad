/*
 * Sends each received input event to the delegate session's channel; delegate must be assigned
 * before the first event arrives, since it is read without a check.
 */
package unnamed;

public final class TextInputForwarder extends ContinuationBase implements InputEventListener {
    public InputSession delegate;

    @Override
    public final void onEvent(InputEvent event) {
        this.delegate.channel.send(event);
    }
}
