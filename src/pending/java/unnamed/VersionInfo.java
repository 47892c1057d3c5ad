/*
 * Parcelable version record holding a name, two version numbers, and local and test flags. The
 * shorter constructors build the name from both numbers and end it with 0 when isLocal is true, or
 * 1 otherwise. writeToParcel writes each field under its own number between beginObject and
 * finishObject.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo extends AbstractParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator((byte) 17);

    public final String versionName;

    public final int clientVersion;

    public final int serviceVersion;

    public final boolean isLocal;

    public final boolean isTest;

    public VersionInfo(int clientVersion, int serviceVersion, int buildFlag, boolean isLocal, boolean isTest) {
        this(clientVersion, serviceVersion, isLocal, isTest,
                StringBuilders.joinInts(clientVersion, serviceVersion, "afma-sdk-a-v", ".", ".")
                        .append(isLocal ? "0" : "1").toString());
    }

    /**
     * Uses fixed numbers with isLocal true, so the name ends in 0.
     */
    public static VersionInfo current() {
        return new VersionInfo(12451000, 12451000, true);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is handed back to finishObject after all fields are written.
        int packedParcelableHeader = NodeChainKt.beginObject(parcel, 20293);
        NodeChainKt.writeString(parcel, 2, versionName);
        // Fields 3 to 6 each get a header declaring 4 bytes and then one int; the booleans are
        // written as 1 or 0.
        NodeChainKt.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        NodeChainKt.writeHeader(parcel, 4, 4);
        parcel.writeInt(serviceVersion);
        NodeChainKt.writeHeader(parcel, 5, 4);
        parcel.writeInt(isLocal ? 1 : 0);
        NodeChainKt.writeHeader(parcel, 6, 4);
        parcel.writeInt(isTest ? 1 : 0);
        NodeChainKt.finishObject(parcel, packedParcelableHeader);
    }

    public VersionInfo(int clientVersion, int serviceVersion, boolean isLocal) {
        this(clientVersion, serviceVersion, 0, isLocal, false);
    }

    public VersionInfo(int clientVersion, int serviceVersion, boolean isLocal, boolean isTest, String versionName) {
        this.versionName = versionName;
        this.clientVersion = clientVersion;
        this.serviceVersion = serviceVersion;
        this.isLocal = isLocal;
        this.isTest = isTest;
    }
}
