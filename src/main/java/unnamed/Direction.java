/*
 * Names four screen directions as enum constants: left, up, right, down.
 */
package unnamed;

public enum Direction {
    LEFT,
    UP,
    RIGHT,
    DOWN
}
