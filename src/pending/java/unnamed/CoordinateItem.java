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

  /**
   * label and stringCache are ignored, so items that differ only in label are equal.
   */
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

    EqualityBuilder eq = new EqualityBuilder();
    eq.append(this.format, that.format);
    if (eq.equal) {
      eq.equal = this.flag == that.flag;
    }

    eq.append(code, that.code);
    return eq.equal;
  }

  @Override
  public final int hashCode() {
    HashBuilder builder = new HashBuilder();

    builder.append(format);
    // Folds flag in as 1 when false and 0 when true.
    builder.hash = builder.hash * 37 + (!flag ? 1 : 0);

    builder.append(code);

    return builder.hash;
  }

  @Override
  public final String toString() {
    // Equal items can print differently because the label is not part of equality.
    return label;
  }
}
