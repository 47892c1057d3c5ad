package unnamed;

/**
 * One class serving many roles, picked by kind.
 * PARTIAL: only the plain pair role (primary and secondary as given), copied from the
 * first-commit class that waits in src/pending/java/unnamed/MixedRoleHolder.java.
 */
public final class MixedRoleHolder {
    public final byte kind;
    public Object primary;
    public Object secondary;

    public MixedRoleHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }
}
