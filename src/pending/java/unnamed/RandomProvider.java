package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Provides a Random instance.
 */
public abstract class RandomProvider extends PlatformSpecHolder {

    /**
     * Returns a ThreadLocalRandom instance.
     *
     * @return a ThreadLocalRandom instance.
     */
    public Random getRandom() {
        ThreadLocalRandom tlRandom = ThreadLocalRandom.current();
        return tlRandom;
    }

    public RandomProvider() {
        super(0);
    }
}
