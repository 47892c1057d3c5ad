/*
 * Single callback with no arguments, called once some work has completed.
 */
package unnamed;

public interface Callback5 {

    void onComplete();
}
