/*
 * Adds no members to BaseBool, so instances behave exactly as BaseBool.
 */
package unnamed;

public final class BoolAdapter extends BaseBool {
}
