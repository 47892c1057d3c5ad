/*
 * Function2 that Compose calls to recompose one of several composables, chosen by kind. Each case
 * casts arg1 and arg2 to the types its target expects and unboxes the changed argument without
 * using it. It then passes flag and Bits.updateChangedFlags of a case-specific constant. Kinds 0
 * to 3 have their own cases; every other kind takes the default path to ViewHelpers.show.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

public final class DispatchFunction implements Function2 {
    public final boolean flag;
    public final byte kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Both five-argument constructors take kind from their last byte; their int argument is not
     * stored.
     */
    public DispatchFunction(Object arg1, boolean flag, Target arg2, int v, byte v2) {
        super();

        this.kind = v2;

        this.arg1 = arg1;
        this.flag = flag;
        this.arg2 = arg2;
    }

    public DispatchFunction(Object arg1, Object arg2, boolean flag, int v, byte v2) {
        super();

        this.kind = v2;

        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
    }

    /**
     * Fixes kind to 3, so arg1 must be a TextDirection and arg2 a TileLayerBuilder when case 3
     * casts them.
     */
    public DispatchFunction(final boolean z, final TextDirection textDirection, final TileLayerBuilder tileLayerBuilder, int k) {
        super();

        this.kind = 0x3;

        boolean flag = z;
        this.flag = flag;

        Object arg1 = textDirection;
        this.arg1 = arg1;

        Object observer = tileLayerBuilder;
        this.arg2 = observer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        byte id = this.kind;

        Unit unit = Unit.INSTANCE;
        Object result = unit;


        Object second = arg2;
        boolean flagValue = flag;
        Object first = arg1;
        switch(id) {
            case 0: {
                // If the arguments do not match the types the chosen kind expects, these casts
                // throw ClassCastException.
                DialogInterfaceOnCancelListener dialog = (DialogInterfaceOnCancelListener) first;
                Waypoint waypoint = (Waypoint) second;
                Composer updater = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = Bits.updateChangedFlags(1);
                dialog.DialogContent(waypoint, flagValue, updater, changed);
                break;
            }

            case 1: {

                String text = (String)first;
                Callback callback = (Callback)second;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int changed = Bits.updateChangedFlags(1);
                JsonUtils.encode(text, flagValue, callback, composer, changed);

                break;
            }

            case 2: {

                ManageCachedDataActivity managecachedata = (ManageCachedDataActivity)first;
                NamedValue pair = (NamedValue)second;
                Composer composer2 = (Composer)composerArg;
                ((Integer)changedArg).intValue();

                int contentName = ManageCachedDataActivity.defaultValue;
                managecachedata.showManageContent(pair, flagValue, composer2, Bits.updateChangedFlags(1));

                break;
            }

            case 3: {
                TextDirection direction = (TextDirection)first;
                TileLayerBuilder adapter = (TileLayerBuilder)second;
                Composer comp = (Composer)composerArg;
                ((Integer)changedArg).intValue();

                int changed = Bits.updateChangedFlags(7);
                ComposeRenderer.render(flagValue, direction, adapter, comp, changed);

                break;
            }

            // Any kind other than 0 to 3 ends up here, so arg1 must then be a Context and arg2 a
            // ComposableContent.
            default: {
               int changed = Bits.updateChangedFlags(385);
               Context context = (Context)first;
               ComposableContent block = (ComposableContent)second;
               Composer composer3 = (Composer)composerArg;
               ((Integer)changedArg).intValue();

               ViewHelpers.show(context, flagValue, block, composer3, changed);

               break;
            }
        }

        // Always Unit, whichever case ran.
        return result;
    }
}
