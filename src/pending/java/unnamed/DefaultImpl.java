/*
 * A final ConfigSource implementation that declares no members of its own.
 */
package unnamed;

public final class DefaultImpl implements ConfigSource {

}
