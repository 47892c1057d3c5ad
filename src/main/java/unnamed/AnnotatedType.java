/*
 * Interface for a named type whose names, lists and child types are looked up by int index;
 * annotations default to empty and nullability to false.
 */
package unnamed;

import java.util.List;

public interface AnnotatedType {
   String getNameAt(int index);

   List getListAt(int index);

   AnnotatedType getChild(int index);

   int size();

   int indexOf(String name);

   ComposeStates getTypeInfo();

   default List getAnnotations() {
      return kotlin.collections.CollectionsKt.emptyList();
   }

   String getName();

   default boolean isNullable() {
      return false;
   }
}
