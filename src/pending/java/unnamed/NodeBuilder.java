/*
 * Builds a signature-like description: an ordered list of parameter entries plus one return entry.
 * Each entry pairs a type name with an optional QualifierMap. Varargs qualifiers are walked with
 * an indexing iterator, and each pair's first part goes into a LinkedHashMap as key with the
 * TypeQualifiers as value. The return entry starts as V and is replaced by returns or
 * returnsPrimitive; addParameter appends entries in call order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NodeBuilder {
   public final String name;
   public final ArrayList segments = new ArrayList();
   public NamedValue current;

   public NodeBuilder(RouteGeoHelper helper, String owner, String name) {
      this.name = name;
      // Until returns or returnsPrimitive is called, the return entry is V with no qualifiers.
      this.current = new NamedValue("V", (QualifierMap) null);
   }

   public final void addParameter(String type, TypeQualifiers... qualifiers) {
      QualifierMap map = null;
      // Acts as a null check: a null type throws before anything is added.
      type.getClass();
      // With no qualifiers the entry gets a null map rather than an empty one.
      if (qualifiers.length != 0) {
         QualifierSequence indexed = new QualifierSequence(new ArrayAsSequence(qualifiers, (byte) 8), (byte) 1);
         int capacity = MapUtils.capacityFor(ListUtils.sizeOrDefault(indexed, 10));
         int initialCapacity = capacity;
         // Initial capacity never falls below 16, whatever capacityFor returns.
         if (capacity < 16) {
            initialCapacity = 16;
         }

         LinkedHashMap byIndex = new LinkedHashMap(initialCapacity);
         Iterator iterator = indexed.iterator();

         while (true) {
            IndexingIterator indexing = (IndexingIterator) iterator;
            if (!indexing.inner.hasNext()) {
               map = new QualifierMap(byIndex);
               break;
            }

            KeyValue entry = (KeyValue) indexing.next();
            // A repeated key keeps its first insertion position and takes the later value.
            byIndex.put(entry.first, (TypeQualifiers) entry.second);
         }
      }

      NamedValue value = new NamedValue(type, map);
      this.segments.add(value);
   }

   public final void returnsPrimitive(NamedSource source) {
      source.getClass();
      // The source's fileName becomes the return type name, without qualifiers.
      this.current = new NamedValue(source.fileName, (QualifierMap) null);
   }

   /**
    * Unlike addParameter, an empty qualifier list here still yields an empty map instead of null.
    */
   public final void returns(String type, TypeQualifiers... qualifiers) {
      type.getClass();
      QualifierSequence indexed = new QualifierSequence(new ArrayAsSequence(qualifiers, (byte) 8), (byte) 1);
      int capacity = MapUtils.capacityFor(ListUtils.sizeOrDefault(indexed, 10));
      int initialCapacity = capacity;
      if (capacity < 16) {
         initialCapacity = 16;
      }

      LinkedHashMap byIndex = new LinkedHashMap(initialCapacity);
      Iterator iterator = indexed.iterator();

      while (true) {
         IndexingIterator indexing = (IndexingIterator) iterator;
         if (!indexing.inner.hasNext()) {
            QualifierMap map = new QualifierMap(byIndex);
            this.current = new NamedValue(type, map);
            return;
         }

         KeyValue entry = (KeyValue) indexing.next();
         byIndex.put(entry.first, (TypeQualifiers) entry.second);
      }
   }
}
