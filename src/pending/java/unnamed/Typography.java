/*
 * Holds the thirty text styles of a type scale, fifteen regular and fifteen emphasized, as final
 * references. The constructor copies the regular styles from DefaultTypography and points every
 * emphasized style at its regular counterpart. equals, hashCode and toString each walk the same
 * thirty fields in declaration order. A field that is added or removed must be reflected in all
 * three, so that equal instances still hash alike and the printed form stays complete.
 */
package unnamed;

public final class Typography {
  /**
   * First of the fifteen regular styles, display through label in large, medium and small sizes;
   * each is assigned once in the constructor.
   */
  public final Settings2 displayLarge;
  public final Settings2 displayMedium;
  public final Settings2 displaySmall;
  public final Settings2 headlineLarge;
  public final Settings2 headlineMedium;
  public final Settings2 headlineSmall;
  public final Settings2 titleLarge;
  public final Settings2 titleMedium;
  public final Settings2 titleSmall;
  public final Settings2 bodyLarge;
  public final Settings2 bodyMedium;
  public final Settings2 bodySmall;
  public final Settings2 labelLarge;
  public final Settings2 labelMedium;
  public final Settings2 labelSmall;
  /**
   * First of the fifteen emphasized styles, one per regular style and in the same order. With the
   * only constructor shown, each holds the same reference as its regular counterpart.
   */
  public final Settings2 displayLargeEmphasized;
  public final Settings2 displayMediumEmphasized;
  public final Settings2 displaySmallEmphasized;
  public final Settings2 headlineLargeEmphasized;
  public final Settings2 headlineMediumEmphasized;
  public final Settings2 headlineSmallEmphasized;
  public final Settings2 titleLargeEmphasized;
  public final Settings2 titleMediumEmphasized;
  public final Settings2 titleSmallEmphasized;
  public final Settings2 bodyLargeEmphasized;
  public final Settings2 bodyMediumEmphasized;
  public final Settings2 bodySmallEmphasized;
  public final Settings2 labelLargeEmphasized;
  public final Settings2 labelMediumEmphasized;
  public final Settings2 labelSmallEmphasized;

  /**
   * Takes no arguments, so every instance reads the same DefaultTypography fields, and their
   * values are read at the moment of construction.
   */
  public Typography() {
    // The regular styles are assigned first because the emphasized assignments below read them
    // through this.
    this.displayLarge = DefaultTypography.displayLarge;
    this.displayMedium = DefaultTypography.displayMedium;
    this.displaySmall = DefaultTypography.displaySmall;
    this.headlineLarge = DefaultTypography.headlineLarge;
    this.headlineMedium = DefaultTypography.headlineMedium;
    this.headlineSmall = DefaultTypography.headlineSmall;
    this.titleLarge = DefaultTypography.titleLarge;
    this.titleMedium = DefaultTypography.titleMedium;
    this.titleSmall = DefaultTypography.titleSmall;
    this.bodyLarge = DefaultTypography.bodyLarge;
    this.bodyMedium = DefaultTypography.bodyMedium;
    this.bodySmall = DefaultTypography.bodySmall;
    this.labelLarge = DefaultTypography.labelLarge;
    this.labelMedium = DefaultTypography.labelMedium;
    this.labelSmall = DefaultTypography.labelSmall;
    // Emphasized styles default to the regular ones.
    this.displayLargeEmphasized = this.displayLarge;
    // Each emphasized field mirrors the regular field at the same position, so changing a regular
    // default also changes its emphasized twin.
    this.displayMediumEmphasized = this.displayMedium;
    this.displaySmallEmphasized = this.displaySmall;
    this.headlineLargeEmphasized = this.headlineLarge;
    this.headlineMediumEmphasized = this.headlineMedium;
    this.headlineSmallEmphasized = this.headlineSmall;
    this.titleLargeEmphasized = this.titleLarge;
    this.titleMediumEmphasized = this.titleMedium;
    this.titleSmallEmphasized = this.titleSmall;
    this.bodyLargeEmphasized = this.bodyLarge;
    this.bodyMediumEmphasized = this.bodyMedium;
    this.bodySmallEmphasized = this.bodySmall;
    this.labelLargeEmphasized = this.labelLarge;
    this.labelMediumEmphasized = this.labelMedium;
    // labelSmallEmphasized is the last field assigned, and equals, hashCode and toString also end
    // with it.
    this.labelSmallEmphasized = this.labelSmall;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Typography)) {
      // The class is final, so this instanceof test admits only exact Typography instances.
      return false;
    } else {
      Typography that = (Typography)other;
      // Fields are compared one by one with Objects2.areEqual in declaration order, and the first
      // mismatch returns false without examining later fields.
      if (!Objects2.areEqual(this.displayLarge, that.displayLarge)) {
        return false;
      } else if (!Objects2.areEqual(this.displayMedium, that.displayMedium)) {
        return false;
      } else if (!Objects2.areEqual(this.displaySmall, that.displaySmall)) {
        return false;
      } else if (!Objects2.areEqual(this.headlineLarge, that.headlineLarge)) {
        return false;
      } else if (!Objects2.areEqual(this.headlineMedium, that.headlineMedium)) {
        return false;
      } else if (!Objects2.areEqual(this.headlineSmall, that.headlineSmall)) {
        return false;
      } else if (!Objects2.areEqual(this.titleLarge, that.titleLarge)) {
        return false;
      } else if (!Objects2.areEqual(this.titleMedium, that.titleMedium)) {
        return false;
      } else if (!Objects2.areEqual(this.titleSmall, that.titleSmall)) {
        return false;
      } else if (!Objects2.areEqual(this.bodyLarge, that.bodyLarge)) {
        return false;
      } else if (!Objects2.areEqual(this.bodyMedium, that.bodyMedium)) {
        return false;
      } else if (!Objects2.areEqual(this.bodySmall, that.bodySmall)) {
        return false;
      } else if (!Objects2.areEqual(this.labelLarge, that.labelLarge)) {
        return false;
      } else if (!Objects2.areEqual(this.labelMedium, that.labelMedium)) {
        return false;
      } else if (!Objects2.areEqual(this.labelSmall, that.labelSmall)) {
        return false;
      } else if (!Objects2.areEqual(this.displayLargeEmphasized, that.displayLargeEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.displayMediumEmphasized, that.displayMediumEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.displaySmallEmphasized, that.displaySmallEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.headlineLargeEmphasized, that.headlineLargeEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.headlineMediumEmphasized, that.headlineMediumEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.headlineSmallEmphasized, that.headlineSmallEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.titleLargeEmphasized, that.titleLargeEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.titleMediumEmphasized, that.titleMediumEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.titleSmallEmphasized, that.titleSmallEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.bodyLargeEmphasized, that.bodyLargeEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.bodyMediumEmphasized, that.bodyMediumEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.bodySmallEmphasized, that.bodySmallEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.labelLargeEmphasized, that.labelLargeEmphasized)) {
        return false;
      } else if (!Objects2.areEqual(this.labelMediumEmphasized, that.labelMediumEmphasized)) {
        return false;
      } else {
        // The comparison result for the last field is returned directly.
        return Objects2.areEqual(this.labelSmallEmphasized, that.labelSmallEmphasized);
      }
    }
  }

  @Override
  public final int hashCode() {
    // displayLarge is dereferenced directly to seed the hash, so it must be non-null for hashing.
    int result = this.displayLarge.hashCode() * 31;
    // Each call feeds the running result into the next in declaration order, so reordering these
    // lines changes every hash value.
    result = HashUtils.combine(this.displayMedium, result, 31);
    result = HashUtils.combine(this.displaySmall, result, 31);
    result = HashUtils.combine(this.headlineLarge, result, 31);
    result = HashUtils.combine(this.headlineMedium, result, 31);
    result = HashUtils.combine(this.headlineSmall, result, 31);
    result = HashUtils.combine(this.titleLarge, result, 31);
    result = HashUtils.combine(this.titleMedium, result, 31);
    result = HashUtils.combine(this.titleSmall, result, 31);
    result = HashUtils.combine(this.bodyLarge, result, 31);
    result = HashUtils.combine(this.bodyMedium, result, 31);
    result = HashUtils.combine(this.bodySmall, result, 31);
    result = HashUtils.combine(this.labelLarge, result, 31);
    result = HashUtils.combine(this.labelMedium, result, 31);
    result = HashUtils.combine(this.labelSmall, result, 31);
    // Emphasized fields feed the hash even when they share references with the regular ones, so
    // the same style object contributes twice.
    result = HashUtils.combine(this.displayLargeEmphasized, result, 31);
    result = HashUtils.combine(this.displayMediumEmphasized, result, 31);
    result = HashUtils.combine(this.displaySmallEmphasized, result, 31);
    result = HashUtils.combine(this.headlineLargeEmphasized, result, 31);
    result = HashUtils.combine(this.headlineMediumEmphasized, result, 31);
    result = HashUtils.combine(this.headlineSmallEmphasized, result, 31);
    result = HashUtils.combine(this.titleLargeEmphasized, result, 31);
    result = HashUtils.combine(this.titleMediumEmphasized, result, 31);
    result = HashUtils.combine(this.titleSmallEmphasized, result, 31);
    result = HashUtils.combine(this.bodyLargeEmphasized, result, 31);
    result = HashUtils.combine(this.bodyMediumEmphasized, result, 31);
    result = HashUtils.combine(this.bodySmallEmphasized, result, 31);
    result = HashUtils.combine(this.labelLargeEmphasized, result, 31);
    result = HashUtils.combine(this.labelMediumEmphasized, result, 31);
    // The last field is added without a further combine step, which ends the chain; like
    // displayLarge, it is dereferenced directly.
    return this.labelSmallEmphasized.hashCode() + result;
  }

  @Override
  public final String toString() {
    // Prints every field as name=value in declaration order, using each style's own toString.
    return "Typography(displayLarge=" + this.displayLarge + ", displayMedium=" + this.displayMedium + ",displaySmall=" + this.displaySmall + ", headlineLarge=" + this.headlineLarge + ", headlineMedium=" + this.headlineMedium + ", headlineSmall=" + this.headlineSmall + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium + ", titleSmall=" + this.titleSmall + ", bodyLarge=" + this.bodyLarge + ", bodyMedium=" + this.bodyMedium + ", bodySmall=" + this.bodySmall + ", labelLarge=" + this.labelLarge + ", labelMedium=" + this.labelMedium + ", labelSmall=" + this.labelSmall + ", displayLargeEmphasized=" + this.displayLargeEmphasized + ", displayMediumEmphasized=" + this.displayMediumEmphasized + ", displaySmallEmphasized=" + this.displaySmallEmphasized + ", headlineLargeEmphasized=" + this.headlineLargeEmphasized + ", headlineMediumEmphasized=" + this.headlineMediumEmphasized + ", headlineSmallEmphasized=" + this.headlineSmallEmphasized + ", titleLargeEmphasized=" + this.titleLargeEmphasized + ", titleMediumEmphasized=" + this.titleMediumEmphasized + ", titleSmallEmphasized=" + this.titleSmallEmphasized + ", bodyLargeEmphasized=" + this.bodyLargeEmphasized + ", bodyMediumEmphasized=" + this.bodyMediumEmphasized + ", bodySmallEmphasized=" + this.bodySmallEmphasized + ", labelLargeEmphasized=" + this.labelLargeEmphasized + ", labelMediumEmphasized=" + this.labelMediumEmphasized + ", labelSmallEmphasized=" + this.labelSmallEmphasized + ")";
  }
}
