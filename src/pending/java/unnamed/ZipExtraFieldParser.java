package unnamed;

/**
 * A callback for walking zip extra fields: it is called with a header id and a data size, and it
 * reads timestamps from the shared source into the three ValueRefs. Kind 0 handles the extended
 * timestamp field (0x5455), whose flag byte selects which 4-byte little-endian times follow; kind
 * 1 handles NTFS attribute tag 1, which holds three 8-byte little-endian times. Unrelated ids
 * return UnitValue without reading, and a malformed field is reported through LogUtils and returns
 * null. The source must be positioned at the start of the field's data.
 */
public final class ZipExtraFieldParser implements Lambda2 {

    /** 0 parses the extended timestamp field, 1 the NTFS field. */
    public final byte kind;
    public final ValueRef lastModified;
    public final BufferedSource1 source;
    public final ValueRef lastAccess;
    public final ValueRef created;

    /**
     * The parameter order picks the kind: source first gives kind 0, lastModified first gives kind
     * 1.
     */
    public ZipExtraFieldParser(BufferedSource1 source, ValueRef lastModified, ValueRef lastAccess, ValueRef created) {
        this.kind = (byte) 0;
        this.source = source;
        this.lastModified = lastModified;
        this.lastAccess = lastAccess;
        this.created = created;
    }

    public ZipExtraFieldParser(ValueRef lastModified, BufferedSource1 source, ValueRef lastAccess, ValueRef created) {
        this.kind = (byte) 1;
        this.lastModified = lastModified;
        this.source = source;
        this.lastAccess = lastAccess;
        this.created = created;
    }

    @Override
    public final Object invoke(Object headerId, Object dataSize) {
        UnitValue result = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                int id = (Integer) headerId;
                long size = (Long) dataSize;
                // 0x5455: extended timestamp extra field
                if (id == 21589) {
                    // This counts the bytes the flags require: 1 for the flag byte plus 4 for each
                    // time present. With modified and access set, that is 9, and 13 once created
                    // is added.
                    long required = 1L;
                    if (size >= 1L) {
                        byte flags = source.readByte();
                        boolean hasModified = (flags & 1) == 1;
                        boolean hasAccess = (flags & 2) == 2;
                        boolean hasCreated = (flags & 4) == 4;
                        if (hasModified) {
                            required = 5L;
                        }
                        if (hasAccess) {
                            required += 4L;
                        }
                        // The flag byte has already been consumed even when this size check fails.
                        if (size >= (hasCreated ? required + 4L : required)) {
                            if (hasModified) {
                                lastModified.value = source.readIntLe();
                            }
                            if (hasAccess) {
                                lastAccess.value = source.readIntLe();
                            }
                            if (hasCreated) {
                                created.value = source.readIntLe();
                            }
                            return result;
                        }
                        LogUtils.report("bad zip: extended timestamp extra too short");
                    } else {
                        LogUtils.report("bad zip: extended timestamp extra too short");
                    }
                    // Null marks a bad field, as opposed to the UnitValue returned for success or
                    // for unrelated ids.
                    result = null;
                }
                return result;
            }
            default: {
                int id = (Integer) headerId;
                long size = (Long) dataSize;
                // Here id is the NTFS attribute tag; any other tag is skipped without reading.
                if (id == 1) {
                    // A tag that arrives after lastModified is already set is treated as repeated
                    // and is never read again.
                    if (lastModified.value == null) {
                        // The size must be exactly 24, which is three 8-byte little-endian values
                        // for modified, access and created in that order.
                        if (size == 24L) {
                            lastModified.value = source.readLongLe();
                            lastAccess.value = source.readLongLe();
                            created.value = source.readLongLe();
                            return result;
                        }
                        LogUtils.report("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                    } else {
                        LogUtils.report("bad zip: NTFS extra attribute tag 0x0001 repeated");
                    }
                    result = null;
                }
                return result;
            }
        }
    }
}
