/*
 * Holds the one shared instance of this i31 subclass in INSTANCE, created when the class
 * initialises.
 */
package unnamed;

public final class DefaultSingleton extends i31 {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
