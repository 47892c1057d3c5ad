/*
 * Fixed selection of tracks from one group. The constructor turns the given group indices into
 * formats, sorts the formats with a comparator, and then records each sorted format's position in
 * the group, so the formats and the indices line up in sorted order, not input order. Equality
 * compares the group and the index order, and the hash is computed lazily. A static helper sends
 * listeners a two-entry total together with each listener's own amount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackSelectionSet implements TrackPicker {
    public int hash;
    public final int length;
    public final TrackGroupData trackGroup;
    public final Format2[] tracks;
    public final int[] trackIndices;

    public TrackSelectionSet(TrackGroupData trackGroup, int[] iArr) {
        int length = iArr.length;
        // At least one index is required, and each index must be a valid position in the group's
        // formats, or the copy below throws.
        ListItemComposable.checkArgument(length > 0);
        trackGroup.getClass();
        Format2[] formatArr = trackGroup.formats;
        this.trackGroup = trackGroup;
        this.length = length;
        this.tracks = new Format2[this.length];
        int i2 = 0;
        Format2[] format2Arr;
        while (true) {
            int length2 = iArr.length;
            format2Arr = this.tracks;
            if (i2 >= length2) {
                break;
            }
            format2Arr[i2] = formatArr[iArr[i2]];
            i2++;
        }
        // Positions are later found by identity, taking the first match. Example: with group
        // [A,B,C] and indices {2,0}, a comparator that puts C before A gives tracks [C,A] and
        // trackIndices [2,0]. A format object that appears twice in the group always resolves to
        // its first position.
        Arrays.sort(format2Arr, new OverlayZOrderComparator((byte) 23));
        this.trackIndices = new int[this.length];
        for (int i3 = 0; i3 < this.length; i3++) {
            int[] iArr2 = this.trackIndices;
            Format2 format22 = this.tracks[i3];
            int i = 0;
            while (true) {
                if (i >= formatArr.length) {
                    i = -1;
                    break;
                } else if (format22 == formatArr[i]) {
                    break;
                } else {
                    i++;
                }
            }
            iArr2[i3] = i;
        }
    }

    /**
     * The total is jArr[0] + jArr[1], and listener i receives that total with jArr[i], so jArr
     * needs at least two entries and one entry per listener; null listeners are skipped. Example:
     * jArr {3, 5} gives the events (8, 3) and (8, 5).
     */
    public static void notifyListeners(ArrayList arrayList, long[] jArr) {
        long j = 0;
        for (int i = 0; i < 2; i++) {
            j += jArr[i];
        }
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            TrackListener trackListener = (TrackEventListener) arrayList.get(i2);
            if (trackListener != null) {
                trackListener.onTrackEvent(new TrackEvent(j, jArr[i2]));
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelectionSet trackSelectionSet = (TrackSelectionSet) obj;
        return this.trackGroup.equals(trackSelectionSet.trackGroup) && Arrays.equals(this.trackIndices, trackSelectionSet.trackIndices);
    }

    @Override
    public final Format2 getFormat(int i) {
        return this.tracks[i];
    }

    @Override
    public final TrackGroupData getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final int getTrackIndex(int i) {
        return this.trackIndices[i];
    }

    @Override
    public final int hashCode() {
        // 0 means the hash has not been computed, so a hash that is itself 0 is recomputed on
        // every call.
        if (this.hash == 0) {
            this.hash = Arrays.hashCode(this.trackIndices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.hash;
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    @Override
    public final int indexOf(int i) {
        // Linear scan that returns the first sorted position holding group index i, or -1 if there
        // is none.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.trackIndices[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Format2 getSelectedFormat() {
        // The first format after sorting counts as the selected one.
        return this.tracks[0];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.trackIndices[0];
    }
}
