/*
 * Binder callback interface that receives a file descriptor, transfer status updates, and a
 * finished file's descriptor together with its metadata.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface IFileTransferListener extends IInterface {
    void onFileDescriptor(ParcelFileDescriptor pfd);

    void onStatus(TransferStatus status);

    void onFileReady(ParcelFileDescriptor fd, FileMetadata metadata);
}
