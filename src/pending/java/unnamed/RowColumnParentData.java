/*
 * Holds per-child layout data, namely weight, fill flag and cross-axis alignment, with value
 * equality and hashing over exactly these three fields.
 */
package unnamed;

public final class RowColumnParentData {
    public float weight = 0.0f;
    public boolean fill = true;
    public MapUiUtils crossAxisAlignment = null;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowColumnParentData)) {
            return false;
        }
        RowColumnParentData rowColumnParentData = (RowColumnParentData) obj;
        // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, matching
        // Float.hashCode.
        if (Float.compare(this.weight, rowColumnParentData.weight) != 0 || this.fill != rowColumnParentData.fill || !Objects2.areEqual(this.crossAxisAlignment, rowColumnParentData.crossAxisAlignment)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = HashUtil.combine(Float.hashCode(this.weight) * 31, 31, this.fill);
        MapUiUtils mapUiUtils = this.crossAxisAlignment;
        // A null alignment contributes 0 to the hash.
        return (i + (mapUiUtils == null ? 0 : mapUiUtils.hashCode())) * 31;
    }

    public final String toString() {
        // flowLayoutData is always printed as null because the class has no such field.
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
    }
}
