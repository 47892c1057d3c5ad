/*
 * Singleton factory that wraps a given StatefulHolder in a new KeysetCipher on each create call
 * and reports Key as both its input and output class.
 */
package unnamed;

import java.util.logging.Logger;

public final class PrimitiveFactoryImpl implements PrimitiveFactory {
	public static final Logger LOGGER = Logger.getLogger(PrimitiveFactoryImpl.class.getName());
	public static final PrimitiveFactoryImpl INSTANCE = new PrimitiveFactoryImpl();

	@Override
	public final Object create(StatefulHolder holder) {
		return new KeysetCipher(holder);
	}

	@Override
	public final Class getInputClass() {
		return Key.class;
	}

	@Override
	public final Class getOutputClass() {
		return Key.class;
	}
}
