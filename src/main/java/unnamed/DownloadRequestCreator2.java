/*
 * Rebuilds an ExportRequest from a Parcel by reading, in a fixed order, a type code, a content
 * Uri, an optional file path, a fallback Uri, a title and a pinned byte.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class DownloadRequestCreator2 implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // getClass() throws NullPointerException for a null parcel before any read.
        parcel.getClass();
        final ExportRequest exportRequest = new ExportRequest();
        // Each read consumes the next value, so reordering these reads would shift every later
        // field.
        final int readInt = parcel.readInt();
        exportRequest.type = MapFormatCodes.fromCode(readInt);
        exportRequest.contentUri = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
        final String string = parcel.readString();
        // A null path leaves file unset instead of creating a File.
        if (string != null) {
            exportRequest.file = new File(string);
        }
        exportRequest.fallbackUri = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
        exportRequest.title = parcel.readString();
        exportRequest.pinned = (parcel.readByte() != 0);
        return exportRequest;
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ExportRequest[n];
    }
}
