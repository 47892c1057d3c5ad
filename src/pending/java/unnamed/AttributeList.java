/*
 * Stores string attributes as parallel keys and values arrays, where size counts the used slots
 * from index 0. It supports cloning, lookup by key, iteration through RowIterator, and equality
 * and hashing over size and both whole arrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class AttributeList implements Iterable, Cloneable {
  public static final String[] EMPTY_STRINGS = new String[0];

  // the number of attributes in use.
  public int size = 0;
  public String[] keys = EMPTY_STRINGS;
  public String[] values = EMPTY_STRINGS;

  @Override
  public final Object clone() {
    AttributeList clone;
    try {
      // super.clone shares the arrays, so both are replaced below with copies cut to size; slots
      // beyond the source array's length come out null.
      clone = (AttributeList) super.clone();
    } catch (CloneNotSupportedException e) {
      ExceptionUtils.propagate(e);
      return null;
    }
    clone.size = size;

    clone.keys = copyOf(keys, size);
    clone.values = copyOf(values, size);

    return clone;
  }

  private static String[] copyOf(String[] original, int size) {
    String[] copy = new String[size];
    System.arraycopy(original, 0, copy, 0, Math.min(original.length, size));
    return copy;
  }

  @Override
  public final Iterator iterator() {
    return new RowIterator(this, (byte) 0);
  }

  /**
   * Scans only the first size keys and returns the first match, so for a duplicate key the lowest
   * index wins; -1 means absent. A null key goes to Checks.fail.
   */
  public final int indexOfKey(String key) {
    if (key == null) {
      Checks.fail("Object must not be null");
      return 0;
    }

    for (int i = 0; i < size; i++) {
      if (key.equals(keys[i]))
        return i;
    }
    return -1;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AttributeList that = (AttributeList) o;

    if (size != that.size) return false;
    if (!Arrays.equals(keys, that.keys)) return false;
    return Arrays.equals(values, that.values);
  }

  @Override
  public final int hashCode() {
    int result = size;
    result = 31 * result + Arrays.hashCode(keys);
    result = 31 * result + Arrays.hashCode(values);
    return result;
  }
}
