/*
 * Changes List fields reached by offset through UnsafeAccessor. a freezes a field's list, b merges
 * the list from obj into entity's field, and c fetches a mutable list with a size hint of 10.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ListFieldMutator {
    public static final ArrayListHelper arrayHelper = new ArrayListHelper();
    public static final ImmutableListHelper immutableHelper = new ImmutableListHelper();

    public void a(long fieldOffset, Object obj) {
        List list = (List)UnsafeAccessor.getObject(fieldOffset, obj);

        List frozenList;
        // A FrozenList is swapped for its unmodifiable view, and a list already of the
        // unmodifiable class is left alone. A list with both markers just has its mutable flag
        // cleared in place. Any other list is wrapped by Collections.unmodifiableList and written
        // back.
        if (list instanceof FrozenList) {
            frozenList = ((FrozenList)list).getUnmodifiableView();
        } else {
            if (ArrayListHelper.unmodifiableListClass.isAssignableFrom(list.getClass())) {
                return;
            }

            if (!(list instanceof RandomAccessMarker) || !(list instanceof ListMarker)) {
                frozenList = Collections.unmodifiableList(list);
            } else {
                ModifiableList z = (ModifiableList)(ListMarker)list;
                if (z.mutable) {
                    z.mutable = false;
                }

                return;
            }
        }

        UnsafeAccessor.putObject(fieldOffset, obj, frozenList);
    }
    public void b(long fieldOffset, Object entity, Object obj) {
        List list = (List)UnsafeAccessor.getObject(fieldOffset, obj);
        // The target field's list is fetched with the source size as hint. If that list is empty,
        // the source list object itself is stored; otherwise the source entries are appended to
        // it.
        List arrayList = ArrayListHelper.mutableListAt(list.size(), fieldOffset, entity);
        int a = arrayList.size();
        var c = list.size();
        if (a > 0 && c > 0) {
            arrayList.addAll(list);
        }
        if (a > 0) {
            list = arrayList;
        }
        UnsafeAccessor.putObject(fieldOffset, entity, list);
    }
    public List c(long fieldOffset, Object entity) {
        return ArrayListHelper.mutableListAt(10, fieldOffset, entity);
    }

}
