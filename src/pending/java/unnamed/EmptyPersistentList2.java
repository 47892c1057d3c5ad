package unnamed;

/**
 * Declares no members; everything comes from PersistentCollection.
 */
public final class EmptyPersistentList2 extends PersistentCollection {}
