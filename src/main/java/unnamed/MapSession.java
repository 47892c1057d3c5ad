package unnamed;

/**
 * The map screen's session slot (BaseMapActivity.mapSession); the screen holds no session data in
 * it yet.
 */
public final class MapSession {
}
