/*
 * Value object for one annotation use: a type name plus a map of argument values. equals and
 * hashCode combine both parts. toString turns the map's entries into NamedValue pairs in the map's
 * iteration order and joins them with ValueFormatter inside "@Name(" and ")".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AnnotationInstance {

    public final String typeName;
    public final Map values;

    public AnnotationInstance(String annotName, Map values) {
        // A null name throws NullPointerException here; values is stored without any check.
        annotName.getClass();

        this.typeName = annotName;
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnnotationInstance)) return false;
        AnnotationInstance complexType = (AnnotationInstance) obj;
        return Intrinsics.areEqual(this.typeName, complexType.typeName) && this.values.equals(complexType.values);
    }

    @Override
    public int hashCode() {
        // Example: the type hash times 31 plus the map hash, so equal name and map always hash
        // alike.
        return this.values.hashCode() + (this.typeName.hashCode() * 31);
    }

    @Override
    public String toString() {
        List items;

        // An empty map reuses DefaultStyle.EMPTY instead of allocating a list.
        if (this.values.size() == 0) {
            items = DefaultStyle.EMPTY;
        } else {
            Iterator iterator = this.values.entrySet().iterator();

            if (!iterator.hasNext()) {
                items = DefaultStyle.EMPTY;
            } else {
                Map.Entry first = (Map.Entry) iterator.next();

                List pairs;
                // A single entry becomes a ListFactory.of list. Two or more entries, such as {a=1,
                // b=2}, fill an ArrayList sized to the map with one NamedValue per entry.
                if (!iterator.hasNext()) {
                    pairs = ListFactory.of(new NamedValue(first.getKey(), first.getValue()));
                } else {

                    ArrayList list = new ArrayList(this.values.size());

                    list.add(new NamedValue(first.getKey(), first.getValue()));

                    do {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        list.add(new NamedValue(entry.getKey(), entry.getValue()));
                    } while (iterator.hasNext());

                    pairs = list;
                }

                items = pairs;
            }
        }

        return "@" + this.typeName + "(" + CollectionUtils.joinToString(items, null, null, null, ValueFormatter.INSTANCE, 31) + ")";
    }
}
