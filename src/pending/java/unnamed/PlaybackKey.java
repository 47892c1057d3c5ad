/*
 * A mutable key over tag, payload, index, time and flag. equals and hashCode cover those fields
 * together with the shared k78.b. getTimestamp and validate look up entries in k78.b by index.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackKey {
    public boolean flag;
    public int index;
    public Object payload;
    public Integer tag;
    public long time;

    public PlaybackKey() {
        k78 state = k78.b;
    }

    /**
     * Returns element i2 of the entry's e array. If the entry's a is -1 it returns Long.MIN_VALUE
     * + 1 instead.
     */
    public final long getTimestamp(int i, int i2) {
        np7 entry = k78.b.a(i);
        if (entry.a != -1) {
            return entry.e[i2];
        }
        // unset time
        return -9223372036854775807L;
    }

    /**
     * All five fields feed equals and hashCode, so changing them while the key sits in a hash
     * collection makes it unfindable.
     */
    public final void setValues(Integer num, Object obj, int i, long j, boolean z) {
        k78 state = k78.b;
        this.tag = num;
        this.payload = obj;
        this.index = i;
        this.time = j;
        this.flag = z;
    }

    public final void validate(int i) {
        k78.b.a(i).getClass();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (obj == null || !PlaybackKey.class.equals(obj.getClass())) {
            return false;
        }
        PlaybackKey other = (PlaybackKey) obj;
        Integer num = this.tag;
        if (num != null) {
            equals = Objects.equals(num, other.tag);
        } else {
            equals = other.tag == null;
        }
        if (!equals || !Objects.equals(this.payload, other.payload) || this.index != other.index || this.time != other.time || this.flag != other.flag || !k78.b.equals(k78.b)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Integer num = this.tag;
        int i2 = 0;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        Object obj = this.payload;
        if (obj != null) {
            i2 = obj.hashCode();
        }
        int i3 = this.index;
        long j = this.time;
        // Mixes tag, payload, index and time (time as Long.hashCode, high and low halves XORed)
        // with multiplier 31. It uses 961 (31 squared) before adding the flag, multiplies by 31
        // once more, then adds k78.b's hash. A null tag or payload counts as 0, and overflow
        // wraps.
        return k78.b.hashCode() + ((((((((217 + i) * 31) + i2) * 31) + i3) * 31) + ((int) (j ^ (j >>> 32)))) * 961 + (this.flag ? 1 : 0)) * 31;
    }
}
