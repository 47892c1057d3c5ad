/*
 * Only forwards the builder parent to the MessageBuilder constructor.
 */
package unnamed;

public final class WrapperAdapter extends MessageBuilder {
  public WrapperAdapter(BuilderParent builderParent) {
    super(builderParent);
  }
}
