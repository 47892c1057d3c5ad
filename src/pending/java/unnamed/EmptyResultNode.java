/*
 * Result node whose entry list is always the shared DefaultStyle.EMPTY list, whatever the context
 * or descriptor.
 */
package unnamed;

import java.util.List;

public final class EmptyResultNode extends ResultNode {
	@Override
	public final List getEntries() {
		return DefaultStyle.EMPTY;
	}

	public EmptyResultNode(final ResultContext resultContext, final TypeDescriptor value) {
		super(resultContext, value);
	}
}
