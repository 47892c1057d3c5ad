/*
 * Wraps one byte value; two shared instances hold 0 and 1.
 */
package unnamed;

public final class ModeFlag {
	public static final ModeFlag OFF = new ModeFlag((byte) 0);
	public static final ModeFlag ON = new ModeFlag((byte) 1);
	public final byte value;

	public ModeFlag(byte b) {
		this.value = b;
	}
}
