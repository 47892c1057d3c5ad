package unnamed;

// Maps a value to another object within a session.
public interface ValueMapper {
	/**
	 * Applies a mapping to a value using the given session.
	 */
	Object apply(Session session, Object value);
}
