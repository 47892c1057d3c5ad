/*
 * When the flag is false, disables the given ComposeScope and adds a new node to it; otherwise
 * changes nothing.
 */
package unnamed;

public final class ConditionalAction implements h92 {
	public final boolean flag;

	public ConditionalAction(boolean flag) {
		this.flag = flag;
	}

	@Override
	public final Object h(Object obj) {
		ComposeScope composeScope = (ComposeScope) obj;
		if (!this.flag) {
			composeScope.setEnabled(false);
			composeScope.addNode(new NodeFactory((byte) 20));
		}
		return t47.a;
	}
}
