/*
 * A single callback that receives a DataException2 result.
 */
package unnamed;

public interface ResultCallback8 {
    void onResult(DataException2 dataException2);
}
