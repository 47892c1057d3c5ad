package unnamed;

/** Id of the item last changed by an edit screen, so lists can show it. */
public final class ChangeTracker {
    public static long lastChangedId = -1L;

    private ChangeTracker() {
    }
}
