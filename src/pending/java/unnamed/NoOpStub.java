/*
 * Final subclass of AbstractStub that adds no members, so all of its behaviour comes from
 * AbstractStub.
 */
package unnamed;

public final class NoOpStub extends AbstractStub {
}
