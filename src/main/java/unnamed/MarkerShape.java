/*
 * Enumerates two marker shapes, Square and Circular, which carry no extra state.
 */
package unnamed;

public enum MarkerShape {
    Square,
    Circular;

    MarkerShape() {
    }
}
