package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Parcelable.Creator shared by many types, chosen by the type byte given at construction.
 * createFromParcel and newArray must map each byte to the same class.
 * PARTIAL: only the kinds this part uses (5: ShapeToImport, 8: ExpandedSavedState, 10: RegionState,
 * 11: Waypoint, 23: SerializableParcelable, the whole file's ParcelledEvent that exists nowhere); the full first-commit class waits in src/pending/java/unnamed/ParcelCreator.java.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel inputBuffer) {
        switch (this.type) {
            case 5: {
                String first = inputBuffer.readString();
                String second = inputBuffer.readString();
                return new ShapeToImport(first, second);
            }
            case 8:
                return new ExpandedSavedState(inputBuffer);
            case 10:
                return new RegionState(inputBuffer);
            case 11:
                return new Waypoint(inputBuffer);
            case 23:
                return new SerializableParcelable(inputBuffer);
            default:
                throw new IllegalStateException("kind " + type + " is not in the partial ParcelCreator");
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 5:
                return new ShapeToImport[size];
            case 8:
                return new ExpandedSavedState[size];
            case 10:
                return new RegionState[size];
            case 11:
                return new Waypoint[size];
            case 23:
                return new SerializableParcelable[size];
            default:
                throw new IllegalStateException("kind " + type + " is not in the partial ParcelCreator");
        }
    }
}
