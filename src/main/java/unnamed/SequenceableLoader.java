/*
 * Contract for a loader that reports its positions and accepts further loading states.
 */
package unnamed;

public interface SequenceableLoader {

  long getBufferedPositionUs();

  long getNextLoadPositionUs();

  boolean tryAccept(LoadingState loadingState);

  void setPosition(long positionUs);

  boolean hasNext();
}
