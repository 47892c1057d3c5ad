/*
 * Routes one kind of platform callback to a fragment manager, chosen by kind. Kind 0 carries a
 * Configuration, 1 an Integer level, 2 picture-in-picture info, and any other value multi-window
 * info. Each case forwards only while the manager's O() returns true, and every forwarding call
 * includes false as one of its arguments.
 */
package unnamed;

import android.content.res.Configuration;

public final class FragmentCallbackConsumer implements Consumer2 {
    
    public final byte kind;
    
    public final androidx.fragment.app.a0 fragmentManager;

    public FragmentCallbackConsumer( androidx.fragment.app.a0 a0Var, byte b ) {
        this.kind = b;
        this.fragmentManager = a0Var;
    }

    @Override 
    public final void accept( Object obj ) {
        switch( this.kind ) {
            case 0:
                // The cast must match the kind this consumer was built with; any other type throws
                // ClassCastException.
                Configuration configuration = (Configuration) obj;
                if( this.fragmentManager.O() ) {
                    this.fragmentManager.j( false, configuration );
                    break;
                }
                break;
            case 1:
                Integer num = (Integer) obj;
                // Only the level 80 is forwarded, and all other levels are ignored.
                if( this.fragmentManager.O() && num.intValue() == 80 ) {
                    this.fragmentManager.n( false );
                    break;
                }
                break;
            case 2:
                PictureInPictureInfo info = (PictureInPictureInfo) obj;
                if( this.fragmentManager.O() ) {
                    // Only the mode flag is taken from the info object.
                    this.fragmentManager.o( info.inPictureInPictureMode, false );
                    break;
                }
                break;
            default:
                MultiWindowInfo info2 = (MultiWindowInfo) obj;
                if( this.fragmentManager.O() ) {
                    // As with picture-in-picture, only the mode flag is forwarded.
                    this.fragmentManager.t( info2.inMultiWindowMode, false );
                    break;
                }
                break;
        }
    }
}
