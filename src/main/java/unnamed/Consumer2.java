/*
 * Single-method callback that receives one untyped value.
 */
package unnamed;

public interface Consumer2
{
    void accept(final Object value);
}
