package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Helper class to hold a reply proxy object.
 */
public final class ReplyProxyHolder {

    /**
     * The reply proxy.
     */
    public JsReplyProxyBoundaryInterface reply;

}
