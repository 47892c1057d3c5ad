/*
 * Holds eleven nullable Long slots keyed 0 to 10. The constructor fills them from a string that
 * Bits.parseMap turns into a map, and toMap writes them back out as a map. The constructor passes
 * 21 up to Bits.
 */
package unnamed;

import java.util.HashMap;

public final class LongSlotRecord extends Bits {
    
    public Long value0;
    
    public Long value1;
    
    public Long value2;
    
    public Long value3;
    
    public Long value4;
    
    public Long value5;
    
    public Long value6;
    
    public Long value7;
    
    public Long value8;
    
    public Long value9;
    
    public Long value10;

    public LongSlotRecord( String str ) {
        super((byte)21);
        HashMap map = Bits.parseMap( str );
        // When parseMap returns null, every slot stays null.
        if( map != null ) {
            // get boxes the key as an Integer, so a map keyed by Long or String values finds
            // nothing and leaves the slot null. A non-Long value under a key throws
            // ClassCastException.
            this.value0 = (Long) map.get( 0 );
            this.value1 = (Long) map.get( 1 );
            this.value2 = (Long) map.get( 2 );
            this.value3 = (Long) map.get( 3 );
            this.value4 = (Long) map.get( 4 );
            this.value5 = (Long) map.get( 5 );
            this.value6 = (Long) map.get( 6 );
            this.value7 = (Long) map.get( 7 );
            this.value8 = (Long) map.get( 8 );
            this.value9 = (Long) map.get( 9 );
            this.value10 = (Long) map.get( 10 );
        }

    }
    @Override
    public final HashMap toMap() {

        // All eleven keys are always written, even when their value is null. An input that held
        // only key 3 therefore comes back with keys 0 to 10, ten of them mapped to null.
        HashMap map = new HashMap();
        map.put( 0, this.value0 );
        map.put( 1, this.value1 );
        map.put( 2, this.value2 );
        map.put( 3, this.value3 );
        map.put( 4, this.value4 );
        map.put( 5, this.value5 );
        map.put( 6, this.value6 );
        map.put( 7, this.value7 );
        map.put( 8, this.value8 );
        map.put( 9, this.value9 );
        map.put( 10, this.value10 );
        return map;
    }
}
