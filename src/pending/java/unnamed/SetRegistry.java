/*
 * Holds fourteen ID sets and a sort order copied by reference from a builder, plus a delegate that
 * the constructor leaves null. Because only references are taken, changes made later to those set
 * objects are visible here.
 */
package unnamed;

import java.util.HashSet;

public final class SetRegistry {
   public final HashSet archivedIds;
   public final HashSet checkedIds;
   public final HashSet deletedIds;
   public RegistryDelegate delegate;
   public final HashSet expandedIds;
   public final HashSet favoriteIds;
   public final HashSet filteredIds;
   public final HashSet hiddenIds;
   public final HashSet lockedIds;
   public final HashSet pinnedIds;
   public final HashSet recentIds;
   public final HashSet removedIds;
   public final HashSet selectedIds;
   public final HashSet sharedIds;
   public final SortOrder sortOrder;
   public final HashSet visibleIds;

   /**
    * Each builder value is cast to its declared type: a null passes the cast and stays null, while
    * a value of another type throws ClassCastException.
    */
   public SetRegistry(SetRegistryBuilder builder) {
      this.selectedIds = (HashSet)builder.selectedIds;
      this.expandedIds = (HashSet)builder.expandedIds;
      this.pinnedIds = (HashSet)builder.pinnedIds;
      this.filteredIds = (HashSet)builder.filteredIds;
      this.checkedIds = (HashSet)builder.checkedIds;
      this.hiddenIds = (HashSet)builder.hiddenIds;
      this.visibleIds = (HashSet)builder.visibleIds;
      this.lockedIds = (HashSet)builder.lockedIds;
      this.removedIds = (HashSet)builder.removedIds;
      this.archivedIds = (HashSet)builder.archivedIds;
      this.favoriteIds = (HashSet)builder.favoriteIds;
      this.sharedIds = (HashSet)builder.sharedIds;
      this.sortOrder = (SortOrder)builder.sortOrder;
      this.recentIds = (HashSet)builder.recentIds;
      this.deletedIds = (HashSet)builder.deletedIds;
   }
}
