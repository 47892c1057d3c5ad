/*
 * Function with two modes picked by kind. Kind 0 turns a list into a LinkedHashMap: each item runs
 * through the function held in a holder that Factory.create builds from an EntryFunction and a
 * kind-1 ListConverter, and each call gives one map entry. Kind 1 turns a two-element list into a
 * ValueAndKey by applying primary's function to the first element and secondary's to the second.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListConverter implements Function {

    public final byte kind;
    public final MixedRoleHolder primary;
    public final MixedRoleHolder secondary;

    public ListConverter(MixedRoleHolder primary, MixedRoleHolder secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object apply(Object obj) {
        Object key;
        Object value;
        switch (kind) {
            case 0:
                List list = (List) obj;
                MixedRoleHolder factory2 = Factory.create((Function) new EntryFunction(primary, secondary, (byte) 1),
                        (Function) new ListConverter(primary, secondary, (byte) 1));

                // Map order follows the list; a repeated key keeps its first position but takes
                // the later value, and an empty list gives an empty map.
                Map result2 = new LinkedHashMap();
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);

                    Map.Entry entry = (Map.Entry) ((Function) factory2.secondary).apply(item);

                    key = entry.getKey();
                    value = entry.getValue();
                    result2.put(key, value);
                }
                return result2;
            default:
                List entryList = (List) obj;
                // The list needs at least two elements or get throws IndexOutOfBoundsException;
                // any further elements are ignored.
                Object firstEntry = entryList.get(0);
                Function fVar = (Function) primary.secondary;
                Object factory = fVar.apply(firstEntry);
                Object secondEntry = entryList.get(1);
                fVar = (Function) secondary.secondary;
                Object listConverter = fVar.apply(secondEntry);
                return new ValueAndKey(factory, listConverter);
        }
    }

}
