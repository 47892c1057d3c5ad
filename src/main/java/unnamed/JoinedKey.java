/*
 * Value key made of an Integer and any object, compared and hashed by both parts so it can be used
 * in maps and sets.
 */
package unnamed;

public final class JoinedKey {
    
    public final Integer leftKey;
    
    public final Object rightKey;

    public JoinedKey(Integer num, Object obj) {
        this.leftKey = num;
        this.rightKey = obj;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedKey)) {
            return false;
        }
        JoinedKey joinedKey = (JoinedKey) obj;
        // leftKey must not be null, because both equals and hashCode call methods on it directly.
        return this.leftKey.equals( joinedKey.leftKey ) && Objects2.areEqual( this.rightKey, joinedKey.rightKey );
    }

    @Override 
    public final int hashCode() {
        int hashCode = this.leftKey.hashCode() * 31;
        Object obj = this.rightKey;
        // An enum contributes its ordinal rather than its identity hash, so the hash of a key
        // stays the same from run to run; a null right part contributes 0.
        return hashCode + (obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0);
    }

    @Override 
    public final String toString() {
        return "JoinedKey(left=" + this.leftKey + ", right=" + this.rightKey + ")";
    }
}
