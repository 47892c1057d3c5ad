/*
 * Callback contract taking no arguments and returning nothing.
 */
package unnamed;

public interface Action2 {
    void call();
}
