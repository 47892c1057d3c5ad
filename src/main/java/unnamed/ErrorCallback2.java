/*
 * Interface for a callback that receives an error as a single string.
 */
package unnamed;

public interface ErrorCallback2 {

    void onError(String str);
}
