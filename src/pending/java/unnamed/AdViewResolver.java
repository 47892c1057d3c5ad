/*
 * Checks that a callback target from an ad response holds a usable view before handing back the
 * task given at construction. For mediaType 0 the target must have a video view; for any other
 * value it only needs to be non-null. On failure it throws ResultException with code 1.
 */
package unnamed;

public final class AdViewResolver implements ViewResolver {
    
    public final byte mediaType;
    
    public final ConfiguredTask viewSource;

    public AdViewResolver(ConfiguredTask viewSource, byte i) {
        this.mediaType = i;
        this.viewSource = viewSource;
    }

    @Override
    public final ExecutableFuture resolveView(Object obj) throws ResultException {
        byte b = this.mediaType;
        ConfiguredTask configuredTask = this.viewSource;
        CallbackTarget callbackTarget = (CallbackTarget) obj;
        switch (b) {
            case 0:
                if (callbackTarget == null || callbackTarget.getVideoView() == null) {
                    throw new ResultException(1, "Retrieve video view in html5 ad response failed.");
                }
                break;
            default:
                if (callbackTarget == null) {
                    throw new ResultException(1, "Retrieve Web View from image ad response failed.");
                }
                break;
        }
        // The target is checked but not passed on; each successful call returns the same task
        // object.
        return configuredTask;
    }
}
