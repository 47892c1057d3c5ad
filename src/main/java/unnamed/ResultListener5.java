/*
 * Listener contract with one method that receives a NavigationBinder result.
 */
package unnamed;

public interface ResultListener5 {
    void onResult(NavigationBinder result);
}
