/*
 * One unit of work whose run may throw AdapterException.
 */
package unnamed;

public interface Action {
    public void run() throws AdapterException;
}
