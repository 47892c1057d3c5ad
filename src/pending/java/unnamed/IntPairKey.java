package unnamed;

/**
 * A value key of two ints and a FloatEasing that is equal and hashed by all three and, as a
 * PolicyFactory, builds an IntPairDurationPolicy from the same values.
 */
public final class IntPairKey implements PolicyFactory {
	public final int columns;
	public final int rows;
	public final FloatEasing scale;

	public IntPairKey(int columns, int rows, FloatEasing scale) {
		this.columns = columns;
		this.rows = rows;
		this.scale = scale;
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof IntPairKey) {
			IntPairKey key = (IntPairKey) other;
			if (key.columns == this.columns && key.rows == this.rows && Objects2.equal(key.scale, this.scale)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Mixes the fields with multiplier 31: columns 2, rows 3 and a scale hash of 5 give (5 +
		// 62) * 31 + 3 = 2080. scale must be non-null here because its hashCode is called
		// directly.
		int i = this.columns * 31;
		return (this.scale.hashCode() + i) * 31 + this.rows;
	}

	@Override // unnamed.PolicyFactory
	public final DurationPolicy create(qc1 converter) {
		int i = this.rows;
		FloatEasing floatEasing = this.scale;
		return new IntPairDurationPolicy(this.columns, i, floatEasing);
	}
}
