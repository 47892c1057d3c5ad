/*
 * A callback that receives two long counts and a float percentage as progress updates.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long bytesDone, long totalBytes, float percentDone);
}
