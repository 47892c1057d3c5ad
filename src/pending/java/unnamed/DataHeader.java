/*
 * Plain mutable record of flags, kind, status, a body and three long times.
 */
package unnamed;

public final class DataHeader {
    public byte flags;
    public byte kind;
    public byte status;
    public HeaderBody body;
    public long updateTime;
    public long startTime;
    public long endTime;
}
