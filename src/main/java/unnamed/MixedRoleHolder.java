package unnamed;

/**
 * One class serving many roles, picked by kind.
 * PARTIAL: only the plain pair role (primary and secondary as given), copied from the
 * first-commit class that waits in src/pending/java/unnamed/MixedRoleHolder.java.
 */
public final class MixedRoleHolder implements FileWalker {
    public final byte kind;
    public Object primary;
    public Object secondary;

    public MixedRoleHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    /** Kind 11: collects into secondary the files whose name holds the search task's query. */
    @Override
    public final void visit(java.io.File file) {
        if (file.getName().contains((String) ((DeleteBulkdownloadTask) primary).title)) {
            ((java.util.List) secondary).add(file);
        }
    }

    @Override
    public final boolean isCancelled() {
        return ((LongRunningTask) primary).cancelled;
    }
}
