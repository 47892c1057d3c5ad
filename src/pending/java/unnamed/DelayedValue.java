/*
 * Callback whose get creates a shader for the stored key from the source, cast to ShaderSource.
 */
package unnamed;

public final class DelayedValue implements Callback {

	public final Brush source;
	public final long key;

	public DelayedValue(Brush source, long key) {
		this.source = source;
		this.key = key;
	}

	@Override
	public final Object get() {
		return ((ShaderSource) source).createShader(key);
	}
}
