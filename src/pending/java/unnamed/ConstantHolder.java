/*
 * Exposes a shared default ByteConstant wrapping the byte value 12.
 */
package unnamed;

public interface ConstantHolder {
    ByteConstant DEFAULT_VALUE = new ByteConstant((byte) 12);
}
