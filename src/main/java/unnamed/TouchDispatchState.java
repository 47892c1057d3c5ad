/*
 * Records whether a touch gesture's down event was taken by the handler, or Unknown.
 */
package unnamed;

public enum TouchDispatchState {
    Unknown,
    Dispatching,
    NotDispatching
}
