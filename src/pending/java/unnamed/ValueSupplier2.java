/*
 * Supplies a value chosen by kind. Kind 0 wraps the source's offset in a PackedOffset. Any other
 * kind returns the source flag's state as a boolean.
 */
package unnamed;

public final class ValueSupplier2 implements Callback {

	public final byte kind;
	public final StateSource source;

	public ValueSupplier2(StateSource source, byte kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		StateSource source = this.source;
		switch(kind) {
		case 0:
			return new PackedOffset(source.offset);
		default:
			FlagHolder holder = source.flag;
			boolean value;
			// A missing flag holder yields false instead of reading any state.
			if (holder != null) {
				value = (Boolean)holder.state.getValue();
			} else {
				value = false;
			}

			return value;
		}
	}
}
