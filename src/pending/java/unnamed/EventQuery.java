/*
 * Four lookups, each returning a raw Collection for a descriptor; fetchForKey also takes a Name.
 */
package unnamed;

import java.util.Collection;

public interface EventQuery {
	Collection fetchItems(AbstractDescriptor dbJournalStorage);

	Collection fetchAll(AbstractDescriptor descriptor);

	Collection fetchPending(AbstractDescriptor typedDatabase);

	Collection fetchForKey(Name lifecycleEvent, AbstractDescriptor key);
}
