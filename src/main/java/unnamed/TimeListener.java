/*
 * Callback that receives a single long value.
 */
package unnamed;

public interface TimeListener
{
    void onTime(long p0);
}
