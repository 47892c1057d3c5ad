/*
 * Contract for paired lock and unlock calls that take no arguments and return nothing.
 */
package unnamed;

public interface Lockable {

    void lock();

    void unlock();
}
