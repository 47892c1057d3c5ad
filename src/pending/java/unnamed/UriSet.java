/*
 * Pairs a Uri with a ProcessorList; equality requires an equal uri and equal items.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UriSet {
    public final Uri uri;
    public final ProcessorList items;

    public UriSet(Uri uri2, ProcessorList items) {
        List list = Collections.EMPTY_LIST;
        this.uri = uri2;
        ArrayList sharedItems = SharedLists.items;
        this.items = items;
        // Checks that the capacity 4 is not negative before the four-slot array is allocated.
        ArgChecks.checkNonNegative(4, "initialCapacity");
        Object[] elements = new Object[4];
        if (items.count > 0) {
            items.get(0);
            ErrorHelper.raise();
            throw null;
        }
        ArrayChecks.checkElements(0, elements);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriSet)) {
            return false;
        }
        UriSet uriSet = (UriSet) obj;
        return this.uri.equals(uriSet.uri) && Collections.EMPTY_LIST.equals(Collections.EMPTY_LIST) && this.items.equals(uriSet.items);
    }

    @Override
    public final int hashCode() {
        // Mixes the uri hash, the empty list's hash and the items hash with powers of 31: 961 is
        // 31 squared and 923521 is 31 to the fourth. The last step is done in long arithmetic and
        // then narrowed to int.
        int i = this.uri.hashCode() * 923521;
        int i1 = (Collections.EMPTY_LIST.hashCode() + i) * 961;
        return (int) ((this.items.hashCode() + i1) * 31 * 31L + -9223372036854775807L);
    }
}
