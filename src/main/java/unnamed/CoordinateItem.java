/*
 * Value object holding a format, label, flag and code. Equality and hashing use only the format,
 * flag and code, and the label is returned as its string form.
 */
package unnamed;

public final class CoordinateItem {
  public String stringCache;
  public final CoordinateFormat format;
  public final String label;
  public final boolean flag;
  public final int code;

  public CoordinateItem(
      CoordinateFormat format,
      String label,
      boolean flag,
      int code
      ) {
    this.format = format;
    this.label = label;
    this.flag = flag;
    this.code = code;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CoordinateItem)) {
      return false;
    }
    CoordinateItem that = (CoordinateItem) obj;

    // The label is not compared, so two items that differ only in label are equal. The flag is
    // compared only while the formats still match.
    EqualityAccumulator eq = new EqualityAccumulator();
    eq.append(this.format, that.format);
    if (eq.isEqual) {
      eq.isEqual = this.flag == that.flag;
    }

    eq.appendInt(code, that.code);
    return eq.isEqual;
  }

  @Override
  public final int hashCode() {
    HashAccumulator builder = new HashAccumulator();

    builder.appendObject(format);
    // Multiplies the running total by 37 and adds 1 for a false flag or 0 for a true one. Hashing
    // covers the same three fields that equals compares.
    builder.total = builder.total * 37 + (!flag ? 1 : 0);

    builder.appendInt(code);

    return builder.total;
  }

  @Override
  public final String toString() {
    // Returns the label exactly as stored, so this is null when the label is null.
    return label;
  }
}
