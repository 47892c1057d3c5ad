/*
 * Carries one export's target and display details and writes part of them into a Parcel so Android
 * components can pass it along. CREATOR rebuilds instances from that Parcel, so its read order
 * must match writeToParcel.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class ExportRequest implements Parcelable {
    public static final DownloadRequestCreator2 CREATOR = new DownloadRequestCreator2();
    public MapFormat type;
    public Uri contentUri;
    public Uri fallbackUri;
    public File file;
    public ExportOptions options;
    public boolean pinned;
    public String title;
    public FileInfo metadata;

    public ExportRequest() {
        // Starting from UNKNOWN keeps type non-null, since writeToParcel reads type.code without a
        // check.
        this.type = MapFormat.UNKNOWN;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        String path;
        out.writeInt(this.type.code);
        out.writeParcelable(this.contentUri, i);
        File file = this.file;
        // A missing file is written as a null string, so that slot still holds its place in the
        // parcel's sequence.
        if (file != null) {
            path = file.getAbsolutePath();
        } else {
            path = null;
        }
        out.writeString(path);
        out.writeParcelable(this.fallbackUri, i);
        out.writeString(this.title);
        out.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    }
}
