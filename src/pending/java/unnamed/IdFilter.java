package unnamed;

/**
 * Matches ids against the groups in a copied, frozen list of entries.
 */
public final class IdFilter {

  /** Filter built from an empty entry list. */
  public static final IdFilter DEFAULT;

  static {
    FrozenListCursor cursor = FrozenList.EMPTY_CURSOR;
    DEFAULT = new IdFilter(ProcessorList.EMPTY);
  }

  public final FrozenList entries;

  public IdFilter(ProcessorList values) {
    entries = FrozenList.copyOf(values);
  }

  /**
   * Return whether an entry with at least one set flag has the given id.
   *
   * @param id The id to check if it matches the filter
   * @return Whether the id matches the filter
   */
  public boolean containsId(int id) {
    for (int i = 0; i < this.entries.size(); i++) {
      IdGroup group = (IdGroup) this.entries.get(i);
      // Only a group's first set flag counts. A group with no set flag is skipped, and one set
      // flag is enough to test the owner's id.
      for (boolean flag : group.flags) {
        if (flag) {
          if (group.owner.id == id) {
            return true;
          }
          break;
        }
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || IdFilter.class != other.getClass()) {
      return false;
    }
    IdFilter that = (IdFilter) other;
    return this.entries.equals(that.entries);
  }

  @Override
  public int hashCode() {
    return this.entries.hashCode();
  }
}
