/*
 * Describes one transfer and holds its live state (size, running, done, failed), which
 * DownloadTask sets while it works. It can be passed between components as a Parcelable.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One file to fetch from url (or copy, for TransferType.Copy) into destUri. */
public final class DownloadRequest implements Parcelable {
    public static final Parcelable.Creator<DownloadRequest> CREATOR = new DownloadRequestCreator();

    public final String url;
    public final Uri destUri;
    public final String title;
    public final String contentTypeId;
    public final TransferType transferType;
    /**
     * -1 stands for an unknown size; DownloadTask sets it from the content length, or to -1 for a
     * copy.
     */
    public long totalBytes = -1L;
    public boolean running;
    public boolean done;
    public boolean failed;
    public PendingIntent contentIntent;
    public boolean notify = true;
    public boolean wifiOnly;
    public boolean autoOpen;

    public DownloadRequest(String url, Uri destUri, String title, String contentTypeId, TransferType transferType) {
        this.url = url;
        this.destUri = destUri;
        this.title = title;
        this.contentTypeId = contentTypeId;
        this.transferType = transferType;
    }

    @Override
    public final int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    // Same order as DownloadRequestCreator reads.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeParcelable(destUri, flags);
        parcel.writeString(title);
        parcel.writeString(contentTypeId);
        // Only the copyMode flag of the transfer type is written, as 1 or 0, not the type itself.
        parcel.writeInt(transferType.copyMode ? 1 : 0);
        parcel.writeLong(totalBytes);
        parcel.writeInt(running ? 1 : 0);
        parcel.writeInt(done ? 1 : 0);
        parcel.writeInt(failed ? 1 : 0);
        // The write flags are passed on to both the Uri and the PendingIntent writes.
        parcel.writeParcelable(contentIntent, flags);
    }
}
