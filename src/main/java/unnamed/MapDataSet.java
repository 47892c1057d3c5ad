/*
 * Immutable record of a map data set's id, uuid, name, description, time and type, with equals and
 * hashCode over exactly those six fields. cachedDescription is mutable and is left out of equals,
 * hashCode and toString, so filling it in never changes equality.
 */
package unnamed;

public final class MapDataSet
{
    public final long longId;
    public final String uuid;
    public final String name;
    public final String desc;
    public final long time;
    public final int type;
    public String cachedDescription;
    
    public MapDataSet(final long longId, final String uuid, final String name, final String desc, final long time, final int type) {
        this.longId = longId;
        this.uuid = uuid;
        this.name = name;
        this.desc = desc;
        this.time = time;
        this.type = type;
    }
    
    @Override
    public final String toString() {
        return "MapDataSetInfo(longID=" + this.longId + ", uuid=" + this.uuid + ", name=" + this.name + ", desc=" + this.desc + ", time=" + this.time + ", type=" + this.type + ")";
    }
    
    @Override
    public final int hashCode() {
        // Folds longId, uuid, name, desc and time in that order through the HashCodes helpers,
        // passing 31 to each, then adds the hash of type at the end.
        return Integer.hashCode(this.type) + HashCodes.addLong(HashCodes.addString(this.desc, HashCodes.addString(this.name, HashCodes.addString(this.uuid, Long.hashCode(this.longId) * 31, 31), 31), 31), 31, this.time);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapDataSet)) {
            return false;
        }
        final MapDataSet mapDataSet = (MapDataSet)o;
        // The String fields are compared by calling equals on this object's values, so they must
        // be non-null here.
        return this.longId == mapDataSet.longId && this.uuid.equals(mapDataSet.uuid) && this.name.equals(mapDataSet.name) && this.desc.equals(mapDataSet.desc) && this.time == mapDataSet.time && this.type == mapDataSet.type;
    }
}
