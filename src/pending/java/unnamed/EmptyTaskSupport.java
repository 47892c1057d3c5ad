package unnamed;

/**
 * Adds nothing to TaskSupportBase and only gives that base a concrete type.
 */
public final class EmptyTaskSupport extends TaskSupportBase {}
