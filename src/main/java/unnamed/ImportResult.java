package unnamed;

/** Outcome of an import task: the first stored id on success, else the message to show. */
public final class ImportResult {
    public final boolean success;
    public final long id;
    public final String message;

    public ImportResult(long id) {
        this.success = true;
        this.id = id;
        this.message = null;
    }

    public ImportResult(String message) {
        this.success = false;
        this.id = -1L;
        this.message = message;
    }
}
