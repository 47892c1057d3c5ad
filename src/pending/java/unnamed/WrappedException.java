package unnamed;

/**
 * A ChainedException built around the given throwable, adding nothing else.
 */
public final class WrappedException extends ChainedException {
	public WrappedException(Throwable th) {
		super(th);
	}
}
