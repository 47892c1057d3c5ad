/*
 * Callback that receives either a failure through onError or a result through onSuccess.
 */
package unnamed;

public interface ResultCallback4 {
    void onError(Throwable th);
    void onSuccess(Object obj);
}
