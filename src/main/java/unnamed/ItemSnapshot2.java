/*
 * Holds a list of items and a changed flag, both fixed when the object is built.
 */
package unnamed;

import java.util.List;

public final class ItemSnapshot2 {
	public final boolean changed;
	public final List items;

	public ItemSnapshot2(List list, boolean z) {
		this.items = list;
		this.changed = z;
	}
}
