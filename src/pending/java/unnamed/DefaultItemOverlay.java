/*
 * Declares no members, so it behaves exactly like ItemOverlayBase.
 */
package unnamed;

public final class DefaultItemOverlay extends ItemOverlayBase {

}
