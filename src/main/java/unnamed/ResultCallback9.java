/*
 * Two-path callback: one method for failure, one for success, each taking an untyped result
 * object.
 */
package unnamed;

public interface ResultCallback9 {
    void onFailure(Object obj);

    void onSuccess(Object obj);
}
