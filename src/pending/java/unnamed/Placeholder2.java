/*
 * Final subclass of KeyManagerBase that adds no members of its own.
 */
package unnamed;

public final class Placeholder2 extends KeyManagerBase {

}
