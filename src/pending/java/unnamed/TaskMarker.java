package unnamed;

public interface TaskMarker extends ResettableIterator {
}
