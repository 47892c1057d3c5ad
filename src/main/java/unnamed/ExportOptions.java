package unnamed;

/** Options of an {@link ExportRequest}; the request only carries them, nothing reads them yet. */
public final class ExportOptions {
}
