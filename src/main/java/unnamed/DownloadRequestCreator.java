/*
 * Rebuilds a DownloadRequest from a Parcel by reading its fields in one fixed sequence, which must
 * mirror the order they were written: a string, a Uri, two strings, the transfer type, total
 * bytes, three flags and a pending intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class DownloadRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        // Each getClass call throws NullPointerException if the parcel or a required string or Uri
        // came back null.
        String readString = parcel.readString();
        readString.getClass();
        Parcelable readParcelable = parcel.readParcelable(Uri.class.getClassLoader());
        readParcelable.getClass();
        Uri uri = (Uri) readParcelable;
        String readString2 = parcel.readString();
        readString2.getClass();
        String readString3 = parcel.readString();
        readString3.getClass();
        int readInt = parcel.readInt();
        TransferType.PARSER.getClass();
        // The type travels as an int: 1 means Copy, any other value means Download.
        DownloadRequest downloadRequest = new DownloadRequest(readString, uri, readString2, readString3, readInt == 1 ? TransferType.Copy : TransferType.Download);
        downloadRequest.totalBytes = parcel.readLong();
        // Booleans travel as ints; any nonzero value reads as true.
        downloadRequest.running = parcel.readInt() != 0;
        downloadRequest.done = parcel.readInt() != 0;
        downloadRequest.failed = parcel.readInt() != 0;
        downloadRequest.contentIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
        return downloadRequest;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DownloadRequest[i];
    }
}
