/*
 * Converts maps and map entries into lists through key and value converters. Mode 0 turns a map
 * into a list, each item built in entrySet order by a mode-1 EntryMapper made from the same
 * converters. Any other mode turns one Map.Entry into a two-item list of converted key then
 * converted value. Each converter's primary is applied as a Function2 with the same session.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class EntryMapper implements Function2 {

   @Override
   public final Object apply(Object session, Object pairOrMap) {
      MixedRoleHolder valueConverter;
      MixedRoleHolder keyConverter;
      switch (this.mode) {
         case 0:
            valueConverter = this.valueConverter;
            keyConverter = this.keyConverter;
            Map map = (Map)pairOrMap;
            // Only the primary half of the combined pair is used below.
            MixedRoleHolder factory = Factory.combine(new EntryMapper(keyConverter, valueConverter, (byte)1), new ListConverter(keyConverter, valueConverter, (byte)1));
            ListBuilder entries = Lists3.create();

            for(Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               Object serialized = ((Function2) factory.primary).apply(session, entry);
               entries.add(serialized);
            }
            return Lists3.build(entries);
         default :
            valueConverter = this.valueConverter;
            keyConverter = this.keyConverter;
            Object[] keyValue = new Object[]{((Function2) keyConverter.primary).apply(session, ((Map.Entry)pairOrMap).getKey()), ((Function2) valueConverter.primary).apply(session, ((Map.Entry)pairOrMap).getValue())};
            return Lists3.ofArray(keyValue);
      }
   }

   public final byte mode;
   public final MixedRoleHolder keyConverter;
   public final MixedRoleHolder valueConverter;

   public EntryMapper(MixedRoleHolder keyConverter, MixedRoleHolder valueConverter, byte mode) {
      this.mode = mode;
      this.keyConverter = keyConverter;
      this.valueConverter = valueConverter;
   }
}
