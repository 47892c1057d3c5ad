/*
 * BuilderCommon subclass that adds nothing beyond passing its parent to the superclass.
 */
package unnamed;

public final class ResourceWrapper extends BuilderCommon {

	public ResourceWrapper(BuilderParent parent) {
		super(parent);
	}
}
