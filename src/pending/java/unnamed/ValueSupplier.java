/*
 * A callback that resolves one side of a ValuePair through Lookup.DEFAULT on each invoke: the
 * first element for mode 0, the second for any other mode.
 */
package unnamed;

public final class ValueSupplier implements Callback
{
    public final ValuePair source;
    public final byte mode;
    public ValueSupplier(ValuePair source, byte mode) {
        this.source = source;
        this.mode = mode;
    }
    @Override
    public final Object invoke(){
       switch(mode){
           case 0:{
               return Lookup.DEFAULT.resolve(this.source.first);
           }
           default:
               return Lookup.DEFAULT.resolve(this.source.second);
       }
    }
}
